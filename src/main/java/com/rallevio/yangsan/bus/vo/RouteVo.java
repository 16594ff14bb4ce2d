/*
 * Holds one bus stop on a route with its id, name, number and coordinates, plus the bus number and
 * a color int.
 */
package com.rallevio.yangsan.bus.vo;

public class RouteVo {

    public String busstopId;
    public String busstopName;
    public String busstopNo;
    public String lng;
    public String lat;

    public String busNumber;
    public int color;

    /**
     * The constructor does not set this, so it starts false.
     */
    public boolean isGoUp;

    public RouteVo(String busstopId, String busstopName, String busstopNo, String lng, String lat, String busNumber, int color) {
        this.busstopId = busstopId;
        this.busstopName = busstopName;
        this.busstopNo = busstopNo;
        this.lng = lng;
        this.lat = lat;

        this.busNumber = busNumber;
        this.color = color;
    }

    /**
     * Builds a multi-line dump with one label and value per line; a null field prints as the text
     * null.
     */
    public String toString() {
        return "busstopId : " + busstopId + "\n" +
               "busstopName : " + busstopName + "\n" +
               "busstopNo : " + busstopNo + "\n" +
               "lng : " + lng + "\n" +
               "lat : " + lat + "\n" +
               "busNumber : " + busNumber + "\n" +
               "color : " + color;
    }
}

/*
 * Holds arrival data for one bus as public fields; each constructor fills either one arrival or
 * two, and leaves the fields it does not take null.
 */
package com.rallevio.yangsan.bus.vo;

public class ArrivalVo {
    public String busId;
    public String busNo;
    public String dir;

    public String arrivalTime1;
    public String arrivalBusstop1;
    public String startTime1;
    public String arrivalTime2;
    public String arrivalBusstop2;
    public String startTime2;
    /**
     * Neither constructor sets this, so it starts false.
     */
    public boolean isPin;


    /**
     * Fills the first arrival and its start time; all second-arrival fields stay null.
     */
    public ArrivalVo(String busId, String busNo, String dir, String arrivalTime1, String arrivalBusstop1, String startTime1) {
        this.busId = busId;
        this.busNo = busNo;
        this.dir = dir;
        this.arrivalTime1 = arrivalTime1;
        this.arrivalBusstop1 = arrivalBusstop1;
        this.startTime1 = startTime1;
    }

    /**
     * Fills two arrivals without start times, so startTime1 and startTime2 stay null.
     */
    public ArrivalVo(String busId, String busNo, String dir, String arrivalTime1, String arrivalBusstop1, String arrivalTime2, String arrivalBusstop2) {
        this.busId = busId;
        this.busNo = busNo;
        this.dir = dir;
        this.arrivalTime1 = arrivalTime1;
        this.arrivalBusstop1 = arrivalBusstop1;
        this.arrivalTime2 = arrivalTime2;
        this.arrivalBusstop2 = arrivalBusstop2;
    }
}

/*
 * Stores a saved bookmark that is either a bus or a bus stop, marked by type, and converts it to
 * and from a JSONObject using each field's name as its key. The factory for one kind leaves the
 * other kind's fields null.
 */
package com.rallevio.yangsan.bus.vo;

import org.json.JSONObject;

public class BookmarkVo {
    /**
     * Tag values for type; the factories read them at call time.
     */
    public static String TP_BUS = "BUS";
    public static String TP_BUSSTOP = "BUSSTOP";
    public String type;
    public String name;

    /**
     * Holds the bus id or the bus stop id, depending on type.
     */
    public String id;

    public String busNo;
    public String busRoute;

    public String busstopName;
    public String busstopNo;
    public String busstopLng;
    public String busstopLat;
    public String busstopNextName;

    /**
     * All busstop fields stay null.
     */
    public static BookmarkVo getInstanceForBus(String name, String busId, String busNo, String busRoute) {
        BookmarkVo vo = new BookmarkVo();

        vo.type = TP_BUS;
        vo.name = name;
        vo.id = busId;

        vo.busNo = busNo;
        vo.busRoute = busRoute;

        return vo;
    }

    public static BookmarkVo getInstanceForBusstop(String name, String busstopId, String busstopName, String busstopNo, String busstopLng, String busstopLat, String busstopNextName) {
        BookmarkVo vo = new BookmarkVo();

        vo.type = TP_BUSSTOP;
        vo.name = name;
        vo.id = busstopId;

        vo.busstopName = busstopName;
        vo.busstopNo = busstopNo;
        vo.busstopLng = busstopLng;
        vo.busstopLat = busstopLat;
        vo.busstopNextName = busstopNextName;

        return vo;
    }

    /**
     * Copies only keys that are present, so absent keys leave fields null; if any getString
     * throws, the method returns null rather than a partly filled bookmark.
     */
    public static BookmarkVo getInstanceForJSON(JSONObject jObject) {
        BookmarkVo vo = new BookmarkVo();

        try {
            if(jObject.has("name")) vo.name = jObject.getString("name");
            if(jObject.has("type")) vo.type = jObject.getString("type");
            if(jObject.has("id")) vo.id = jObject.getString("id");

            if(jObject.has("busNo")) vo.busNo = jObject.getString("busNo");
            if(jObject.has("busRoute")) vo.busRoute = jObject.getString("busRoute");

            if(jObject.has("busstopName")) vo.busstopName = jObject.getString("busstopName");
            if(jObject.has("busstopNo")) vo.busstopNo = jObject.getString("busstopNo");
            if(jObject.has("busstopLng")) vo.busstopLng = jObject.getString("busstopLng");
            if(jObject.has("busstopLat")) vo.busstopLat = jObject.getString("busstopLat");
            if(jObject.has("busstopNextName")) vo.busstopNextName = jObject.getString("busstopNextName");
        } catch(Exception e) {
            return null;
        }

        return vo;
    }

    /**
     * Writes every field under its own key. With org.json, putting a null value removes that key,
     * so a null field is absent from the object and comes back null through getInstanceForJSON.
     */
    public JSONObject toJObject() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("name", this.name);
            jObject.put("type", this.type);
            jObject.put("id", this.id);

            jObject.put("busNo", this.busNo);
            jObject.put("busRoute", this.busRoute);

            jObject.put("busstopName", this.busstopName);
            jObject.put("busstopNo", this.busstopNo);
            jObject.put("busstopLng", this.busstopLng);
            jObject.put("busstopLat", this.busstopLat);
            jObject.put("busstopNextName", this.busstopNextName);
        } catch(Exception e) {
            return null;
        }

        return jObject;
    }
}

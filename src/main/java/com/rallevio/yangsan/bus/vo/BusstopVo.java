/*
 * Holds a bus stop's id, name, number, coordinates and next stop name as strings, and converts
 * them to and from a JSONObject under matching keys.
 */
package com.rallevio.yangsan.bus.vo;

import org.json.JSONObject;

public class BusstopVo {
    public String id;
    public String name;
    public String no;
    /**
     * Coordinates are kept as text exactly as given; nothing here parses them.
     */
    public String lng;
    public String lat;
    public String nextName;

    public BusstopVo() {}

    public BusstopVo(String id, String name, String no, String lng, String lat, String nextName) {
        this.id = id;
        this.name = name;
        this.no = no;
        this.lng = lng;
        this.lat = lat;
        this.nextName = nextName;
    }

    /**
     * A missing key leaves its field null; if any getString throws, the method returns null
     * instead of a partly filled stop.
     */
    public static BusstopVo getInstanceForJSON(JSONObject jObject) {
        BusstopVo vo = new BusstopVo();

        try {
            if(jObject.has("id")) vo.id = jObject.getString("id");
            if(jObject.has("name")) vo.name = jObject.getString("name");
            if(jObject.has("no")) vo.no = jObject.getString("no");
            if(jObject.has("lng")) vo.lng = jObject.getString("lng");
            if(jObject.has("lat")) vo.lat = jObject.getString("lat");
            if(jObject.has("nextName")) vo.nextName = jObject.getString("nextName");
        } catch(Exception e) {
            return null;
        }

        return vo;
    }

    /**
     * Writes each field under the same key that getInstanceForJSON reads, so the two round-trip; a
     * null field is left out of the object.
     */
    public JSONObject toJObject() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("id", this.id);
            jObject.put("name", this.name);
            jObject.put("no", this.no);
            jObject.put("lng", this.lng);
            jObject.put("lat", this.lat);
            jObject.put("nextName", this.nextName);
        } catch(Exception e) {
            return null;
        }

        return jObject;
    }
}

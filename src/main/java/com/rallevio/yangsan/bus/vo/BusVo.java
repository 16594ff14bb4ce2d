/*
 * Holds a bus's id, number and route, and converts them to and from a JSONObject under the keys
 * id, no and route.
 */
package com.rallevio.yangsan.bus.vo;

import org.json.JSONObject;

public class BusVo {
    public String id;
    public String no;
    public String route;

    public BusVo() {}
    public BusVo(String id, String no, String route) {
        this.id = id;
        this.no = no;
        this.route = route;
    }

    /**
     * Reads only keys that exist and leaves the rest null; returns null if any read throws.
     */
    public static BusVo getInstanceForJSON(JSONObject jObject) {
        BusVo vo = new BusVo();

        try {
            if(jObject.has("id")) vo.id = jObject.getString("id");
            if(jObject.has("no")) vo.no = jObject.getString("no");
            if(jObject.has("route")) vo.route = jObject.getString("route");
        } catch(Exception e) {
            return null;
        }

        return vo;
    }

    /**
     * A null field ends up with no key, because org.json put with null removes the entry.
     */
    public JSONObject toJObject() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("id", this.id);
            jObject.put("no", this.no);
            jObject.put("route", this.route);
        } catch(Exception e) {
            return null;
        }

        return jObject;
    }
}

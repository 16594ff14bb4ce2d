/*
 * Keeps two lists of recent lookups, buses and bus stops, each as a JSON array string under its
 * own key in the recent preferences. The add methods rebuild the whole array: first the new entry,
 * then the stored entries read back through the matching get method with any entry of the same id
 * left out. save then writes the result over the old string. This code sets no length cap, so each
 * new id adds an entry.
 */
package com.rallevio.yangsan.bus.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.rallevio.yangsan.bus.vo.BusVo;
import com.rallevio.yangsan.bus.vo.BusstopVo;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 최근 조회한 버스와 정류소. Each list is one JSON array string in SharedPreferences, most recent
 * first, with one entry per id.
 */
public class RecentResultHelper {
    private static final String PREF_NAME = "recent";
    private static final String KEY_BUS = "BUS_LIST";
    private static final String KEY_BUSSTOP = "BUSSTOP_LIST";

    public static ArrayList<BusVo> getBusList(Context context) {
        ArrayList<BusVo> list = new ArrayList<>();
        JSONArray jArray = load(context, KEY_BUS);
        for (int i = 0; i < jArray.length(); i++) {
            BusVo vo = BusVo.getInstanceForJSON(jArray.optJSONObject(i));
            // Elements that are not objects, or that getInstanceForJSON turns into null, are
            // skipped here, so they drop out of the stored list at the next addBus.
            if (vo != null) list.add(vo);
        }
        return list;
    }

    /**
     * Puts vo first; an entry with the same id is dropped from its old place.
     */
    public static void addBus(Context context, BusVo vo) {
        // Example: stored [B, A, C] plus A gives [A, B, C]; stored [] plus A gives [A].
        JSONArray jArray = new JSONArray();
        jArray.put(vo.toJObject());
        for (BusVo v : getBusList(context)) {
            // Objects.equals makes a null id match another null id instead of throwing.
            if (!Objects.equals(vo.id, v.id)) jArray.put(v.toJObject());
        }
        save(context, KEY_BUS, jArray);
    }

    public static ArrayList<BusstopVo> getBusstopList(Context context) {
        ArrayList<BusstopVo> list = new ArrayList<>();
        JSONArray jArray = load(context, KEY_BUSSTOP);
        for (int i = 0; i < jArray.length(); i++) {
            BusstopVo vo = BusstopVo.getInstanceForJSON(jArray.optJSONObject(i));
            if (vo != null) list.add(vo);
        }
        return list;
    }

    public static void addBusstop(Context context, BusstopVo vo) {
        JSONArray jArray = new JSONArray();
        jArray.put(vo.toJObject());
        for (BusstopVo v : getBusstopList(context)) {
            // Same dedupe as addBus: an older stop with vo's id is left out, so each id appears
            // once.
            if (!Objects.equals(vo.id, v.id)) jArray.put(v.toJObject());
        }
        save(context, KEY_BUSSTOP, jArray);
    }

    /**
     * A missing or unreadable value reads as an empty array.
     */
    private static JSONArray load(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        try {
            // The "[]" default makes a missing key parse as an empty array; a malformed string
            // throws and falls to the catch below.
            return new JSONArray(pref.getString(key, "[]"));
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
            return new JSONArray();
        }
    }

    private static void save(Context context, String key, JSONArray jArray) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // apply updates the in-memory value at once, so a get right after an add already returns
        // the new order.
        pref.edit().putString(key, jArray.toString()).apply();
    }
}

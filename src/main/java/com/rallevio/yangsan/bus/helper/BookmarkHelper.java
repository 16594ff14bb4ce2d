package com.rallevio.yangsan.bus.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.rallevio.yangsan.bus.vo.BookmarkVo;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 즐겨찾기 저장소. The whole list is one JSON array string in SharedPreferences, in the user's order.
 */
public class BookmarkHelper {
    private static final String PREF_NAME = "bookmark";
    private static final String KEY_LIST = "BOOKMARK_LIST";

    /**
     * Entries that fail to read back are skipped.
     */
    public static ArrayList<BookmarkVo> getBookmarkList(Context context) {
        ArrayList<BookmarkVo> list = new ArrayList<>();
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        try {
            JSONArray jArray = new JSONArray(pref.getString(KEY_LIST, "[]"));
            for (int i = 0; i < jArray.length(); i++) {
                BookmarkVo vo = BookmarkVo.getInstanceForJSON(jArray.optJSONObject(i));
                if (vo != null) list.add(vo);
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        }
        return list;
    }

    /**
     * Replaces the stored list with list, keeping its order.
     */
    public static void saveBookmarkList(Context context, List<BookmarkVo> list) {
        JSONArray jArray = new JSONArray();
        for (BookmarkVo vo : list) {
            jArray.put(vo.toJObject());
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        pref.edit().putString(KEY_LIST, jArray.toString()).apply();
    }

    /**
     * Appends vo at the end of the list.
     */
    public static void addBookmark(Context context, BookmarkVo vo) {
        ArrayList<BookmarkVo> list = getBookmarkList(context);
        list.add(vo);
        saveBookmarkList(context, list);
    }

    /**
     * The ids of the TP_BUS bookmarks, in list order.
     */
    public static ArrayList<String> getBookmarkBusIdList(Context context) {
        ArrayList<String> idList = new ArrayList<>();
        for (BookmarkVo vo : getBookmarkList(context)) {
            if (BookmarkVo.TP_BUS.equals(vo.type)) idList.add(vo.id);
        }
        return idList;
    }
}

/*
 * Keeps the arrival sort switch as one boolean in the conf preferences file, read and written
 * through SharedPreferences on every call.
 */
package com.rallevio.yangsan.bus.helper;

import android.content.Context;

/**
 * 설정값. Kept in SharedPreferences.
 */
public class ConfHelper {
    private static final String PREF_NAME = "conf";
    private static final String KEY_ARRIVAL_SORT = "ARRIVAL_SORT";

    /**
     * The arrival sort switch; off until saved.
     */
    public static boolean isArrivalSort(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ARRIVAL_SORT, false);
    }

    public static void saveIsArrivalSort(Context context, boolean isArrivalSort) {
        // apply changes the in-memory value at once and writes to disk later, so the next
        // isArrivalSort call already sees it.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_ARRIVAL_SORT, isArrivalSort).apply();
    }
}

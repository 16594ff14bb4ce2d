/*
 * Asks every placed bookmark widget to redraw by broadcasting an update that carries their IDs;
 * BusAppWidget.onReceive hands those IDs to onUpdate, which makes the list reload its bookmarks.
 */
package com.rallevio.yangsan.bus.widget;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

public class BusWidgetHelper {

    public static void sendBroadcast(Activity activity){
        try {
            // 설치된 모든 BusAppWidget 에 갱신 브로드캐스트를 보낸다.
            Application application = activity.getApplication();
            Intent intent = new Intent(activity, BusAppWidget.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // With no widgets placed this array is empty, so onUpdate's loop runs zero times.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(application).getAppWidgetIds(new ComponentName(application, BusAppWidget.class)));
            activity.sendBroadcast(intent);
        }catch(Exception e){
            Log.e("ERR", Log.getStackTraceString(e));

        }
    }
}

package com.rallevio.yangsan.bus.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.rallevio.yangsan.bus.ArrivalActivity;
import com.rallevio.yangsan.bus.R;
import com.rallevio.yangsan.bus.RouteTabActivity;
import com.rallevio.yangsan.bus.SplashActivity;
import com.rallevio.yangsan.bus.vo.BookmarkVo;

/**
 * Implementation of App Widget functionality.
 */
public class BusAppWidget extends AppWidgetProvider {

    public static final int TYPE_MAIN_CLICKED = 0;
    public static final int TYPE_ITEM_CLICKED = 1;
    public static final int TYPE_FOLDER_CLICKED = 2;
    public static final int TYPE_FROM_ACTIVITY = 3;
    /**
     * The same action string tags the list click template and is matched in onReceive, so both
     * must stay in step.
     */
    static final String EVENT_CLICK_ITEM = "EVENT_CLICK_ITEM";


    /**
     * Rebuilds each widget's views: the home icon opens SplashActivity, list rows come from
     * BusRemoteViewsService, and row clicks broadcast back to this provider.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        int num = appWidgetIds.length;

        for (int x = 0; x < num; ++x) {

            Log.i("APP", "appWidgetId : " + appWidgetIds[x]);

            // appWidgetIds[x] 는 위젯의 고유 ID 이다.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);

            // SplashActivity 호출하는 PendingIntent 생성
            // 위젯에서는 Activity를 직접 호출할 수 없기 때문에 PendingIntent 를 호출해야 함.
            PendingIntent pending = PendingIntent.getActivity(context, 0,
                    new Intent(context, SplashActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            // onClick 발생시 pending(Activity) 호출하도록 설정
            remoteViews.setOnClickPendingIntent(R.id.iv_home, pending);

            //ListView Adapter 연결
            //R.id.lv_list : ListView의 ID
            //RemoteViewsService : 이것을 상속받는 Service를 앞에서 만듦.
            remoteViews.setRemoteAdapter(R.id.lv_list,
                    new Intent(context, BusRemoteViewsService.class));

            // ★ ListView 클릭 시 PendingIntent 설정
            remoteViews.setPendingIntentTemplate(R.id.lv_list, getPendingSelfIntent(context, EVENT_CLICK_ITEM, appWidgetIds));

            // ListView 데이터 변경 알림
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_list);

            // 설정된 remoteViews를 update해줌.
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    /**
     * 위젯을 처음 실행할 때도 onReceive->onUpdate순으로 실행됨.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class handles the standard widget broadcasts first; the branches below add the
        // list click and the update sent from BusWidgetHelper.
        super.onReceive(context, intent);
        Bundle bundle = null;
        int[] appWidgetIds = null;

        //ListView 아이템 클릭시
        if(EVENT_CLICK_ITEM.equals(intent.getAction())) {
            // These extras are the template intent's id array merged with the fill-in intent of
            // the clicked row.
            bundle = intent.getExtras();
            appWidgetIds = bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);

            // 버스 클릭 시
            if (BookmarkVo.TP_BUS.equals(intent.getStringExtra("TYPE"))) {
                Intent intentBus = new Intent(context, RouteTabActivity.class);
                intentBus.putExtra("BUS_ID", intent.getStringExtra("BUS_ID"));
                intentBus.putExtra("BUS_NO", intent.getStringExtra("BUS_NO"));
                intentBus.putExtra("BUS_ROUTE", intent.getStringExtra("BUS_ROUTE"));
                intentBus.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 이 플래그를 설정하지 않으면 Caused by: android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
                context.startActivity(intentBus);
            // 정류소 클릭 시
            } else if (BookmarkVo.TP_BUSSTOP.equals(intent.getStringExtra("TYPE"))) {
                Intent intentBusStop = new Intent(context, ArrivalActivity.class);
                intentBusStop.putExtra("BUSSTOP_ID", intent.getStringExtra("BUSSTOP_ID"));
                intentBusStop.putExtra("BUSSTOP_NAME", intent.getStringExtra("BUSSTOP_NAME"));
                intentBusStop.putExtra("BUSSTOP_NO", intent.getStringExtra("BUSSTOP_NO"));
                intentBusStop.putExtra("BUSSTOP_LNG", intent.getStringExtra("BUSSTOP_LNG"));
                intentBusStop.putExtra("BUSSTOP_LAT", intent.getStringExtra("BUSSTOP_LAT"));
                // BusRemoteViewsFactory puts no SEARCH_TYPE on its rows, so a widget click passes
                // null here.
                intentBusStop.putExtra("SEARCH_TYPE", intent.getStringExtra("SEARCH_TYPE"));
                intentBusStop.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 이 플래그를 설정하지 않으면 Caused by: android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
                context.startActivity(intentBusStop);
            }
        } else if(AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())){
            bundle = intent.getExtras();
            appWidgetIds = bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            // An empty id array is still passed on, and onUpdate then loops zero times.
            if (appWidgetIds != null) {
                this.onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
            }
        }
    }

    /**
     * 브로드캐스트를 통해 조작과 관련된 PendingIntent 보냄
     * @param action 이벤트 구분을 액션으로 처리함.
     */
    public static PendingIntent getPendingSelfIntent(Context context, String action, int[] appWidgetIds) {
        // Request code 0 and the same action make every call resolve to one shared PendingIntent;
        // FLAG_UPDATE_CURRENT overwrites its id extra with the latest array.
        Intent intent = new Intent(context, BusAppWidget.class);
        intent.setAction(action);
        // With null ids the extra is left out, and onReceive then reads a null array.
        if(appWidgetIds != null) {
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        }
        // 목록 항목의 fill-in intent 가 합쳐지도록 mutable 로 생성
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}

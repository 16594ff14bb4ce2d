/*
 * Robolectric tests for the home-screen bookmark widget: its manifest registration, the rows its
 * list shows, a refresh after a bookmark is saved, and what tapping rows and the home icon opens.
 * Each test stores bookmarks with BookmarkHelper and places the widget with
 * ShadowAppWidgetManager.createWidget. It then reads the RemoteViews the app last pushed via views
 * and applies them in a host with show, so rows are checked as drawn views. No setUp is declared;
 * only the refresh test starts StubServer.
 */
package com.rallevio.yangsan.bus.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.rallevio.yangsan.bus.R;
import com.rallevio.yangsan.bus.RouteTabActivity;
import com.rallevio.yangsan.bus.SplashActivity;
import com.rallevio.yangsan.bus.helper.BookmarkHelper;
import com.rallevio.yangsan.bus.stub.StubServer;
import com.rallevio.yangsan.bus.vo.BookmarkVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** Issue 8: the bookmark widget, placed through Robolectric's AppWidgetManager, with the app's manifest registration. */
@RunWith(RobolectricTestRunner.class)
public class BusAppWidgetTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's widget manager: createWidget places a widget, and the shadow records
     * what the app pushes to it.
     */
    final ShadowAppWidgetManager awm = shadowOf(AppWidgetManager.getInstance(app));
    final BookmarkVo stop = BookmarkVo.getInstanceForBusstop("집앞", "10004", "양산역", "10004", "129.0452", "35.3385", "부산대양산캠퍼스");

    /** The views the app last pushed to the widget (the shadow keeps them but has no getter). */
    RemoteViews views(int id) {
        // Looks up the shadow's widgetInfos map by widget id and reads that entry's
        // lastRemoteViews through reflection.
        return ReflectionHelpers.getField(((Map<?, ?>) ReflectionHelpers.getField(awm, "widgetInfos")).get(id), "lastRemoteViews");
    }

    /** Applies the widget's views in a host view, as a launcher does (setRemoteAdapter needs one), and lays out its list. */
    ListView show(int id) {
        AppWidgetHostView host = new AppWidgetHostView(app);
        // Binds the host to the widget id before the views are applied in it.
        host.setAppWidget(id, null);
        host.addView(views(id).apply(app, host));
        // An exact 480 by 800 pixel size gives the list room to lay out the rows being checked as
        // children.
        host.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 480, 800);
        return host.findViewById(R.id.lv_list);
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row reads name | description | kind; the kind is bus only for the bus drawable
            // and busstop for any other icon.
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " | " + ((TextView) row.findViewById(R.id.tv_desc)).getText() + " | "
                    + (shadowOf(((ImageView) row.findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId() == R.drawable.bus ? "bus" : "busstop"));
        }
        return rows;
    }

    /** Widget list: the manifest's provider info and service, the bookmarks in saved order, rows and icons from the app's factory. */
    @Test
    public void listsBookmarksInSavedOrder() throws Exception {
        PackageManager pm = app.getPackageManager();
        XmlResourceParser info = pm.getReceiverInfo(new ComponentName(app, BusAppWidget.class), PackageManager.GET_META_DATA)
                .loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (info.next() != XmlResourceParser.START_TAG) ;
        assertEquals(R.layout.widget, info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0));
        // The list's remote views service must require the BIND_REMOTEVIEWS permission.
        assertEquals(Manifest.permission.BIND_REMOTEVIEWS, pm.getServiceInfo(new ComponentName(app, BusRemoteViewsService.class), 0).permission);

        BookmarkHelper.saveBookmarkList(app, List.of(BookmarkVo.getInstanceForBus("출근", "2900100", "1", "양산터미널 ~ 남부시장"), stop,
                BookmarkVo.getInstanceForBus("퇴근", "2900570", "57", "물금역 ~ 덕계")));
        int id = awm.createWidget(BusAppWidget.class, R.layout.widget);
        // Bus descriptions read number (route) and stop descriptions name [number], in saved
        // order.
        assertEquals(List.of("출근 | 1 (양산터미널 ~ 남부시장) | bus", "집앞 | 양산역 [10004] | busstop", "퇴근 | 57 (물금역 ~ 덕계) | bus"), rows(show(id)));
    }

    /** A bookmark saved on the route screen: its broadcast reaches the manifest's BusAppWidget, which pushes the new list. */
    @Test
    public void screenBroadcastRefreshesTheWidget() throws Exception {
        StubServer.start();
        BookmarkHelper.saveBookmarkList(app, List.of(stop));
        int id = awm.createWidget(BusAppWidget.class, R.layout.widget);
        // Keeps the pushed views object so a later push can be told apart by identity.
        RemoteViews before = views(id);
        Intent intent = new Intent(app, RouteTabActivity.class).putExtra("BUS_ID", "2900100").putExtra("BUS_NO", "1").putExtra("BUS_ROUTE", "양산터미널 ~ 남부시장");
        RouteTabActivity route = Robolectric.buildActivity(RouteTabActivity.class, intent).setup().get();
        shadowOf(route).clickMenuItem(R.id.menu_bookmark);
        // Saves with the sheet's prefilled name, which becomes the bus number 1, without editing
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_save).performClick();
        // Right after the click the widget still holds the old views; the new list is pushed only
        // once the main looper runs the broadcast.
        assertSame(before, views(id));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, views(id));
        // The new bus bookmark is appended after the existing stop.
        assertEquals(List.of("집앞 | 양산역 [10004] | busstop", "1 | 1 (양산터미널 ~ 남부시장) | bus"), rows(show(id)));
    }

    /** Tapping a bus row or stop row (template broadcast merged with the row's fill-in) and the home icon open the screens. */
    @Test
    public void tapsOpenScreens() throws Exception {
        BookmarkHelper.saveBookmarkList(app, List.of(BookmarkVo.getInstanceForBus("출근", "2900100", "1", "양산터미널 ~ 남부시장"), stop));
        int id = awm.createWidget(BusAppWidget.class, R.layout.widget);
        ListView list = show(id);
        String[] expected = {".RouteTabActivity BUS_ID=2900100 BUS_NO=1 BUS_ROUTE=양산터미널 ~ 남부시장",
                ".ArrivalActivity BUSSTOP_ID=10004 BUSSTOP_LAT=35.3385 BUSSTOP_LNG=129.0452 BUSSTOP_NAME=양산역 BUSSTOP_NO=10004 SEARCH_TYPE=null"};
        for (int i = 0; i < 2; i++) {
            // The real RemoteViewsAdapter marks rows as collection children (Robolectric's omits it), which lets setOnClickFillInIntent apply.
            RemoteViews row = (RemoteViews) list.getAdapter().getItem(i);
            row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            // Reapplies the flagged row to the drawn child so its fill-in intent is attached
            // before performItemClick.
            row.reapply(app, list.getChildAt(i));
            list.performItemClick(list.getChildAt(i), i, i);
            // Idles so the click's broadcast is handled and a screen started before the next
            // started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], opened(shadowOf(app).getNextStartedActivity()));
        }
        ((View) list.getParent()).findViewById(R.id.iv_home).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    static String opened(Intent intent) {
        StringBuilder s = new StringBuilder(intent.getComponent().getShortClassName());
        // A TreeSet gives the keys a fixed sorted order; values are appended as text, so a null
        // value prints as null.
        for (String k : new TreeSet<>(intent.getExtras().keySet())) s.append(' ').append(k).append('=').append(intent.getExtras().get(k));
        return s.toString();
    }
}

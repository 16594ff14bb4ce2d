/*
 * Robolectric tests of the route screens against StubServer. Shared helpers build RouteTabActivity
 * or RouteActivity with route 1's extras, swap in an edited copy of the data file, and poll the
 * looper while advancing its clock. They also flatten a RecyclerView or ListView into rows of
 * texts joined by "|", which ArrivalActivityTest reuses. The tests cover the route tab's stop list
 * colours and scrolling, its search counter, the timetable and real-time pages, refresh before and
 * after re-creation, a failed timetable load, and RouteActivity's schedule dialog and bookmark
 * form.
 */
package com.rallevio.yangsan.bus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rallevio.yangsan.bus.helper.BookmarkHelper;
import com.rallevio.yangsan.bus.stub.StubServer;
import com.rallevio.yangsan.bus.vo.BookmarkVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RouteTabActivityTest {
    /**
     * Route 1's stops in order as rows renders them; a plate number comes before the stop name
     * only on the two stops where a bus is, 10002 and 10007.
     */
    static final List<String> ROUTE = List.of("양산터미널|10001", "경남71자1001|양산시청|10002", "양산역|10004",
            "부산대양산캠퍼스|10005", "경남71자1002|물금역|10007", "증산역|10006", "남부시장|10003");

    @Before
    public void start() {
        StubServer.start();
    }

    @After
    public void data() {
        // Restores the default data after tests that call moveBus.
        System.clearProperty("stub.busdata");
    }

    /** As BusFragment (or, with a stop, ArrivalActivity) opens it. */
    static <T extends android.app.Activity> T open(Class<T> c, String stopId) {
        return build(c, stopId).get();
    }

    static <T extends android.app.Activity> ActivityController<T> build(Class<T> c, String stopId) {
        // These are route 1's extras; stopId may be null, meaning no stop to highlight. setup()
        // runs create through resume, and the controller is returned so refreshAfterTurn can call
        // recreate.
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("BUS_ID", "2900100")
                .putExtra("BUS_NO", "1").putExtra("BUS_ROUTE", "양산터미널 ~ 남부시장").putExtra("BUSSTOP_ID", stopId)).setup();
    }

    /** The stand-in now serves bus 1001 at 부산대양산캠퍼스 and the first weekday departure at 06:05. */
    static void moveBus() throws Exception {
        // Writes a temp copy of the data file with every 10002|경남71자1001 turned into
        // 10005|경남71자1001 and every |06:00,06:40 into |06:05,06:40, then points stub.busdata at
        // it.
        Path d = Files.createTempFile("bus", ".txt");
        Files.writeString(d, Files.readString(Path.of("stubs/bus-site-data.txt"))
                .replace("10002|경남71자1001", "10005|경남71자1001").replace("|06:00,06:40", "|06:05,06:40"));
        System.setProperty("stub.busdata", d.toString());
    }

    /** Screens.idleUntil, advancing the clock for smooth scrolls. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Each poll also moves the main looper's clock 100 ms, because smooth scrolls and other
        // delayed posts advance only with simulated time.
        Screens.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    static View page(RouteTabActivity a, int i) {
        // Reads the fragment through the activity's adapter field; its view is null until the
        // pager has created that page, which tabsAndMenu waits for on page 2.
        return a.adapter.getItem(i).getView();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** Each row as the list's adapter binds it: its texts joined by "|". */
    static List<String> rows(ViewGroup v) {
        // ListView rows come from the adapter's getView with no recycled view, and substring(1)
        // drops the leading "|" that all puts before the first text, so every row must contain at
        // least one text.
        List<String> l = new ArrayList<>();
        boolean r = v instanceof RecyclerView;
        for (int i = 0; i < (r ? ((RecyclerView) v).getAdapter().getItemCount() : ((ListView) v).getCount()); i++)
            l.add(all(r ? row((RecyclerView) v, i) : ((ListView) v).getAdapter().getView(i, null, v)).substring(1));
        return l;
    }

    static String extras(Intent i, String... keys) {
        // The short class name starts with a dot because it is relative to the package; a missing
        // extra appears as "null" through string concatenation.
        String s = i.getComponent().getShortClassName();
        for (String k : keys) s += "|" + i.getStringExtra(k);
        return s;
    }

    static String all(View v) {
        // Depth-first, so texts join in child order regardless of visibility; empty TextViews add
        // nothing, and any TextView subclass such as an EditText counts.
        if (v instanceof TextView) return ((TextView) v).length() > 0 ? "|" + ((TextView) v).getText() : "";
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += all(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /** Route tab: stops, buses, directions, BUSSTOP_ID highlighted and scrolled to; dial; tap opens the stop. */
    @Test
    public void routeTab() throws Exception {
        // Opening with stop 10005 should highlight row 3 and scroll toward it; the wait ends once
        // the last row, index 6, is fully visible.
        RouteTabActivity a = open(RouteTabActivity.class, "10005");
        RecyclerView rv = page(a, 0).findViewById(R.id.rv_list);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        until(() -> lm.findLastCompletelyVisibleItemPosition() == 6);
        assertEquals(ROUTE, rows(rv));
        for (int i = 0; i < 7; i++) {
            View r = row(rv, i);
            // Bus marks show only on rows 1 and 4; rows 0 to 3 take the 0xFF30B5C8 icon tint and
            // rows 4 to 6 0xFFFFBF00, with row 3 on 0xFFFFFFDF, other up rows on 0xFFFFFFFF and
            // down rows on 0xFFF5F5F5.
            assertEquals(i == 1 || i == 4 ? View.VISIBLE : View.INVISIBLE, r.findViewById(R.id.ll_route_bus).getVisibility());
            assertEquals(i == 3 ? 0xFFFFFFDF : i < 4 ? 0xFFFFFFFF : 0xFFF5F5F5, ((ColorDrawable) r.getBackground()).getColor());
            assertEquals(new PorterDuffColorFilter(i < 4 ? 0xFF30B5C8 : 0xFFFFBF00, PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) r.findViewById(R.id.iv_route_busstop)).getColorFilter());
        }
        // A first visible row past 0 shows the list was scrolled toward the selected stop.
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        View dial = page(a, 0).findViewById(R.id.dial);
        // A touch-down just right of the dial's horizontal centre, at y 1, must bring the list
        // back to its first row.
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dial.getWidth() / 2f + 1, 1, 0));
        until(() -> lm.findFirstCompletelyVisibleItemPosition() == 0);

        // Tapping the first row opens that stop's ArrivalActivity with its id, name, number and
        // coordinates.
        rv.getChildAt(0).performClick();
        assertEquals(".ArrivalActivity|10001|양산터미널|10001|129.0437|35.3410", extras(shadowOf(a).getNextStartedActivity(),
                "BUSSTOP_ID", "BUSSTOP_NAME", "BUSSTOP_NO", "BUSSTOP_LNG", "BUSSTOP_LAT"));
    }

    /** Route tab search: "1/N", up/down step and wrap, "0/0" without a match. */
    @Test
    public void search() throws Exception {
        // Opened without a stop; the list must hold all seven stops before the search runs.
        View p = page(open(RouteTabActivity.class, null), 0);
        until(() -> ((RecyclerView) p.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 7);
        TextView cnt = p.findViewById(R.id.tv_cnt);
        ((EditText) p.findViewById(R.id.et_search)).setText("역");
        // "역" matches three stops (양산역, 부산대양산캠퍼스 does not, 물금역, 증산역), showing 1/3 at once; down
        // steps to 2/3 and 3/3 and wraps to 1/3, and up from 1 wraps to 3/3.
        String s = cnt.getText().toString();
        for (int id : new int[]{R.id.iv_down, R.id.iv_down, R.id.iv_down, R.id.iv_up}) {
            p.findViewById(id).performClick();
            s += " " + cnt.getText();
        }
        assertEquals("1/3 2/3 3/3 1/3 3/3", s);
        ((EditText) p.findViewById(R.id.et_search)).setText("서울");
        // A text with no match shows 0/0.
        assertEquals("0/0", cnt.getText().toString());
    }

    /** Schedule menu shows the timetable tab; real-time tab posts lineID; refresh reloads. */
    @Test
    public void tabsAndMenu() throws Exception {
        RouteTabActivity a = open(RouteTabActivity.class, null);
        // The schedule menu switches the pager to page 1, whose ListView fills with title rows and
        // time rows.
        shadowOf(a).clickMenuItem(R.id.menu_schedule);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        ListView lv = page(a, 1).findViewById(R.id.lv_schedule);
        until(() -> lv.getCount() > 0);
        assertEquals(List.of("양산터미널 출발 (평일)", "06:00|06:40|07:20|08:00\n저상버스", "09:00", "물금역 출발 (평일)",
                "06:30|07:10|07:50|08:30", "양산터미널 출발 (토,일,공휴일)", "07:00|08:00\n저상버스|09:00"), rows(lv));

        // Page 2's WebView is loaded with HTML whose form posts route 1's id as lineID to the bus
        // map page.
        until(() -> page(a, 2) != null);
        String html = shadowOf((WebView) page(a, 2).findViewById(R.id.wv_realtime)).getLastLoadData().data;
        assertTrue(html, html.contains("yangsan_2016/bus_map/map2.php' method='post'") && html.contains("name='lineID' value='2900100'"));

        // After moveBus and refresh both pages reload: row 3 gains the plate, row 1 loses it, the
        // first departure becomes 06:05, and the dial's private selectIndexList holds rows 3 and
        // 4.
        moveBus();
        shadowOf(a).clickMenuItem(R.id.menu_refresh);
        RecyclerView rv = page(a, 0).findViewById(R.id.rv_list);
        until(() -> rows(rv).get(3).equals("경남71자1001|부산대양산캠퍼스|10005") && rows(lv).get(1).startsWith("06:05|"));
        assertEquals("양산시청|10002", rows(rv).get(1));
        assertEquals(List.of(3, 4), ReflectionHelpers.getField(page(a, 0).findViewById(R.id.dial), "selectIndexList"));
    }

    /** Refresh after the screen was turned (activity re-created) reloads the pages on screen. */
    @Test
    public void refreshAfterTurn() throws Exception {
        // recreate() rebuilds the activity and its fragments as after a configuration change, so
        // the lists are found through the new activity's view tree rather than the adapter.
        RouteTabActivity a = build(RouteTabActivity.class, null).recreate().get();
        until(() -> a.findViewById(R.id.lv_schedule) != null && ((ListView) a.findViewById(R.id.lv_schedule)).getCount() > 0
                && ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 7);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        ListView lv = a.findViewById(R.id.lv_schedule);
        moveBus();
        shadowOf(a).clickMenuItem(R.id.menu_refresh);
        // Refresh must reach the fragments restored by re-creation, shown by the moved bus and the
        // 06:05 departure.
        until(() -> rows(rv).get(3).equals("경남71자1001|부산대양산캠퍼스|10005") && rows(lv).get(1).startsWith("06:05|"));
    }

    /** A failed timetable load shows its toast and closes the progress dialog. */
    @Test
    public void failedScheduleLoad() throws Exception {
        // Binding port 0 takes a free port that closes again when the try block ends, so the proxy
        // port points where nothing listens.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + s.getLocalPort());
        }
        try {
            RouteTabActivity a = open(RouteTabActivity.class, null);
            until(() -> ShadowToast.showedToast("버스노선 시간표를 얻을 수 없습니다."));
            // The timetable fragment keeps its dialog in the private field progressDialog; after
            // the failure it must no longer be showing.
            assertFalse(((Dialog) ReflectionHelpers.getField(a.adapter.getItem(1), "progressDialog")).isShowing());
        } finally {
            StubServer.start();
        }
    }

    /** Deprecated RouteActivity opened by an intent: list, schedule sheet, bookmark. */
    @Test
    public void routeActivity() throws Exception {
        // RouteActivity shows the same seven rows in its own RecyclerView.
        RouteActivity a = open(RouteActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        until(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals(ROUTE, rows(rv));

        // Here the timetable opens in a dialog instead of a page, and its tv_schedule_close view
        // dismisses it.
        shadowOf(a).clickMenuItem(R.id.menu_schedule);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = d.findViewById(R.id.lv_schedule);
        until(() -> lv.getCount() > 0);
        assertTrue(d.isShowing());
        assertEquals(List.of("양산터미널 출발 (평일)", "06:00|06:40|07:20|08:00\n저상버스", "09:00"), rows(lv).subList(0, 3));
        d.findViewById(R.id.tv_schedule_close).performClick();
        assertFalse(d.isShowing());

        shadowOf(a).clickMenuItem(R.id.menu_bookmark);
        d = ShadowDialog.getLatestDialog();
        EditText et = d.findViewById(R.id.et_edit_name);
        // The bookmark name field starts with the bus number.
        assertEquals("1", et.getText().toString());
        // An empty name is refused with a toast and nothing is stored; a non-empty name is saved
        // as a BUS bookmark with the route's id, number and route text.
        et.setText("");
        d.findViewById(R.id.tv_edit_save).performClick();
        assertEquals("즐겨찾기를 입력하세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(BookmarkHelper.getBookmarkList(a).isEmpty());
        et.setText("출근버스");
        d.findViewById(R.id.tv_edit_save).performClick();
        assertEquals("즐겨찾기가 등록되었습니다.", ShadowToast.getTextOfLatestToast());
        BookmarkVo vo = BookmarkHelper.getBookmarkList(a).get(0);
        assertEquals("BUS|출근버스|2900100|1|양산터미널 ~ 남부시장", String.join("|", vo.type, vo.name, vo.id, vo.busNo, vo.busRoute));
    }
}

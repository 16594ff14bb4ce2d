/*
 * Robolectric tests of the bus stop arrival screen and of WeatherHelper, run against StubServer on
 * a 1000dp-high screen. Helpers open ArrivalActivity with the extras a stop list passes, wait
 * until the arrival list shows given rows, and fetch the Google map from its MapFragment. The
 * tests cover row order under both sort settings and its persistence, refresh, opening a route, a
 * failed load's toast, the map camera and marker, weather cell colours and dialog, a stop without
 * coordinates, grid conversion and the hourly forecast.
 */
package com.rallevio.yangsan.bus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rallevio.yangsan.bus.helper.BookmarkHelper;
import com.rallevio.yangsan.bus.helper.ConfHelper;
import com.rallevio.yangsan.bus.helper.WeatherHelper;
import com.rallevio.yangsan.bus.stub.StubServer;
import com.rallevio.yangsan.bus.vo.BookmarkVo;
import com.rallevio.yangsan.bus.vo.WeatherVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ArrivalActivityTest {
    @Before
    public void start() {
        StubServer.start();
    }

    @After
    public void data() {
        // Tests that point stub.busdata at a temp file rely on this to restore the default data
        // for the next test, even when they fail.
        System.clearProperty("stub.busdata");
    }

    /** The stop screen as BusstopFragment opens it. */
    static ArrivalActivity open(String id, String name, String lng, String lat) {
        // BUSSTOP_NO repeats the id and BUSSTOP_NEXT_NAME is empty; setup() takes the activity
        // through create, start and resume, so its loads begin before this returns.
        return Robolectric.buildActivity(ArrivalActivity.class, new Intent(RuntimeEnvironment.getApplication(), ArrivalActivity.class)
                .putExtra("BUSSTOP_ID", id).putExtra("BUSSTOP_NAME", name).putExtra("BUSSTOP_NO", id).putExtra("BUSSTOP_LNG", lng)
                .putExtra("BUSSTOP_LAT", lat).putExtra("BUSSTOP_NEXT_NAME", "")).setup().get();
    }

    static ArrivalActivity yangsanStation() {
        // Coordinates go in as strings; mapAndWeather expects the camera and the marker at exactly
        // these values.
        return open("10004", "양산역", "129.0452", "35.3385");
    }

    /** Waits for these rows (number|direction|arrival). */
    static void rows(ArrivalActivity a, String... rows) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // If the rows never match within idleUntil's ten seconds, the timeout is replaced by an
        // assertEquals, so the failure shows both the expected and the actual rows.
        try {
            Screens.idleUntil(() -> RouteTabActivityTest.rows(rv).equals(List.of(rows)));
        } catch (AssertionError e) {
            assertEquals(List.of(rows), RouteTabActivityTest.rows(rv));
        }
    }

    static GoogleMap map(ArrivalActivity a) {
        return ((MapFragment) a.getFragmentManager().findFragmentById(R.id.mapview)).getMap();
    }

    /**
     * Expected rows as RouteTabActivityTest.rows renders them: route number, direction, then
     * either the minutes with the current stop or a departure time.
     */
    static final String R1 = "1|물금역 방향|2분후 도착 (현재 양산시청)", R12 = "12|통도사 방향|06:20 배차",
            R121 = "12-1|웅상출장소 방향|07:10 배차", R57 = "57|덕계 방향|4분후 도착 (현재 증산역)";

    /** Arrivals: rows, both sort rules, switch saved and read back, refresh, tapping a row. */
    @Test
    public void arrivals() throws Exception {
        // The site lists the routes in reverse (57, 12-1, 12, 1); 1 and 12-1 are bookmarked.
        Path d = Files.createTempFile("bus", ".txt");
        // Reversing the data file's lines reverses the route order the stop screen receives, so
        // the two sort settings give different orders below.
        List<String> l = Files.readAllLines(Path.of("stubs/bus-site-data.txt"));
        Collections.reverse(l);
        Files.write(d, l);
        System.setProperty("stub.busdata", d.toString());
        // Bookmarks are stored before the activity opens; in both orders routes 1 and 12-1 lead,
        // ahead of 12 and 57.
        BookmarkHelper.addBookmark(RuntimeEnvironment.getApplication(), BookmarkVo.getInstanceForBus("a", "2900121", "12-1", ""));
        BookmarkHelper.addBookmark(RuntimeEnvironment.getApplication(), BookmarkVo.getInstanceForBus("b", "2900100", "1", ""));

        ArrivalActivity a = yangsanStation();
        rows(a, R1, R121, R12, R57);
        // Turning the switch on reorders the list and saves the choice, which
        // ConfHelper.isArrivalSort then reads back as true.
        a.findViewById(R.id.sw_arrival_sort).performClick();
        rows(a, R121, R1, R57, R12);
        assertTrue(ConfHelper.isArrivalSort(a));

        // A second activity starts with the saved switch on and shows the switched order without
        // any click.
        ArrivalActivity b = yangsanStation();
        assertTrue(((Switch) b.findViewById(R.id.sw_arrival_sort)).isChecked());
        rows(b, R121, R1, R57, R12);
        // With the switch on, rows keep the data's own order with bookmarks first: the reversed
        // data gives 12-1, 1, 57, 12, and after clearing the property and refreshing the default
        // data gives 1, 12-1, 12, 57.
        System.clearProperty("stub.busdata");
        shadowOf(b).clickMenuItem(R.id.menu_refresh);
        rows(b, R1, R121, R12, R57);

        ((RecyclerView) b.findViewById(R.id.rv_list)).getChildAt(1).performClick();
        // Row 1 is 12-1 after the refresh; the started RouteTabActivity gets its route id and
        // number, an empty BUS_ROUTE, and this stop's id as BUSSTOP_ID.
        assertEquals(".RouteTabActivity|2900121|12-1||10004", RouteTabActivityTest.extras(shadowOf(b).getNextStartedActivity(),
                "BUS_ID", "BUS_NO", "BUS_ROUTE", "BUSSTOP_ID"));
    }

    /** A failed arrival load shows its toast. */
    @Test
    public void failedLoad() throws Exception {
        // Starting and then stopping StubServer yields a port nothing listens on; with the
        // http.proxy properties aimed at it, requests that honour those properties fail to
        // connect.
        String port = "" + StubServer.start();
        StubServer.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        try {
            yangsanStation();
            Screens.idleUntil(() -> "도착정보를 얻을 수 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarting in finally leaves the server up for the tests that follow, whether or not
            // the toast appeared.
            StubServer.start();
        }
    }

    /** Map on the stop with the red marker; weather strip coloured against the first cell; dialog. */
    @Test
    public void mapAndWeather() throws Exception {
        ArrivalActivity a = yangsanStation();
        GridView gv = a.findViewById(R.id.gv_weather);
        // The first weather cell stops being empty once the forecast has loaded, so the map and
        // grid checks run only after that.
        Screens.idleUntil(() -> !((WeatherVo) gv.getAdapter().getItem(0)).isEmpty);
        CameraPosition c = map(a).getCameraPosition();
        MarkerOptions mo = map(a).getMarkers().get(0);
        // The camera is centred on the stop's coordinates at zoom 17, and exactly one marker sits
        // on that same point.
        assertEquals("35.3385,129.0452,17.0 35.3385,129.0452 1", c.target.latitude + "," + c.target.longitude + "," + c.zoom
                + " " + mo.getPosition().latitude + "," + mo.getPosition().longitude + " " + map(a).getMarkers().size());
        assertEquals(R.drawable.marker_red, mo.getIcon().getResourceId());
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_location).getVisibility());

        Adapter ad = gv.getAdapter();
        // Colours are judged against the first cell's temperature: lower gets 0xFF1E90FF, higher
        // 0xFFC71585, equal 0xFF555555; a first cell of 10 would make a later 8 the first colour
        // and a 12 the second.
        int first = ((WeatherVo) ad.getItem(0)).getTmpValue();
        for (int i = 0; i < ad.getCount(); i++) {
            WeatherVo vo = (WeatherVo) ad.getItem(i);
            View cell = ad.getView(i, null, gv);
            // Each cell shows a two-digit hour followed by 시, and its temperature followed by ℃.
            assertTrue(((TextView) cell.findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d시"));
            TextView t = cell.findViewById(R.id.tv_temp);
            assertEquals(vo.getTmpValue() + "℃", t.getText().toString());
            assertEquals(vo.getTmpValue() < first ? 0xFF1E90FF : vo.getTmpValue() > first ? 0xFFC71585 : 0xFF555555, t.getCurrentTextColor());
        }

        // Tapping cell 3 opens an AlertDialog whose message names that cell's hour, from the first
        // two characters of time, and whose custom view shows getTmp's text.
        WeatherVo vo = (WeatherVo) ad.getItem(3);
        gv.performItemClick(ad.getView(3, null, gv), 3, 0);
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(dlg instanceof AlertDialog && dlg.isShowing());
        assertEquals("날씨예보 (" + vo.time.substring(0, 2) + "시)",
                ((TextView) dlg.findViewById(android.R.id.message)).getText().toString());
        assertEquals(vo.getTmp(), ((TextView) dlg.findViewById(R.id.tv_temp)).getText().toString());
    }

    /** A stop without coordinates: no-location note, default camera, no marker, no weather; placeholders inert. */
    @Test
    public void noLocation() throws Exception {
        // Empty longitude and latitude strings give a stop the screen cannot place, but its
        // arrival row still loads.
        ArrivalActivity a = open("10008", "북정동", "", "");
        rows(a, "12|통도사 방향|0분후 도착 (현재 북정동)");
        // A real-time sleep followed by an idle lets results from background threads reach the
        // main looper before the checks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_location).getVisibility());
        // With no coordinates the camera stays on a fixed latitude of 35.3350077, compared exactly
        // with delta 0.
        assertEquals(35.3350077, map(a).getCameraPosition().target.latitude, 0);
        assertTrue(map(a).getMarkers().isEmpty());
        GridView gv = a.findViewById(R.id.gv_weather);
        for (int i = 0; i < gv.getAdapter().getCount(); i++) assertTrue(((WeatherVo) gv.getAdapter().getItem(i)).isEmpty);
        // Clicking an empty cell must not open the forecast AlertDialog.
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /** WeatherHelper: grid conversion against points computed by hand. */
    @Test
    public void grid() {
        // Expected grid cells for five points; calLonLatToGrid takes longitude first, so each
        // at[i] is {longitude, latitude}.
        int[][] want = {{43, 136}, {60, 127}, {98, 76}, {53, 38}, {20, 136}};
        double[][] at = {{126.0, 38.0}, {126.9780, 37.5665}, {129.0756, 35.1796}, {126.5312, 33.4996}, {124.63, 37.97}};
        for (int i = 0; i < at.length; i++) {
            WeatherHelper.Grid g = WeatherHelper.calLonLatToGrid(at[i][0], at[i][1]);
            assertArrayEquals(want[i], new int[]{g.x, g.y});
        }
    }

    /** WeatherHelper: one WeatherVo per forecast hour in order; text values ("강수없음") read as 0. */
    @Test
    public void forecast() throws Exception {
        // Grid 97,79 is passed straight to the helper while StubServer runs, and 24 hourly entries
        // are expected.
        ArrayList<WeatherVo> l = WeatherHelper.getShortWeatherList(97, 79);
        assertEquals(24, l.size());
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
        for (int i = 0; i < l.size(); i++) {
            WeatherVo vo = l.get(i);
            // Each entry's date plus time, parsed as yyyyMMddHHmm, must be exactly one hour after
            // the previous one, so 2300 on one day must be followed by 0000 on the next.
            if (i > 0) assertEquals(LocalDateTime.parse(l.get(i - 1).date + l.get(i - 1).time, f).plusHours(1),
                    LocalDateTime.parse(vo.date + vo.time, f));
            // pcp must be exactly 1.0 on entries whose pty is 1 and 0.0 on all others, and sno
            // exactly 0.0 on every entry.
            assertEquals(vo.pty == 1 ? 1.0 : 0.0, vo.pcp, 0);
            assertEquals(0.0, vo.sno, 0);
            // Loose bounds only: reh at least 50, sky at least 1 and tmp non-zero.
            assertTrue(vo.reh >= 50 && vo.sky >= 1 && vo.tmp != 0);
        }
    }
}

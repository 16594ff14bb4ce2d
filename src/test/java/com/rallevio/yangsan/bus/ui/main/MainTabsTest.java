/*
 * Robolectric tests for app start and MainActivity's bus and bus stop tabs: the splash hand-off,
 * the bus filter and full list, the stop search, the recent lists kept by RecentResultHelper, and
 * failure toasts. page builds a fresh MainActivity on every call and selects a tab, so calling it
 * again acts as a restart that rereads the stored recents. rows, tap, search and opened are static
 * helpers over a fragment's rv_list and an activity's next started intent. BookmarkTest reuses
 * STOP_KEYS and opened.
 */
package com.rallevio.yangsan.bus.ui.main;

import static android.os.Looper.getMainLooper;
import static com.rallevio.yangsan.bus.Screens.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.shadows.ShadowToast.shownToastCount;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rallevio.yangsan.bus.*;
import com.rallevio.yangsan.bus.helper.RecentResultHelper;
import com.rallevio.yangsan.bus.stub.StubServer;
import com.rallevio.yangsan.bus.vo.BusVo;
import com.rallevio.yangsan.bus.vo.BusstopVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Issue 4: the app start, the bus and bus stop tabs of MainActivity and their recent lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainTabsTest {
    /**
     * Intent extra keys for a stop, in the order tests list its values: id, name, number,
     * longitude, latitude, next stop name.
     */
    static final String[] STOP_KEYS = {"BUSSTOP_ID", "BUSSTOP_NAME", "BUSSTOP_NO", "BUSSTOP_LNG", "BUSSTOP_LAT", "BUSSTOP_NEXT_NAME"};
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity last built by page; the tap tests read its started intents.
     */
    MainActivity main;

    @Before
    public void setUp() {
        StubServer.start();
    }

    /** Starts a fresh MainActivity and shows its page i. */
    <T extends Fragment> T page(int i) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Switches page without smooth scrolling, then idles so the fragment's view exists before
        // tests read it.
        pager.setCurrentItem(i, false);
        shadowOf(getMainLooper()).idle();
        // The cast is unchecked; the caller's declared type chooses the fragment class.
        return (T) ((SectionsPagerAdapter) pager.getAdapter()).getItem(i);
    }

    static List<String> rows(Fragment f) {
        shadowOf(getMainLooper()).idle();
        return Screens.texts(v(f, R.id.rv_list));
    }

    static View v(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static void tap(Fragment f, int row) {
        ((RecyclerView) v(f, R.id.rv_list)).getChildAt(row).performClick();
    }

    /** The screen a started intent opens, then the given extras. */
    static List<String> opened(Activity a, String... keys) {
        // Takes the next started intent. The result starts with its short class name, such as
        // .RouteTabActivity, then holds one value per key, which is null for a missing extra.
        Intent i = shadowOf(a).getNextStartedActivity();
        List<String> l = new ArrayList<>(List.of(i.getComponent().getShortClassName()));
        for (String k : keys) l.add(i.getStringExtra(k));
        return l;
    }

    static void search(Fragment f, String text) {
        ((EditText) v(f, R.id.et_search)).setText(text);
        v(f, R.id.iv_search).performClick();
    }

    /** App start: SplashActivity opens MainActivity with the bookmark, bus and bus stop tabs. */
    @Test
    public void splashLeadsToMainWithThreeTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the clock one second so work the splash has scheduled runs and it can finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        // MainActivity is built from the very intent the splash started.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        String[] titles = {"즐겨찾기", "버스", "정류소"};
        int[] icons = {R.drawable.tab_bookmark, R.drawable.tab_bus, R.drawable.tab_busstop};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
        }
    }

    /** Bus tab: recent buses with their message, the loaded list filtered by number, "All", clear back to recent. */
    @Test
    public void busTabFiltersAndShowsAllAndRecent() throws Exception {
        // Seeds one recent bus before the tab is built, so the tab opens on the recent list.
        RecentResultHelper.addBus(app, new BusVo("2900570", "57", "물금역 ~ 덕계"));
        BusFragment f = page(1);
        List<String> recent = List.of("57", "물금역 ~ 덕계");
        assertEquals(recent, rows(f));
        // The message view accompanies the recent list and is hidden while filtered results show.
        assertTrue(v(f, R.id.ll_msg).isShown());
        // Filtering waits until the loaded list holds four buses. Typing alone filters, with no
        // search click; 1 matches three of the four, shown as number and route rows.
        idleUntil(() -> f.list.size() == 4);
        ((EditText) v(f, R.id.et_search)).setText("1");
        assertEquals(List.of("1", "양산터미널 ~ 남부시장", "12", "양산역 ~ 양산터미널", "12-1", "양산역 ~ 덕계"), rows(f));
        assertFalse(v(f, R.id.ll_msg).isShown());
        v(f, R.id.tv_all).performClick();
        // All shows the four loaded buses at two texts each, whatever the filter text.
        assertEquals(8, rows(f).size());
        v(f, R.id.iv_clear_text).performClick();
        assertEquals(recent, rows(f));
        assertTrue(v(f, R.id.ll_msg).isShown());
    }

    /** Bus tab: a tapped route opens RouteTabActivity and leads the recent buses, one entry per id, after a restart too. */
    @Test
    public void tappedRouteOpensRouteTabAndIsRecent() throws Exception {
        BusFragment f = page(1);
        idleUntil(() -> f.list.size() == 4);
        v(f, R.id.tv_all).performClick();
        rows(f);
        // Taps rows 0, 1, 0, 1 of the full list, that is buses 1 and 12 twice each. The checked
        // intent is bus 12's, the last tap. The recents on a new page put the last tapped route
        // first and keep one entry per id.
        for (int row : new int[]{0, 1, 0, 1}) tap(f, row);
        assertEquals(List.of(".RouteTabActivity", "2900120", "12", "양산역 ~ 양산터미널"), opened(main, "BUS_ID", "BUS_NO", "BUS_ROUTE"));
        assertEquals(List.of("12", "양산역 ~ 양산터미널", "1", "양산터미널 ~ 남부시장"), rows(page(1)));
    }

    /** Bus stop tab: empty search refused, search by icon, done and enter, clear icon back to the recent stops. */
    @Test
    public void stopTabSearchesAndClears() throws Exception {
        RecentResultHelper.addBusstop(app, new BusstopVo("10006", "증산역", "10006", "129.0070", "35.3080", "남부시장"));
        BusstopFragment f = page(2);
        EditText et = (EditText) v(f, R.id.et_search);
        // A stop row reads its number, then an arrow and the next stop.
        List<String> recent = List.of("증산역", "10006 (→ 남부시장)");
        assertEquals(recent, rows(f));
        // An empty search is refused with a toast, keeps the recent list and its message, and
        // shows no progress dialog.
        search(f, "");
        assertEquals("정류소를 입력 후 검색하세요.", getTextOfLatestToast());
        assertTrue(v(f, R.id.ll_msg).isShown());
        assertFalse(f.progressDialog.isShowing());

        search(f, "양산");
        // The search result arrives later, so the test waits for eight texts, four stops.
        idleUntil(() -> rows(f).size() == 8);
        assertEquals(List.of("양산터미널", "10001 (→ 양산시청)", "양산시청", "10002 (→ 양산역)", "양산역",
                "10004 (→ 부산대양산캠퍼스)", "부산대양산캠퍼스", "10005 (→ 물금역)"), rows(f));
        assertFalse(v(f, R.id.ll_msg).isShown());
        v(f, R.id.iv_clear_text).performClick();
        // The clear icon empties the text as well as restoring the recent stops.
        assertEquals("", et.getText().toString());
        assertEquals(recent, rows(f));
        assertTrue(v(f, R.id.ll_msg).isShown());

        et.setText("물금");
        // The keyboard's done action starts a search just as the icon does.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idleUntil(() -> rows(f).equals(List.of("물금역", "10007 (→ 증산역)")));
        et.setText("통도");
        // An enter key press also starts a search.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> rows(f).equals(List.of("통도사", "10009 (→ 양산터미널)")));
    }

    /** Bus stop tab: a tapped stop opens ArrivalActivity and leads the recent stops, one entry per id, after a restart too. */
    @Test
    public void tappedStopOpensArrivalAndIsRecent() throws Exception {
        BusstopFragment f = page(2);
        search(f, "양산");
        idleUntil(() -> rows(f).size() == 8);
        // Taps rows 0 and 2, stops 양산터미널 and 양산역, twice each, ending on row 2. Its extras are
        // checked in STOP_KEYS order, and the recents on a new page list it first, then 양산터미널, one
        // entry each.
        for (int row : new int[]{0, 2, 0, 2}) tap(f, row);
        assertEquals(List.of(".ArrivalActivity", "10004", "양산역", "10004", "129.0452", "35.3385", "부산대양산캠퍼스"), opened(main, STOP_KEYS));
        assertEquals(List.of("양산역", "10004 (→ 부산대양산캠퍼스)", "양산터미널", "10001 (→ 양산시청)"), rows(page(2)));
    }

    /** A failed route load and a failed stop search each show their toast. */
    @Test
    public void failedLoadsShowToast() throws Exception {
        // Binds a socket to a free port only to learn its number, then closes it. http.proxyPort
        // is pointed at that port, where nothing listens, so loads going through that proxy fail.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + s.getLocalPort());
        }
        try {
            BusstopFragment f = page(2);
            // The first toast comes from building the stop tab alone, the second from the search;
            // waiting on shownToastCount separates the two.
            idleUntil(() -> shownToastCount() == 1);
            assertEquals("버스정보를 얻을 수 없습니다.", getTextOfLatestToast());
            search(f, "양산");
            idleUntil(() -> shownToastCount() == 2);
            assertEquals("버스정보를 얻을 수 없습니다.", getTextOfLatestToast());
        } finally {
            // StubServer.start() runs again in finally, even when an assertion fails, as each
            // test's setUp does.
            StubServer.start();
        }
    }

    /** Recent lists skip stored entries that read back null. */
    @Test
    public void recentListsSkipUnreadableEntries() {
        // Each list mixes one readable object with an element of the wrong type, a number or a
        // string. Each helper must return only the one readable entry; commit writes synchronously
        // before the reads.
        app.getSharedPreferences("recent", 0).edit().putString("BUS_LIST", "[0,{\"id\":\"2900100\"}]")
                .putString("BUSSTOP_LIST", "[{\"id\":\"10001\"},\"x\"]").commit();
        assertEquals(1, RecentResultHelper.getBusList(app).size());
        assertEquals(1, RecentResultHelper.getBusstopList(app).size());
    }
}

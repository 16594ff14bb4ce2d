/*
 * Robolectric tests for bookmarks: saving one from the arrival and route screens' menu sheet, then
 * listing, opening, renaming, reordering and deleting them on the bookmark tab, plus
 * BookmarkHelper's storage rules. Each test seeds or reads state through BookmarkHelper and drives
 * a freshly built activity. It then checks three things together: the stored list (by name or JSON
 * text), the tab's row texts, and the number of widget-update broadcasts. StubServer.start() runs
 * before every test. STOP_KEYS and the intent reader opened come from MainTabsTest.
 */
package com.rallevio.yangsan.bus.ui.main;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static com.rallevio.yangsan.bus.ui.main.MainTabsTest.STOP_KEYS;
import static com.rallevio.yangsan.bus.ui.main.MainTabsTest.opened;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rallevio.yangsan.bus.*;
import com.rallevio.yangsan.bus.helper.BookmarkHelper;
import com.rallevio.yangsan.bus.stub.StubServer;
import com.rallevio.yangsan.bus.ui.ProgressDialog;
import com.rallevio.yangsan.bus.vo.BookmarkVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Issue 5: bookmarks saved from the arrival and route menus, the bookmark tab, BookmarkHelper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BookmarkTest {
    /**
     * Robolectric's application; its shadow records every broadcast counted by widgetBroadcasts,
     * and BookmarkHelper reads and writes bookmarks through it.
     */
    final Application app = RuntimeEnvironment.getApplication();
    static final String R1 = "양산터미널 ~ 남부시장";
    /**
     * Stop values in STOP_KEYS order: id, name, number, longitude, latitude, next stop name. Tests
     * compare saved extras against it index by index.
     */
    static final List<String> STOP = List.of("10004", "양산역", "10004", "129.0452", "35.3385", "부산대양산캠퍼스");

    @Before
    public void setUp() {
        StubServer.start();
    }

    static BookmarkVo bus(String name, String id, String no, String route) {
        return BookmarkVo.getInstanceForBus(name, id, no, route);
    }

    /**
     * The stop bookmark named 집 built from STOP, which the arrival menu save must reproduce field
     * for field.
     */
    static BookmarkVo stop() {
        return BookmarkVo.getInstanceForBusstop("집", STOP.get(0), STOP.get(1), STOP.get(2), STOP.get(3), STOP.get(4), STOP.get(5));
    }

    /**
     * Counts only APPWIDGET_UPDATE broadcasts addressed to the widget class, so other broadcasts
     * never move the count. The shadow keeps them all since the test began, so checks use a
     * running total or an earlier saved value.
     */
    long widgetBroadcasts() {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())
                && i.getComponent().getShortClassName().equals(".widget.BusAppWidget")).count();
    }

    /**
     * Turns bookmarks into their JSON text so two lists can be compared field by field with
     * assertEquals on strings.
     */
    static List<String> json(List<BookmarkVo> list) {
        List<String> l = new ArrayList<>();
        for (BookmarkVo vo : list) l.add(vo.toJObject().toString());
        return l;
    }

    /**
     * Names in stored order as BookmarkHelper reads them back, independent of any screen.
     */
    List<String> names() {
        List<String> l = new ArrayList<>();
        for (BookmarkVo vo : BookmarkHelper.getBookmarkList(app)) l.add(vo.name);
        return l;
    }

    /**
     * Builds a new MainActivity on each call and takes the adapter's first page, so its rows come
     * from what is stored at that moment; this is how a test checks that a save survives a
     * restart.
     */
    static BookmarkFragment tab() {
        ViewPager p = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.view_pager);
        return (BookmarkFragment) ((SectionsPagerAdapter) p.getAdapter()).getItem(0);
    }

    static List<String> rows(BookmarkFragment f) {
        // Runs pending main-looper work first so the adapter has bound its rows before their texts
        // are read.
        shadowOf(getMainLooper()).idle();
        return Screens.texts(f.rvList);
    }

    /** Menu bookmark on a: the sheet shows shown, an empty name is refused, name is saved and broadcast. */
    void saveFromMenu(Activity a, String shown, String name) throws Exception {
        // Waits until no ProgressDialog is showing, so the menu click lands after the screen's
        // loading dialog has closed.
        Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        shadowOf(a).clickMenuItem(R.id.menu_bookmark);
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText et = sheet.findViewById(R.id.et_edit_name);
        assertEquals(shown, et.getText().toString());
        // The empty name is tried first and must be refused with a toast and nothing stored, so
        // the single broadcast checked at the end belongs to the real save alone.
        et.setText("");
        sheet.findViewById(R.id.tv_edit_save).performClick();
        assertEquals("즐겨찾기를 입력하세요.", getTextOfLatestToast());
        assertTrue(names().isEmpty());
        et.setText(name);
        sheet.findViewById(R.id.tv_edit_save).performClick();
        assertEquals("즐겨찾기가 등록되었습니다.", getTextOfLatestToast());
        // A successful save closes the sheet and sends exactly one widget update.
        assertFalse(sheet.isShowing());
        assertEquals(1, widgetBroadcasts());
    }

    /** ArrivalActivity's menu saves a stop bookmark with the stop's extras; a restarted app lists it. */
    @Test
    public void arrivalMenuSavesStop() throws Exception {
        Intent i = new Intent(app, ArrivalActivity.class);
        // Supplies all six stop extras under their keys; the stored bookmark must then equal
        // stop(), so each extra has to reach its own field.
        for (int k = 0; k < 6; k++) i.putExtra(STOP_KEYS[k], STOP.get(k));
        saveFromMenu(Robolectric.buildActivity(ArrivalActivity.class, i).setup().get(), "양산역", "집");
        assertEquals(json(List.of(stop())), json(BookmarkHelper.getBookmarkList(app)));
        // Each bookmark gives two row texts, name then description; a stop's description reads
        // name(number), here 양산역(10004).
        assertEquals(List.of("집", "양산역(10004)"), rows(tab()));
    }

    /** RouteTabActivity's menu saves a bus bookmark; a restarted app lists it. */
    @Test
    public void routeMenuSavesBus() throws Exception {
        Intent i = new Intent(app, RouteTabActivity.class).putExtra("BUS_ID", "2900100").putExtra("BUS_NO", "1")
                .putExtra("BUS_ROUTE", R1);
        saveFromMenu(Robolectric.buildActivity(RouteTabActivity.class, i).setup().get(), "1", "출근");
        assertEquals(json(List.of(bus("출근", "2900100", "1", R1))), json(BookmarkHelper.getBookmarkList(app)));
        // A bus row's description reads number(route).
        assertEquals(List.of("출근", "1(" + R1 + ")"), rows(tab()));
    }

    /** Bookmark tab: rows in saved order with their icons; a bus row opens RouteTabActivity, a stop row ArrivalActivity. */
    @Test
    public void tabListsAndOpensBookmarks() {
        // Bus first and stop second, so row 0 must open RouteTabActivity and row 1
        // ArrivalActivity.
        BookmarkHelper.saveBookmarkList(app, List.of(bus("12번", "2900120", "12", "양산역 ~ 양산터미널"), stop()));
        BookmarkFragment f = tab();
        assertEquals(List.of("12번", "12(양산역 ~ 양산터미널)", "집", "양산역(10004)"), rows(f));
        // The type icon follows the bookmark kind: the bus drawable on row 0, the busstop drawable
        // on row 1.
        for (int r = 0; r < 2; r++) assertEquals(r == 0 ? R.drawable.bus : R.drawable.busstop,
                shadowOf(((ImageView) f.rvList.getChildAt(r).findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId());
        f.rvList.getChildAt(0).performClick();
        assertEquals(List.of(".RouteTabActivity", "2900120", "12", "양산역 ~ 양산터미널"), opened(f.getActivity(), "BUS_ID", "BUS_NO", "BUS_ROUTE"));
        f.rvList.getChildAt(1).performClick();
        // opened puts the short class name first; removing it leaves the six extras in STOP_KEYS
        // order to compare with STOP.
        List<String> l = opened(f.getActivity(), STOP_KEYS);
        assertEquals(".ArrivalActivity", l.remove(0));
        assertEquals(STOP, l);
    }

    /** Bookmark tab: the edit icon renames (an empty name refused), saves and broadcasts. */
    @Test
    public void editIconRenames() {
        BookmarkHelper.saveBookmarkList(app, List.of(stop()));
        BookmarkFragment f = tab();
        // The row's edit icon opens the fragment's bsdEdit sheet, prefilled with the current name.
        f.rvList.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        assertEquals("집", f.etEditName.getText().toString());
        f.etEditName.setText("");
        f.tvEditSave.performClick();
        assertEquals("즐겨찾기를 입력하세요.", getTextOfLatestToast());
        f.etEditName.setText("우리집");
        f.tvEditSave.performClick();
        // The rename toast differs from the one saveFromMenu expects for a new bookmark.
        assertEquals("즐겨찾기가 수정되었습니다.", getTextOfLatestToast());
        assertFalse(f.bsdEdit.isShowing());
        assertEquals(List.of("우리집", "양산역(10004)"), rows(f));
        // Only the name changes; the stored list still holds the single entry.
        assertEquals(List.of("우리집"), names());
        assertEquals(1, widgetBroadcasts());
    }

    /** A touch gesture on rv from (x, y) by (dx, dy) in 10 steps, then the animations run out. */
    static void gesture(RecyclerView rv, float x, float y, float dx, float dy) {
        // Steps s run from 0 to 11. s 0 is DOWN at (x, y); s 1 to 10 are MOVEs of a tenth each,
        // reaching (x+dx, y+dy) at s 10; s 11 is UP at that same end point because k is capped at
        // 1. With dy = 150, each move adds 15 pixels.
        for (int s = 0; s <= 11; s++) {
            float k = Math.min(s, 10) / 10f;
            rv.dispatchTouchEvent(obtain(0, 0, s == 0 ? ACTION_DOWN : s == 11 ? ACTION_UP : ACTION_MOVE, x + dx * k, y + dy * k, 0));
            shadowOf(getMainLooper()).idle();
        }
        // Advances the clock one second so drag and swipe animations finish before the stored list
        // is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Bookmark tab: a drag by the handle reorders, a swipe and a long press delete (a row on its way out no more); each is saved and broadcast. */
    @Test
    public void dragSwipeAndLongPressAreSaved() {
        BookmarkHelper.saveBookmarkList(app, List.of(bus("A", "1", "1", "r"), bus("B", "2", "2", "r"), bus("C", "3", "3", "r")));
        RecyclerView rv = tab().rvList;
        android.view.View handle = rv.getChildAt(0).findViewById(R.id.iv_move);
        // Starts 5 pixels inside the top-left of row 0's move handle and drags down one and a half
        // row heights, past the middle of row 1, so A lands between B and C.
        gesture(rv, handle.getLeft() + 5, handle.getTop() + 5, 0, rv.getChildAt(0).getHeight() * 1.5f);
        assertEquals(List.of("B", "A", "C"), names());
        long sent = widgetBroadcasts();
        // The drag's broadcast count only has to be positive; each later step is pinned to exactly
        // one more than this value.
        assertTrue(sent > 0);

        BookmarkFragment f = tab();
        // A fresh tab shows the reordered list as read back from storage.
        assertEquals(List.of("B", "2(r)", "A", "1(r)", "C", "3(r)"), rows(f));
        // A horizontal swipe of three quarters of the width, starting near row 0's top-left
        // corner, must remove B.
        gesture(f.rvList, 10, 10, f.rvList.getWidth() * 0.75f, 0);
        assertEquals(List.of("A", "C"), names());
        assertEquals(sent + 1, widgetBroadcasts());
        // After the swipe, row 1 holds C; a long press deletes it.
        android.view.View removed = f.rvList.getChildAt(1);
        removed.performLongClick();
        // A second long press on the same row must delete nothing more: A stays, and only one more
        // broadcast is counted.
        removed.performLongClick();
        assertEquals(List.of("A", "1(r)"), rows(f));
        assertEquals(List.of("A"), names());
        assertEquals(sent + 2, widgetBroadcasts());
    }

    /** Storage: both kinds round trip, order kept, add appends, bus id list, unreadable entries skipped. */
    @Test
    public void storageRules() {
        // A stop then two buses. The first two are saved as a list and the third is added, which
        // must append it at the end.
        List<BookmarkVo> list = List.of(stop(), bus("출근", "2900100", "1", R1), bus("12번", "2900120", "12", "r"));
        BookmarkHelper.saveBookmarkList(app, list.subList(0, 2));
        BookmarkHelper.addBookmark(app, list.get(2));
        assertEquals(json(list), json(BookmarkHelper.getBookmarkList(app)));
        // Only bus bookmarks contribute ids, so the stop at index 0 is skipped.
        assertEquals(List.of("2900100", "2900120"), BookmarkHelper.getBookmarkBusIdList(app));

        // Writes raw JSON whose first element is a number. It must be skipped, while the object
        // with only type and id still yields its id; commit writes synchronously, so the next read
        // sees it.
        app.getSharedPreferences("bookmark", 0).edit().putString("BOOKMARK_LIST", "[0,{\"type\":\"BUS\",\"id\":\"9\"}]").commit();
        assertEquals(List.of("9"), BookmarkHelper.getBookmarkBusIdList(app));
    }
}

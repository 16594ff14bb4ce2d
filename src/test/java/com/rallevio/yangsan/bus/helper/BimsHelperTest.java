/*
 * Robolectric tests that call BimsHelper's static fetchers directly, with StubServer started
 * before each test. Results are rendered as short strings and compared with the known contents of
 * stubs/bus-site-data.txt. Unknown ids must give empty lists, and a closed server must make the
 * fetchers throw IOException while setBusLocAndUpDownForRoutes only leaves its marks unset.
 */
package com.rallevio.yangsan.bus.helper;

import static com.rallevio.yangsan.bus.helper.BimsHelper.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.rallevio.yangsan.bus.stub.StubServer;
import com.rallevio.yangsan.bus.vo.RouteScheduleVo;
import com.rallevio.yangsan.bus.vo.RouteVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

/** Issue 3: BimsHelper's fetchers against the bus-site stand-in (stubs/bus-site-data.txt). */
@RunWith(RobolectricTestRunner.class)
public class BimsHelperTest {
    @Before
    public void setUp() {
        StubServer.start();
    }

    static <T> List<String> map(List<T> list, Function<T, String> f) {
        List<String> out = new ArrayList<>();
        for (T t : list) out.add(f.apply(t));
        return out;
    }

    /**
     * Folds colour and direction into one word: up needs 0xFF30B5C8 with isGoUp, down needs
     * 0xFFFFBF00 without it, and any other pair prints the colour in hex, so 0xFFCCCCCC prints
     * ffcccccc.
     */
    static String route(RouteVo r) {
        return r.busstopId + " " + r.busstopName + " " + r.busNumber + " "
                + (r.color == 0xFF30B5C8 && r.isGoUp ? "up" : r.color == 0xFFFFBF00 && !r.isGoUp ? "down" : Integer.toHexString(r.color));
    }

    /** Routes, stop search with the next stop, arrivals (999 = no bus on the way), route stops with buses and directions, timetable. */
    @Test
    public void fetchersReturnTheDataFile() throws Exception {
        assertEquals(asList("2900100 1 양산터미널 ~ 남부시장", "2900120 12 양산역 ~ 양산터미널", "2900121 12-1 양산역 ~ 덕계", "2900570 57 물금역 ~ 덕계"),
                map(getBusList(), b -> b.id + " " + b.no + " " + b.route));
        assertEquals(asList("10004 양산역 10004 129.0452 35.3385 부산대양산캠퍼스", "10006 증산역 10006 129.0070 35.3080 남부시장", "10007 물금역 10007 128.9990 35.3110 증산역"),
                map(getBusstopList("역"), s -> s.id + " " + s.name + " " + s.no + " " + s.lng + " " + s.lat + " " + s.nextName));
        // Nulls mark routes with no approaching bus, printed by concatenation; the 2 and 4 are the
        // minutes the stop screen shows as 2분후 and 4분후.
        assertEquals(asList("2900100 1 물금역 2 양산시청 06:00", "2900120 12 통도사 null null 06:20", "2900121 12-1 웅상출장소 null null 07:10", "2900570 57 덕계 4 증산역 05:50"),
                map(getArrivalList("10004"), a -> a.busId + " " + a.busNo + " " + a.dir + " " + a.arrivalTime1 + " " + a.arrivalBusstop1 + " " + a.startTime1));

        ArrayList<RouteVo> routes = getRouteList("2900100");
        assertEquals(asList("10001 양산터미널 129.0437 35.3410", "10002 양산시청 129.0375 35.3350"),
                map(routes.subList(0, 2), r -> r.busstopNo + " " + r.busstopName + " " + r.lng + " " + r.lat));
        // The stops are fetched first and then marked in place, so the same RouteVo objects gain
        // plates, colours and directions.
        setBusLocAndUpDownForRoutes("2900100", routes);
        assertEquals(asList("10001 양산터미널 null up", "10002 양산시청 경남71자1001 up", "10004 양산역 null up", "10005 부산대양산캠퍼스 null up",
                "10007 물금역 경남71자1002 down", "10006 증산역 null down", "10003 남부시장 null down"), map(routes, BimsHelperTest::route));

        // Title rows print their title; time rows print four slots, with null where a row holds
        // fewer than four times.
        assertEquals(asList("양산터미널 출발 (평일)", "06:00 06:40 07:20 08:00\n저상버스", "09:00 null null null",
                        "물금역 출발 (평일)", "06:30 07:10 07:50 08:30",
                        "양산터미널 출발 (토,일,공휴일)", "07:00 08:00\n저상버스 09:00 null"),
                map(getRouteSchedueList("2900100"), s -> s.type == RouteScheduleVo.TP_TITLE ? s.title : s.time1 + " " + s.time2 + " " + s.time3 + " " + s.time4));
    }

    /** An unknown stop or route gives an empty list. */
    @Test
    public void unknownStopOrRouteGivesEmptyList() throws Exception {
        assertTrue(getBusstopList("없는정류소").isEmpty());
        assertTrue(getArrivalList("99999").isEmpty());
        assertTrue(getRouteList("9999999").isEmpty());
        assertTrue(getRouteSchedueList("9999999").isEmpty());
        ArrayList<RouteVo> routes = getRouteList("2900100");
        // Marking with an unknown route id leaves row 1 without a plate, yet it keeps the up
        // colour and direction.
        setBusLocAndUpDownForRoutes("9999999", routes);
        assertEquals("10002 양산시청 null up", route(routes.get(1)));
    }

    /** With the stand-in stopped (proxy left on its dead port), the fetchers throw; the bus marks keep what they have. */
    @Test
    public void stoppedStandInMakesRethrowingFetchersThrow() throws Exception {
        // The routes are fetched while the server is up, so a list exists to mark after it stops.
        ArrayList<RouteVo> routes = getRouteList("2900100");
        String port = "" + StubServer.start();
        StubServer.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        try {
            // Each fetcher must throw IOException; fail() runs only if a call returns, and its
            // AssertionError is not caught here.
            for (Callable<?> c : List.<Callable<?>>of(BimsHelper::getBusList, () -> getBusstopList("역"), () -> getArrivalList("10004"), () -> getRouteList("2900100"),
                    () -> getRouteSchedueList("2900100"))) {
                try {
                    c.call();
                    fail();
                } catch (java.io.IOException expected) {
                }
            }
            // The marking call returns without throwing; row 1 gets no plate and colour
            // 0xFFCCCCCC, which route prints in hex because it matches neither direction.
            setBusLocAndUpDownForRoutes("2900100", routes);
            assertEquals("10002 양산시청 null ffcccccc", route(routes.get(1)));
        } finally {
            StubServer.start();
        }
    }
}

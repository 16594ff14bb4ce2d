/*
 * One row of a route timetable, either a title row or a row of up to four times, told apart by
 * type.
 */
package com.rallevio.yangsan.bus.vo;

public class RouteScheduleVo {
    public static final int TP_TITLE = 1;
    public static final int TP_TIME = 2;

    /**
     * The four-time constructor switches this to TP_TIME; the title constructor keeps TP_TITLE.
     */
    public int type = TP_TITLE;

    public String title;
    public String time1;
    public String time2;
    public String time3;
    public String time4;

    public RouteScheduleVo(String title) {
        this.type = TP_TITLE;
        this.title = title;
    }

    public RouteScheduleVo(String time1, String time2, String time3, String time4) {
        this.type = TP_TIME;
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.time4 = time4;
    }
}

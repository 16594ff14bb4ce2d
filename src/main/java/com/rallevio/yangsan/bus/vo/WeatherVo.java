/*
 * Collects weather values for one date and time, filled one category at a time through setValue,
 * and turns them into an icon resource and display strings. getWeatherIconRes checks precipitation
 * type first and sky state second. It picks day or night variants through isDay, which reads the
 * month from date and an HHmm time.
 */
package com.rallevio.yangsan.bus.vo;

import android.util.Log;

import com.rallevio.yangsan.bus.R;

public class WeatherVo {
    /**
     * True only after the no-argument constructor, which leaves date and time null.
     */
    public boolean isEmpty;

    public String date;
    public String time;
    public double tmp;
    public double pcp;      //강수량
    public double pty;      //강수유무
    public double sno;      //적설
    public double sky;      //하늘상태
    public double reh;      //습도
    public double vec;      //풍향
    public double wsd;      //풍속

    public WeatherVo() {
        isEmpty = true;
    }

    /**
     * For isDay to work, date must hold the two-digit month at characters 4 and 5, and time must
     * be HHmm digits.
     */
    public WeatherVo(String date, String time) {
        this.date = date;
        this.time = time;

        isEmpty = false;
    }

    /**
     * Two codes map onto one field in two cases: TMP and T1H both set tmp, and PCP and RN1 both
     * set pcp. Unknown codes are ignored, and a later call for the same field overwrites the
     * earlier value.
     */
    public void setValue(String category, double value) {
        if("TMP".equals(category)) {
            tmp = value;
        } else if("T1H".equals(category)) {
            tmp = value;
        } else if("PCP".equals(category)) {
            pcp = value;
        } else if("RN1".equals(category)) {
            pcp = value;
        } else if("SNO".equals(category)) {
            sno = value;
        } else if("SKY".equals(category)) {
            sky = value;
        } else if("REH".equals(category)) {
            reh = value;
        } else if("PTY".equals(category)) {
            pty = value;
        } else if("VEC".equals(category)) {
            vec = value;
        } else if("WSD".equals(category)) {
            wsd = value;
        }

    }

    /**
     * Precipitation type wins over sky: any pty from 1 to 7 returns a precipitation icon before
     * sky is checked. Only sky 3 and 4 get their own icons; any other sky value, including the
     * default 0, falls through to sunny.
     */
    public int getWeatherIconRes() {
        if(pty == 1 || pty == 5) {          // 비
            return R.drawable.rainny;
        } else if(pty == 2 || pty == 6) {   // 비, 눈
            return R.drawable.rainny_snowy;
        } else if(pty == 3 || pty == 7) {   //눈
            return R.drawable.snowy;
        } else if(pty == 4) {
            return R.drawable.rainny2;
        }

        if(sky == 3) {                              // 구름 많음
            if(isDay()) {
                return R.drawable.cloudy_low;
            } else {
                return R.drawable.cloudy_low_night;
            }
        } else if(sky == 4) {                       // 흐림
            return R.drawable.cloudy_high;
        }

        // 그 외: 맑음
        if(isDay()) {
            return R.drawable.sunny;
        } else {
            return R.drawable.sunny_night;
        }
    }

    /**
     * Compares the HHmm time as an integer against a per-month window that includes both ends. For
     * example, time 1930 in month 03 fails 1930 <= 1900, so it counts as night. An unknown month
     * gives a 0 to 0 window, and any parse or substring failure counts as day.
     */
    private boolean isDay() {
        // 월별 낮 시간대 (time: HHmm)
        // 1,2월 07:00 ~ 18:00
        // 3월 07:00 ~ 19:00
        // 4,9월 06:00 ~ 19:00
        // 5월 06:00 ~ 20:00
        // 6~8월 05:00 ~ 20:00
        // 10월 06:00 ~ 18:00
        // 11월 07:00 ~ 17:00
        // 12월 08:00 ~ 17:00

        try {
            int nTime = Integer.parseInt(time);
            String month = date.substring(4, 6);    //월
            Log.d("CAST", time + ", " + month + ", " + nTime);

            int s, e;

            if("01".equals(month) || "02".equals(month)) {
                s = 700;
                e = 1800;
            } else if("03".equals(month)) {
                s = 700;
                e = 1900;
            } else if("04".equals(month)) {
                s = 600;
                e = 1900;
            } else if("05".equals(month)) {
                s = 600;
                e = 2000;
            } else if("06".equals(month) || "07".equals(month) || "08".equals(month)) {
                s = 500;
                e = 2000;
            } else if("09".equals(month)) {
                s = 600;
                e = 1900;
            } else if("10".equals(month)) {
                s = 600;
                e = 1800;
            } else if("11".equals(month)) {
                s = 700;
                e = 1700;
            } else if("12".equals(month)) {
                s = 800;
                e = 1700;
            } else {
                s = 0;
                e = 0;
            }

            return nTime >= s && nTime <= e;
        } catch(Exception e) {
            return true;
        }

    }

    public String getTmp() {
        return (int)Math.round(tmp) + "℃";
    }

    public int getTmpValue() {
        return (int)Math.round(tmp);
    }

    /**
     * When pty shows rain and the rounded amount is 0, this returns ~1㎜ instead of 0㎜; for
     * example, pcp 0.4 with pty 1 rounds to 0 and gives ~1㎜.
     */
    public String getPcp() {
        int value = (int)Math.round(pcp);

        if((pty == 1 || pty == 2 || pty == 5) && value == 0) {
            return  "~1㎜";
        }

        return value + "㎜";
    }

    public String getSno() {
        return (int)Math.round(sno) + "㎝";
    }

    public String getReh() {
        return (int)Math.round(reh) + "%";
    }

    public double getVec() {
        return vec;
    }

    public String getWsd() {
        return wsd + "㎧";
    }
}

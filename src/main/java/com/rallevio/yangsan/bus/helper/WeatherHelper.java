package com.rallevio.yangsan.bus.helper;

import android.util.Log;

import com.rallevio.yangsan.bus.vo.WeatherVo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the short-term (village) forecast of the weather service for the arrival screen's weather
 * strip.
 */
public class WeatherHelper {
    // 공공데이터포털 서비스키. The real key can't be had here; this placeholder is what the forecast
    // stand-in in stubs/ accepts.
    static final String SERVICE_KEY = "SERVICE_KEY";

    public static class Grid {
        public int x, y;
    }

    /**
     * Placeholder cells, one per column of the weather grid (numColumns 8).
     */
    public static ArrayList<WeatherVo> getEmptyWeatherList() {
        ArrayList<WeatherVo> weatherList = new ArrayList<WeatherVo>();
        for(int i = 0; i < 8; i++) weatherList.add(new WeatherVo());
        return weatherList;
    }

    /**
     * 위경도 -> 예보 격자 (Lambert conformal conic): earth radius 6371.00877 km, grid 5 km, standard
     * parallels 30 and 60, origin 126E 38N at grid (43, 136).
     */
    public static Grid calLonLatToGrid(double lng, double lat) {
        double degrad = Math.PI / 180.0;
        double re = 6371.00877 / 5.0;
        double slat1 = 30.0 * degrad;
        double slat2 = 60.0 * degrad;
        double olon = 126.0 * degrad;
        double olat = 38.0 * degrad;

        double sn = Math.tan(Math.PI * 0.25 + slat2 * 0.5) / Math.tan(Math.PI * 0.25 + slat1 * 0.5);
        sn = Math.log(Math.cos(slat1) / Math.cos(slat2)) / Math.log(sn);
        double sf = Math.pow(Math.tan(Math.PI * 0.25 + slat1 * 0.5), sn) * Math.cos(slat1) / sn;
        double ro = re * sf / Math.pow(Math.tan(Math.PI * 0.25 + olat * 0.5), sn);
        double ra = re * sf / Math.pow(Math.tan(Math.PI * 0.25 + lat * degrad * 0.5), sn);
        double theta = lng * degrad - olon;
        if(theta > Math.PI) theta -= 2.0 * Math.PI;
        if(theta < -Math.PI) theta += 2.0 * Math.PI;
        theta *= sn;

        Grid grid = new Grid();
        grid.x = (int) Math.floor(ra * Math.sin(theta) + 43 + 0.5);
        grid.y = (int) Math.floor(ro - ra * Math.cos(theta) + 136 + 0.5);
        return grid;
    }

    /**
     * One WeatherVo per forecast time, in the order the service gives them. Errors are logged and
     * rethrown.
     */
    public static ArrayList<WeatherVo> getShortWeatherList(int x, int y) throws Exception {
        ArrayList<WeatherVo> weatherList = new ArrayList<WeatherVo>();
        BufferedReader reader = null;
        try {
            // Base times are 0200, 0500, ..., 2300, each published about 10 minutes after it.
            // Before 02:10 the newest one is yesterday's 2300.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, -10);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            if(hour < 2) {
                cal.add(Calendar.DATE, -1);
                hour = 23;
            } else {
                hour -= (hour + 1) % 3;
            }
            String baseDate = new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
            String baseTime = String.format("%02d00", hour);

            URL url = new URL("http://apis.data.go.kr/1360000/VilageFcstInfoService_2.0/getVilageFcst?serviceKey=" + SERVICE_KEY
                    + "&pageNo=1&numOfRows=1000&dataType=JSON&base_date=" + baseDate + "&base_time=" + baseTime + "&nx=" + x + "&ny=" + y);
            reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while((line = reader.readLine()) != null) sb.append(line);

            JSONObject response = new JSONObject(sb.toString()).getJSONObject("response");
            JSONObject header = response.getJSONObject("header");
            if(!"00".equals(header.getString("resultCode"))) {
                throw new Exception(header.getString("resultCode") + " " + header.getString("resultMsg"));
            }

            // One item per category and forecast time; the items of one date and time fill one
            // WeatherVo.
            JSONArray items = response.getJSONObject("body").getJSONObject("items").getJSONArray("item");
            LinkedHashMap<String, WeatherVo> voMap = new LinkedHashMap<String, WeatherVo>();
            Pattern number = Pattern.compile("-?\\d+(\\.\\d+)?");
            for(int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String date = item.getString("fcstDate");
                String time = item.getString("fcstTime");
                WeatherVo vo = voMap.get(date + time);
                if(vo == null) {
                    vo = new WeatherVo(date, time);
                    voMap.put(date + time, vo);
                }
                // The first number in the value counts, so "1.0mm" reads 1.0 and a text such as
                // "강수없음" reads 0.
                Matcher m = number.matcher(item.getString("fcstValue"));
                vo.setValue(item.getString("category"), m.find() ? Double.parseDouble(m.group()) : 0);
            }
            weatherList.addAll(voMap.values());

        } catch(Exception ex) {
            Log.d("ERR", Log.getStackTraceString(ex));
            throw ex;
        } finally {
            try { if(reader != null) reader.close(); } catch(Exception ex) { }
        }

        return weatherList;
    }
}

// Stand-in for the weather service's short-term forecast (village forecast) at apis.data.go.kr,
// /1360000/VilageFcstInfoService_2.0/getVilageFcst, read by WeatherHelper. Answers in the service's
// JSON format with values computed from nx, ny and the forecast hour, for the 24 hours after the base time.
package com.rallevio.yangsan.bus.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ForecastStub implements HttpHandler {
    public static void main(String[] args) throws IOException {
        StubServer.serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new ForecastStub());
        System.out.println("forecast stand-in on 127.0.0.1 (use it as the http proxy of apis.data.go.kr)");
    }

    static String answer(String code, String msg, String body) {
        return "{\"response\":{\"header\":{\"resultCode\":\"" + code + "\",\"resultMsg\":\"" + msg + "\"}" + body + "}}";
    }

    public void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/1360000/VilageFcstInfoService_2.0/getVilageFcst")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Map<String, String> q = BusSiteStub.params(ex.getRequestURI().getRawQuery());
        String bd = q.get("base_date"), bt = q.get("base_time"), text;
        if (q.getOrDefault("serviceKey", "").isEmpty()) text = answer("30", "SERVICE_KEY_IS_NOT_REGISTERED_ERROR", "");
        else try {
            if (!bt.matches("(02|05|08|11|14|17|20|23)00")) throw new IllegalArgumentException(bt);
            LocalDateTime base = LocalDateTime.parse(bd + bt, DateTimeFormatter.ofPattern("yyyyMMddHHmm"));
            int nx = Integer.parseInt(q.get("nx")), ny = Integer.parseInt(q.get("ny"));
            int page = Integer.parseInt(q.getOrDefault("pageNo", "1")), rows = Integer.parseInt(q.getOrDefault("numOfRows", "10"));
            List<String> items = new ArrayList<>();
            // Only the 24 hourly forecasts after the base time are made, each with nine
            // categories; the service's short-term forecast reaches days further and also carries
            // TMN, TMX, UUU, VVV and WAV.
            for (int i = 1; i <= 24; i++) {
                LocalDateTime t = base.plusHours(i);
                int h = t.getHour();
                boolean rain = (h + nx + ny) % 8 == 0;
                String[] cv = {"TMP", "" + Math.round(12 + ny % 7 + 6 * Math.sin((h - 9) * Math.PI / 12)),
                        "VEC", "" + (nx * 10 + h * 15) % 360, "WSD", "" + (nx + h) % 40 / 10.0,
                        "SKY", "" + new int[]{1, 3, 4}[(h / 6 + nx) % 3], "PTY", rain ? "1" : "0",
                        "POP", rain ? "70" : "" + h % 3 * 10, "PCP", rain ? "1.0mm" : "강수없음",
                        "REH", "" + (50 + (h * 3 + ny) % 40), "SNO", "적설없음"};
                for (int c = 0; c < cv.length; c += 2)
                    items.add(String.format("{\"baseDate\":\"%s\",\"baseTime\":\"%s\",\"category\":\"%s\",\"fcstDate\":\"%s\",\"fcstTime\":\"%s\",\"fcstValue\":\"%s\",\"nx\":%d,\"ny\":%d}",
                            bd, bt, cv[c], t.format(DateTimeFormatter.BASIC_ISO_DATE), t.format(DateTimeFormatter.ofPattern("HHmm")), cv[c + 1], nx, ny));
            }
            List<String> pg = items.subList(Math.min((page - 1) * rows, items.size()), Math.min(page * rows, items.size()));
            // The answer is always JSON because the dataType parameter is ignored, whereas the
            // service answers in XML unless the request asks for JSON.
            text = answer("00", "NORMAL_SERVICE", ",\"body\":{\"dataType\":\"JSON\",\"items\":{\"item\":[" + String.join(",", pg)
                    + "]},\"pageNo\":" + page + ",\"numOfRows\":" + rows + ",\"totalCount\":" + items.size() + "}");
        } catch (RuntimeException e) {
            text = answer("10", "INVALID_REQUEST_PARAMETER_ERROR", "");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}

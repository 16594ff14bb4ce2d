// Stand-in for the city bus information site (bus.yangsan.go.kr) that BimsHelper and RealTimeFragment
// read. Answers are computed from stubs/bus-site-data.txt (system property stub.busdata overrides the
// path) and the request, which arrives as an HTTP proxy receives it (absolute URI, Host header).
package com.rallevio.yangsan.bus.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusSiteStub implements HttpHandler {
    static final String AJAX = "/yangsan_2016/bus_map/ajax/";
    List<String[]> d;

    public static void main(String[] args) throws IOException {
        StubServer.serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new BusSiteStub());
        System.out.println("bus site stand-in on 127.0.0.1 (use it as the http proxy of bus.yangsan.go.kr)");
    }

    static Map<String, String> params(String q) {
        Map<String, String> m = new HashMap<>();
        if (q != null) for (String kv : q.split("&")) {
            String[] p = kv.split("=", 2);
            m.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    List<String[]> rows(String type) {
        List<String[]> l = new ArrayList<>();
        for (String[] r : d) if (r[0].equals(type)) l.add(r);
        return l;
    }

    String[] find(String type, String id) {
        for (String[] r : rows(type)) if (r[1].equals(id)) return r;
        return null;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    // <name k1="v1" k2="v2" .../>
    static String el(String name, List<String> kv) {
        StringBuilder b = new StringBuilder("<").append(name);
        for (int i = 0; i < kv.size(); i += 2) b.append(' ').append(kv.get(i)).append("=\"").append(esc(kv.get(i + 1))).append('"');
        return b.append("/>\n").toString();
    }

    public synchronized void handle(HttpExchange ex) throws IOException {
        d = new ArrayList<>();
        for (String l : Files.readAllLines(Path.of(System.getProperty("stub.busdata", "stubs/bus-site-data.txt"))))
            if (!l.isBlank() && !l.startsWith("#")) d.add(l.split("\\|", -1));
        URI u = ex.getRequestURI();
        Map<String, String> q = params(u.getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)));
        String p = u.getPath(), t = q.get("schType"), k = q.getOrDefault("keyword1", "");
        StringBuilder b = new StringBuilder();
        boolean xml = true;
        if (p.equals(AJAX + "line_list.php") && "line".equals(t)) {
            for (String[] r : rows("route")) b.append(el("result1", List.of("id", r[1], "name", r[2], "sName", r[3], "eName", r[4])));
        } else if (p.equals(AJAX + "line_list.php") && "line_info".equals(t)) {
            String[] r = find("route", k);
            if (r != null) for (String id : r[8].split(",")) {
                String[] s = find("stop", id);
                b.append(el("result3", List.of("bID", id, "bName", s[2], "sGpsX", s[3], "sGpsY", s[4])));
            }
        } else if (p.equals(AJAX + "station_list.php") && "station".equals(t)) {
            for (String[] s : rows("stop")) if (s[2].contains(k)) {
                String next = "";    // the stop after it on the first route that goes on from it
                for (String[] r : rows("route")) {
                    List<String> ids = List.of(r[8].split(","));
                    int i = ids.indexOf(s[1]);
                    if (i >= 0 && i + 1 < ids.size()) { next = find("stop", ids.get(i + 1))[2]; break; }
                }
                b.append(el("result1", List.of("staID", s[1], "staNm", s[2], "nextSta", next, "GPS_X", s[3], "GPS_Y", s[4])));
            }
        } else if (p.equals(AJAX + "station_list.php") && "arrive_info".equals(t)) {
            // Per route serving the stop: its nearest bus at or before the stop, 2 minutes a stop.
            for (String[] r : rows("route")) {
                List<String> ids = List.of(r[8].split(","));
                int i = ids.indexOf(k), at = -1;
                if (i < 0) continue;
                // Bus positions come from the data file's bus rows, so they stay fixed until the
                // file is edited, whereas the site reports where the buses are now.
                for (String[] bus : rows("bus")) if (bus[1].equals(r[1])) {
                    int j = ids.indexOf(bus[2]);
                    if (j <= i && j > at) at = j;
                }
                b.append(el("result2", List.of("sLineNM", r[2], "busline_num", r[1], "dir_name", r[5],
                        "time", at < 0 ? "999" : "" + (i - at) * 2, "name_k", at < 0 ? "" : find("stop", ids.get(at))[2], "START_TIME", r[6])));
            }
        } else if (p.equals(AJAX + "line_schedule.php") && "line_sch".equals(t)) {
            // First result2: section titles and days; the n-th after it: each section's n-th time and note.
            List<String[]> ss = new ArrayList<>();
            for (String[] s : rows("sch")) if (s[1].equals(k)) ss.add(s);
            for (int n = 0; ; n++) {
                List<String> a = new ArrayList<>();
                for (String[] s : ss) {
                    String[] times = s[6].split(","), tn = n > 0 && n <= times.length ? times[n - 1].split("=", 2) : null;
                    String at = "ST_DATA" + s[2] + "_" + s[3];
                    if (n == 0) a.addAll(List.of(at, s[4], at + "_YOIL", s[5]));
                    else if (tn != null) a.addAll(List.of(at, tn[0], "ST_DATA" + s[2] + "A_" + s[3], tn.length > 1 ? tn[1] : ""));
                }
                if (a.isEmpty()) break;
                b.append(el("result2", a));
            }
        } else if (p.equals("/yangsan_2016/yangsan_mobile/busline/bus_search_result2.php")) {
            xml = false;
            String[] r = find("route", q.get("line_id"));
            if (r != null) {
                String[] s = find("stop", r[7]);
                b.append("<div id=\"tblLocationD\"><a href=\"#\">회차지 : ").append(s[2]).append(" [").append(s[1]).append("]</a></div>\n");
                for (String[] bus : rows("bus")) if (bus[1].equals(r[1]))
                    b.append("<div class=\"businfolist2\"><a href=\"bus_location.php?station_id=").append(bus[2]).append("\">")
                            .append(bus[3]).append(" : ").append(find("stop", bus[2])[2]).append("</a></div>\n");
            }
        } else if (p.equals("/yangsan_2016/bus_map/map2.php")) {
            xml = false;
            String[] r = find("route", q.get("lineID"));
            if (r != null) {
                b.append("<h3>").append(r[2]).append("번 (").append(r[3]).append(" ~ ").append(r[4]).append(") 실시간 위치</h3>\n<ol>\n");
                for (String id : r[8].split(",")) {
                    b.append("<li>").append(find("stop", id)[2]);
                    for (String[] bus : rows("bus")) if (bus[1].equals(r[1]) && bus[2].equals(id)) b.append(" <b>").append(bus[3]).append("</b>");
                    b.append("</li>\n");
                }
                b.append("</ol>\n");
            }
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String text = xml ? "<?xml version=\"1.0\" encoding=\"euc-kr\"?>\n<root>\n" + b + "</root>\n"
                : "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=euc-kr\"></head><body>\n" + b + "</body></html>\n";
        byte[] bytes = text.getBytes("EUC-KR");
        ex.getResponseHeaders().set("Content-Type", (xml ? "text/xml" : "text/html") + "; charset=euc-kr");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}

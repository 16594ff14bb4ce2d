// Starts the server stand-ins (BusSiteStub for the city bus information site bus.yangsan.go.kr,
// ForecastStub for the forecast service apis.data.go.kr) on one loopback port, used as the http proxy.
package com.rallevio.yangsan.bus.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;

public class StubServer {
    static final HttpHandler BUS = new BusSiteStub(), FORECAST = new ForecastStub();
    static HttpServer server;

    static HttpServer serve(int port, HttpHandler handler) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", handler);
        s.start();
        return s;
    }

    // The request reaches it as a proxy receives it, so the Host header names the site.
    static void route(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        if (host.equals("bus.yangsan.go.kr")) BUS.handle(ex);
        else if (host.equals("apis.data.go.kr")) FORECAST.handle(ex);
        else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        }
    }

    /** Starts the stand-ins once per JVM on an ephemeral port and points http.proxyHost/Port at them. */
    public static synchronized int start() {
        try {
            if (server == null) server = serve(0, StubServer::route);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        serve(port, StubServer::route);
        System.out.println("Stand-ins for bus.yangsan.go.kr and apis.data.go.kr on 127.0.0.1:" + port + " (Ctrl-C stops).\n"
                + "Use it as the http proxy: java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + " ...\n"
                + "  curl -x http://127.0.0.1:" + port + " 'http://bus.yangsan.go.kr/yangsan_2016/bus_map/ajax/line_list.php?schType=line&keyword1=ALL'");
    }
}

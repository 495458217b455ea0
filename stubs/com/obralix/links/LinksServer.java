// Stand-in for the links server behind RetrofitClient (http://links.example/, not reachable): a
// small HTTP server answering the app's two calls from a properties file.
//   GET /linkapp.php?app_id=X  ->  {"appmanager": X.appmanager, "applock": X.applock}
//   GET /moreapp.php?app_id=X  ->  {"moreapp": X.moreapp}
// An app id without those keys gets 404. The data file is read once at start. StartApp and
// SplashActivityTest start it in-process with start(0, stubs/links.properties) and point the app's
// links.url at it.
package com.obralix.links;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class LinksServer {

    /**
     * Starts the server on the given port (0 picks a free one; read it from getAddress()) with
     * the links of dataFile, and returns it running.
     */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        Properties links = new Properties();
        try (InputStream in = Files.newInputStream(dataFile)) {
            links.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/linkapp.php", exchange -> {
            String appId = appIdOf(exchange);
            String appManager = links.getProperty(appId + ".appmanager");
            String appLock = links.getProperty(appId + ".applock");
            if (appManager == null || appLock == null) {
                send(exchange, 404, "{\"error\": \"unknown app_id\"}");
            } else {
                send(exchange, 200, "{\"appmanager\": " + quote(appManager)
                        + ", \"applock\": " + quote(appLock) + "}");
            }
        });
        server.createContext("/moreapp.php", exchange -> {
            String moreApp = links.getProperty(appIdOf(exchange) + ".moreapp");
            if (moreApp == null) {
                send(exchange, 404, "{\"error\": \"unknown app_id\"}");
            } else {
                send(exchange, 200, "{\"moreapp\": " + quote(moreApp) + "}");
            }
        });
        server.start();
        return server;
    }

    /**
     * The app_id query parameter, or "" when absent.
     */
    private static String appIdOf(HttpExchange exchange) throws UnsupportedEncodingException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("app_id=")) {
                    return URLDecoder.decode(pair.substring("app_id=".length()), "UTF-8");
                }
            }
        }
        return "";
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the app's API server (api-server.example), which can't be had here: a JDK HttpServer
 * serving the paths the app calls from a data file (stubs/api-data.json). Deactivating a device
 * changes the served state until the server stops. The tests start one on 127.0.0.1:80, which the
 * test JVM reaches as api-server.example through stubs/hosts.
 */
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    static class Data {
        List<Map<String, String>> devices;
        Map<String, String> subscriptions;
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        final Data data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), Data.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);

        server.createContext("/elmas/api/get_device_by_user_id", exchange -> {
            String userId = query(exchange).get("user_id");
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> device : data.devices) {
                if (device.get("user_id").equals(userId)) {
                    found.add(device);
                }
            }
            send(exchange, 200, found);
        });

        server.createContext("/elmas/pay_zarin/device_deactivate.php", exchange -> {
            String id = query(exchange).get("id");
            Map<String, String> answer = new HashMap<>();
            answer.put("status", "error");
            answer.put("data", "device not found");
            for (Map<String, String> device : data.devices) {
                if (device.get("id").equals(id)) {
                    if ("1".equals(device.get("status"))) {
                        device.put("status", "0");
                        answer.put("status", "success");
                        answer.remove("data");
                    } else {
                        answer.put("data", "device is not active");
                    }
                }
            }
            send(exchange, 200, answer);
        });

        server.createContext("/elmas/rest-api/check_user_subscription_status", exchange -> {
            String status = data.subscriptions.get(query(exchange).get("user_id"));
            Map<String, String> answer = new HashMap<>();
            answer.put("status", status == null ? "user not found" : status);
            send(exchange, status == null ? 404 : 200, answer);
        });

        server.start();
        return server;
    }

    /** The query's name=value pairs; the app joins them with "&&" as well as "&". */
    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                params.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/* Stand-in for the game's login server, which can't be had: java stubs/java/loginserver/LoginServer.java [port] */
package loginserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Answers /quicklogin?token=..&uid=.. on 127.0.0.1 with "1\n" when both are given, else "0\n". */
public class LoginServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/quicklogin", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            boolean good = !query.getOrDefault("token", "").isEmpty() && !query.getOrDefault("uid", "").isEmpty();
            byte[] body = (good ? "1\n" : "0\n").getBytes(StandardCharsets.UTF_8);
            System.out.println("login server: " + raw + " -> " + (good ? 1 : 0));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8033;
        start(port);
        System.out.println("login server on 127.0.0.1:" + port);
    }
}

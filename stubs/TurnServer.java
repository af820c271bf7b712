/*
 * Stand-in for the appointment server, which is outside the app and can't be had here. It keeps
 * every registration that ApiService.registerTurn posts to /register_turn and answers
 * {"track": N}, N being the next number in its own sequence.
 * Start it with: java stubs/TurnServer.java [port]   (default 8099, as turn_server_url says)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TurnServer {
    public static final int DEFAULT_PORT = 8099;
    private static final int FIRST_TRACK_CODE = 1001;

    /** The bodies of the registrations received, oldest first. */
    public final List<String> registrations = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public TurnServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/register_turn", this::register);
        server.start();
    }

    private void register(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // The server's default executor handles one exchange at a time.
        registrations.add(body);
        int track = FIRST_TRACK_CODE + registrations.size() - 1;
        byte[] answer = ("{\"track\":" + track + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new TurnServer(port);
        System.out.println("Appointment server stand-in on port " + port);
    }
}

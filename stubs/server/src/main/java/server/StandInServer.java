/*
 * main reads the JSON data file named by its first argument, then serves /api over HTTP on
 * localhost port 8321 and the socket on port 8322. Each HTTP body is parsed as one event object
 * and handed to answer; a null answer becomes 403, an answer carrying "error" becomes 404, and any
 * runtime failure, such as a missing field, a parse error or an unknown event, becomes 400 with
 * the exception's message. answer and route both lock the one server object, so the socket and
 * HTTP threads never change its maps and lists at once.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the app's server, which cannot be had. It answers the JSON events that the app
 * posts to /api from its data file (users, history entries, block lists, ICE servers) and what
 * the app sends it. The app's key check (CheckKey) is always refused. Its socket (socket.io, on the
 * "ChatServer" channel) records each user's status and hands an event that names another user
 * (ReqUserId) on to that user's socket.
 */
public class StandInServer {
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final JsonArray history;
    private final JsonObject blocks;
    private final JsonArray iceServers;
    private final List<JsonObject> recorded = new ArrayList<>();
    private final Map<String, Object> statuses = new HashMap<>();
    private final Map<String, SocketIOClient> sockets = new HashMap<>();

    StandInServer(JsonObject data) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("userId").getAsString(), user.getAsJsonObject());
        }
        history = data.getAsJsonArray("history");
        blocks = data.getAsJsonObject("blocks");
        iceServers = data.getAsJsonArray("iceServers");
    }

    public static void main(String[] args) throws IOException {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8)).getAsJsonObject();
        StandInServer server = new StandInServer(data);
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 8321), 0);
        http.createContext("/api", server::serve);
        http.start();
        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(8322);
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer socket = new SocketIOServer(config);
        socket.addEventListener("ChatServer", Map.class, (client, event, ack) -> server.route(client, event));
        socket.start();
        System.out.println("Stand-in server: API on http://localhost:8321/api, socket on http://localhost:8322");
    }

    private synchronized void route(SocketIOClient client, Map<?, ?> event) {
        if ("UserStatus".equals(event.get("eventName"))) {
            String userId = String.valueOf(event.get("userId"));
            statuses.put(userId, event.get("status"));
            sockets.put(userId, client);
            System.out.println("Status of " + userId + ": " + event.get("status"));
        } else if (event.get("ReqUserId") != null) {
            SocketIOClient target = sockets.get(String.valueOf(event.get("ReqUserId")));
            if (target != null) target.sendEvent("ChatServer", event);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status = 200;
        try {
            JsonObject event = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            answer = answer(event);
            if (answer == null) {
                status = 403;
                answer = error("refused");
            } else if (answer.has("error")) {
                status = 404;
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = error(String.valueOf(e.getMessage()));
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The answer to one event; null refuses it, an answer with "error" is not found.
     */
    synchronized JsonObject answer(JsonObject event) {
        String name = event.get("eventName").getAsString();
        JsonObject answer = new JsonObject();
        switch (name) {
            case "CheckKey":
                return null;
            case "UserRegistered": {
                JsonObject user = new JsonObject();
                user.addProperty("userId", event.get("userId").getAsString());
                user.addProperty("name", event.get("Name").getAsString());
                user.addProperty("gender", event.get("Gender").getAsInt());
                user.addProperty("loginType", event.get("type").getAsInt());
                user.addProperty("userStatus", 1);
                users.put(user.get("userId").getAsString(), user);
                return session(user);
            }
            case "ValidUser": {
                JsonObject user = users.get(event.get("userId").getAsString());
                return user == null ? error("unknown user") : session(user);
            }
            case "History": {
                JsonArray entries = new JsonArray();
                for (JsonElement entry : history) {
                    if (entry.getAsJsonObject().get("userId").getAsString().equals(event.get("id").getAsString())) entries.add(entry);
                }
                answer.add("history", page(entries, event));
                return answer;
            }
            case "BlockList": {
                JsonArray blocked = new JsonArray();
                JsonArray ids = blocks.getAsJsonArray(event.get("id").getAsString());
                if (ids != null) {
                    for (JsonElement id : ids) blocked.add(users.get(id.getAsString()));
                }
                answer.add("blockedUsers", page(blocked, event));
                return answer;
            }
            case "UnBlock": {
                JsonArray ids = blocks.getAsJsonArray(event.get("id").getAsString());
                if (ids != null) ids.remove(event.get("ReqUserId"));
                answer.addProperty("success", true);
                return answer;
            }
            case "RequestSend":
            case "ReportUser":
                recorded.add(event);
                System.out.println("Recorded " + event);
                answer.addProperty("success", true);
                return answer;
            case "IceServer":
                answer.add("iceServers", iceServers);
                return answer;
            default:
                throw new IllegalArgumentException("unknown event " + name);
        }
    }

    private static JsonObject session(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.add("session", user);
        return answer;
    }

    private static JsonArray page(JsonArray all, JsonObject event) {
        int skip = event.get("skip").getAsInt();
        int limit = event.get("limit").getAsInt();
        JsonArray page = new JsonArray();
        for (int i = skip; i < all.size() && i < skip + limit; i++) page.add(all.get(i));
        return page;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }
}

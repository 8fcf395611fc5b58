// Stand-in for the app's own backend servers (url data, server list, IP lookup and the remote
// log endpoints), which cannot be had here. A small HTTP server on 127.0.0.1 that answers from
// the data file backend-data.json and keeps every log request it receives.
package localbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalBackend {
    private static final int DEFAULT_PORT = 18089;
    private static final String DATA_FILE = "stubs/localbackend/backend-data.json";

    private static final List<String> POST_LOGS = Arrays.asList("/log/connect", "/log/fail", "/log/disconnect",
            "/log/adrequested", "/log/adloaded", "/log/adfailed", "/log/adtimeout", "/log/adshowed", "/log/contactus");

    public enum Mode { NORMAL, DOWN, UNREADABLE }

    public static class Received {
        public final String method;
        public final String path;
        public final Map<String, String> body;

        public Received(String method, String path, Map<String, String> body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final String base;
    private final JsonObject data;
    private final List<Received> received = new ArrayList<>();
    private volatile Mode serversMode = Mode.NORMAL;

    private LocalBackend(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        base = "http://127.0.0.1:" + port;
        // The JDK opens the server socket with SO_REUSEADDR set (on Linux and macOS), so the port
        // can be bound again right after stop().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Waits up to two minutes while another run on this machine holds the port.
     */
    public static LocalBackend start() throws IOException {
        for (int tries = 1; ; tries++) {
            try {
                return new LocalBackend(DEFAULT_PORT, DATA_FILE);
            } catch (java.net.BindException e) {
                if (tries == 1200)
                    throw e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String base() {
        return base;
    }

    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received()) {
            if (r.path.equals(path))
                list.add(r);
        }
        return list;
    }

    public void clearReceived() {
        synchronized (received) {
            received.clear();
        }
    }

    public JsonObject data() {
        return data;
    }

    public void setConfig(String key, Object value) {
        synchronized (data) {
            data.getAsJsonObject("configs").add(key, gson.toJsonTree(value));
        }
    }

    public void setServersMode(Mode mode) {
        serversMode = mode;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

        if (method.equals("GET") && path.equals("/urldata")) {
            sendJson(ex, data.get("urlData"));
        } else if (method.equals("GET") && path.equals("/servers")) {
            if (serversMode == Mode.DOWN) {
                ex.sendResponseHeaders(503, -1);
                ex.close();
            } else if (serversMode == Mode.UNREADABLE) {
                send(ex, 200, "text/html; charset=utf-8", "<html>maintenance</html>");
            } else {
                JsonObject answer = new JsonObject();
                answer.add("servers", data.get("servers"));
                answer.add("contact_us", data.get("contact_us"));
                answer.add("configs", data.get("configs"));
                sendJson(ex, answer);
            }
        } else if (method.equals("GET") && path.equals("/ip")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            answer.addProperty("query", ex.getRemoteAddress().getAddress().getHostAddress());
            answer.add("country", data.get("ipCountry"));
            answer.add("countryCode", data.get("ipCountryCode"));
            sendJson(ex, answer);
        } else if (method.equals("GET") && path.equals("/verify")) {
            sendOk(ex);
        } else if (method.equals("POST") && POST_LOGS.contains(path)) {
            keep(method, path, jsonBody(body));
            sendOk(ex);
        } else if (method.equals("PUT") && path.equals("/log/setServerPing")) {
            keep(method, path, formBody(body));
            sendOk(ex);
        } else if (method.equals("GET") && path.equals("/received")) {
            sendJson(ex, gson.toJsonTree(received()));
        } else if (method.equals("GET") && path.equals("/privacy")) {
            send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>Privacy policy</h1><p>Test page.</p></body></html>");
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        }
    }

    private void keep(String method, String path, Map<String, String> body) {
        synchronized (received) {
            received.add(new Received(method, path, body));
        }
    }

    private Map<String, String> jsonBody(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        if (body.isBlank())
            return map;
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return map;
    }

    private Map<String, String> formBody(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty())
                continue;
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private void sendOk(HttpExchange ex) throws IOException {
        JsonObject ok = new JsonObject();
        ok.addProperty("ok", true);
        sendJson(ex, ok);
    }

    private void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        String text;
        synchronized (data) {
            text = gson.toJson(json);
        }
        send(ex, 200, "application/json; charset=utf-8", text.replace("{base}", base));
    }

    private void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        LocalBackend backend = start();
        System.out.println("LocalBackend running at " + backend.base());
    }
}

// Replacement for the ixvora app's backend (not the real service), written from what the app sends and
// reads (notes/api.md): the REST service HttpManager's ApiService calls (POST /<method> with a JSON
// body, GetData envelope back, files under /files/, the MOL payment page under /molPayment, the shared story page /shareStory) and the socket.io chat server (events join,
// message, read, unblur). Listens on 127.0.0.1 only; state lives in memory (Store).
package com.ixvora.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IxvoraServer implements Store.Broadcaster {

    /** The ports of src/main/res/values/config.xml (api_base_url, chat_server_url). */
    public static final int DEFAULT_HTTP_PORT = 18080, DEFAULT_CHAT_PORT = 18081;
    private static final String HOST = "127.0.0.1";

    private final Store store;
    private HttpServer http;
    private ExecutorService httpThreads;
    private SocketIOServer chat;
    private final Set<String> held = new HashSet<>(), waiting = new HashSet<>();
    private final Map<Long, Integer> joins = new java.util.concurrent.ConcurrentHashMap<>();

    public IxvoraServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        store = new Store(Store.loadCatalogue());
    }

    /** The state and the calls a test uses to play the outside world (OTP, payments, maintenance, reviews). */
    public Store store() { return store; }

    /** Test-only: while a REST method (or "socket", the socket.io handshakes) is held, its calls wait; waiting tells if one does. */
    public synchronized void hold(String what, boolean on) {
        if (on) held.add(what); else held.remove(what);
        notifyAll();
    }

    public synchronized boolean waiting(String what) { return waiting.contains(what); }

    /** Test-only: how many joins of this room the chat server has taken; a client a connection left behind can still count in joined. */
    public int joins(long roomId) { return joins.getOrDefault(roomId, 0); }

    /**
     * Blocks the calling HTTP or handshake thread for as long as its name is held, and lists the
     * name in waiting meanwhile. An interrupt ends the wait early, and the call then goes on as if
     * released.
     */
    private synchronized void pass(String what) {
        for (waiting.add(what); held.contains(what); ) try { wait(); } catch (InterruptedException e) { break; }
        waiting.remove(what);
    }

    public void start() throws IOException { start(DEFAULT_HTTP_PORT, DEFAULT_CHAT_PORT); }

    public void start(int httpPort, int chatPort) throws IOException {
        store.setBaseUrl("http://" + HOST + ":" + httpPort);
        store.setBroadcaster(this);

        http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
        http.createContext("/", this::serve);
        httpThreads = Executors.newCachedThreadPool();
        http.setExecutor(httpThreads);
        http.start();

        Configuration config = new Configuration();
        config.setHostname(HOST);
        config.setPort(chatPort);
        // Every socket.io handshake is accepted once "socket" is not held; the access token is
        // checked only later, when the client sends join.
        config.setAuthorizationListener(data -> { pass("socket"); return true; });
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        chat = new SocketIOServer(config);
        chat.addEventListener("join", Object.class, this::onJoin);
        chat.addEventListener("message", Object.class, this::onMessage);
        chat.addEventListener("read", Object.class, (client, data, ack) -> {
            if (client.get("memberId") != null) store.socketRead(client.get("memberId"), client.get("roomId"));
        });
        chat.addEventListener("unblur", Object.class, (client, data, ack) -> {
            if (client.get("memberId") != null) store.socketUnblur(client.get("memberId"), client.get("roomId"));
        });
        chat.start();
    }

    public void stop() {
        // Held calls are released before the servers stop, so threads parked in pass return
        // instead of hanging during shutdown.
        synchronized (this) { held.clear(); notifyAll(); }
        if (chat != null) chat.stop();
        if (http != null) http.stop(0);
        if (httpThreads != null) httpThreads.shutdownNow();
        chat = null;
        http = null;
    }

    // ------------------------------------------------------------------ REST

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/files/")) {
                byte[] bytes = store.file(path.substring("/files/".length()));
                if (bytes == null) { reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
                boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
                reply(ex, 200, png ? "image/png" : "image/jpeg", bytes);
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.equals("/shareStory")) {
                String raw = ex.getRequestURI().getRawQuery();
                String page = store.shareStoryPage(raw != null && raw.startsWith("id=") ? raw.substring(3) : null);
                if (page == null) reply(ex, 404, "text/plain", "unknown member".getBytes(StandardCharsets.UTF_8));
                else reply(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/molPayment")) {
                Map<String, String> query = new LinkedHashMap<>();
                String raw = ex.getRequestURI().getRawQuery();
                if (raw != null) for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                String page = store.molPaymentPage(path.substring("/molPayment".length()), query);
                if (page == null) reply(ex, 404, "text/plain", "unknown order".getBytes(StandardCharsets.UTF_8));
                else reply(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) { reply(ex, 405, "text/plain", "POST a JSON body".getBytes(StandardCharsets.UTF_8)); return; }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject body;
            try {
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (JsonSyntaxException | IllegalStateException e) {
                reply(ex, 400, "text/plain", ("not a JSON object: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            // A held method name pauses the call here. This happens after the body has parsed as
            // JSON and before the store counts the call or changes any state, so a test can act in
            // between.
            pass(path.substring(1));
            JsonObject answer = store.handle(path.substring(1), body, ex.getRequestHeaders().getFirst("Access-Token"));
            if (answer == null) { reply(ex, 404, "text/plain", ("no method " + path).getBytes(StandardCharsets.UTF_8)); return; }
            reply(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    // ------------------------------------------------------------------ socket.io

    private void onJoin(SocketIOClient client, Object data, AckRequest ack) {
        if (!(data instanceof Map)) return;
        Map<?, ?> m = (Map<?, ?>) data;
        Object token = m.get("accessToken"), room = m.get("roomId");
        if (!(room instanceof Number)) return;
        long roomId = ((Number) room).longValue();
        Integer memberId = store.socketJoin(token == null ? null : token.toString(), roomId);
        if (memberId == null) return;
        client.set("memberId", memberId);
        client.set("roomId", roomId);
        client.joinRoom(roomName(roomId));
        joins.merge(roomId, 1, Integer::sum);
        if (ack.isAckRequested()) ack.sendAckData(new LinkedHashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    private void onMessage(SocketIOClient client, Object data, AckRequest ack) {
        Integer memberId = client.get("memberId");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (memberId != null && data instanceof Map)
            answer = store.socketMessage(memberId, client.get("roomId"), (Map<String, Object>) data);
        if (ack.isAckRequested()) ack.sendAckData(answer);
    }

    private static String roomName(long roomId) { return "room-" + roomId; }

    @Override
    public void message(long roomId, Map<String, Object> payload) {
        if (chat != null) chat.getRoomOperations(roomName(roomId)).sendEvent("message", payload);
    }

    @Override
    public void read(long roomId, int readerId) {
        if (chat == null) return;
        for (SocketIOClient c : chat.getRoomOperations(roomName(roomId)).getClients())
            if (!Integer.valueOf(readerId).equals(c.get("memberId"))) c.sendEvent("read", "");
    }

    @Override
    public boolean joined(long roomId, int memberId) {
        if (chat == null) return false;
        for (SocketIOClient c : chat.getRoomOperations(roomName(roomId)).getClients())
            if (Integer.valueOf(memberId).equals(c.get("memberId"))) return true;
        return false;
    }

    // ------------------------------------------------------------------ command line

    /** Starts both servers: ports from the arguments (REST, chat), else from values/config.xml, else the defaults. */
    public static void main(String[] args) throws IOException {
        int[] ports = {DEFAULT_HTTP_PORT, DEFAULT_CHAT_PORT};
        Path config = Paths.get("src/main/res/values/config.xml");
        if (Files.exists(config)) {
            String xml = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
            String[] names = {"api_base_url", "chat_server_url"};
            for (int i = 0; i < 2; i++) {
                Matcher mt = Pattern.compile("name=\"" + names[i] + "\"[^>]*>[^<]*:(\\d+)").matcher(xml);
                if (mt.find()) ports[i] = Integer.parseInt(mt.group(1));
            }
        }
        for (int i = 0; i < Math.min(2, args.length); i++) ports[i] = Integer.parseInt(args[i]);
        IxvoraServer server = new IxvoraServer();
        server.start(ports[0], ports[1]);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("ixvora replacement server: REST http://" + HOST + ":" + ports[0] + "/  chat http://" + HOST + ":" + ports[1]
                + "  (one-time passwords are printed here as [SMS to ...])");
    }
}

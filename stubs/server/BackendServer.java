// Replacement of the app's HTTP backend, which can't be had (stubs/server, see README): not app code.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement of the app's HTTP backend, which can't be had: a small server on 127.0.0.1 that
 * keeps its data in memory (Store, seeded from a JSON file), checks each request's Authorization
 * signature as the app computes it (Signature) and answers in the app's envelope
 * {error_code, message, data} with HTTP 200. Endpoints are added with route(path, handler);
 * StartApi and AccountApi hold those of the app start and the account.
 *
 * Run alone: java -cp target/classes:$(cat target/server.cp) server.BackendServer [port [seed.json]]
 */
public class BackendServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** An endpoint: reads the call, answers with a Reply or throws ApiError. */
    public interface Handler {
        Reply handle(Call call) throws ApiError;
    }

    /** The envelope's outcome: error_code, message and data (and, for a page of a list, the number of pages). */
    public static class Reply {
        final int code;
        final String message;
        final Object data;
        Integer pageCount;

        public Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        public static Reply ok(Object data) {
            return new Reply(0, "成功", data);
        }

        /** Page pageNum (1-based) of pageSize rows (10 when absent) of the list; the whole list without pageNum. */
        public static Reply page(List<JsonObject> rows, String pageNum, String pageSize) {
            if (pageNum == null) {
                return ok(Store.array(rows));
            }
            int size = pageSize == null ? 10 : Integer.parseInt(pageSize);
            int from = Math.max(0, (Integer.parseInt(pageNum) - 1) * size);
            Reply reply = ok(Store.array(from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size))));
            reply.pageCount = (rows.size() + size - 1) / size;
            return reply;
        }
    }

    /** A refusal: answered as an envelope with this code and message and no data. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query and form), uploaded parts and the calling user. */
    public class Call {
        public final String path;
        public final Map<String, String> params;
        public final List<byte[]> files;
        private final String token;

        Call(String path, Map<String, String> params, List<byte[]> files, String token) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.token = token;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        /** The logged-in caller, from the token header (or the token parameter). */
        public JsonObject user() throws ApiError {
            String t = token != null && !token.isEmpty() ? token : param("token");
            JsonObject user = t == null ? null : store.find("users", "token", t);
            if (user == null) {
                throw new ApiError(-1, "请先登录");
            }
            return user;
        }

        public BackendServer server() {
            return BackendServer.this;
        }
    }

    public final Store store;
    AccountApi account;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    public BackendServer(int port) throws IOException {
        this(port, DEFAULT_SEED);
    }

    public BackendServer(int port, String seedPath) throws IOException {
        store = new Store(seedPath);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        StartApi.register(this);
        AccountApi.register(this);
        DetailApi.register(this);
        ShowRoomApi.register(this);
        BookingApi.register(this);
        MineApi.register(this);
        AgentApi.register(this);
        ListApi.register(this);
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** What the app's base URL setting (system property bbzf.api.url) is set to. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    public String saveUpload(byte[] bytes, String extension) {
        String name = java.util.UUID.randomUUID().toString().replace("-", "") + "." + extension;
        uploads.put(name, bytes);
        return getBaseUrl() + "upload/" + name;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("upload/") && uploads.containsKey(path.substring(7))) {
                send(ex, "application/octet-stream", uploads.get(path.substring(7)));
                return;
            }
            sendJson(ex, answer(ex, path));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, envelope(new Reply(-1, "服务器错误", null)));
        }
    }

    private JsonObject answer(HttpExchange ex, String path) throws IOException {
        boolean post = "POST".equals(ex.getRequestMethod());
        String rawQuery = ex.getRequestURI().getRawQuery();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(ex.getRequestBody());
        List<byte[]> files = new ArrayList<>();
        String formBody = "";
        if (contentType.startsWith("multipart/form-data")) {
            files = Multipart.files(body, contentType.substring(contentType.indexOf("boundary=") + 9));
        } else {
            formBody = new String(body, StandardCharsets.UTF_8);
        }
        String expected;
        try {
            expected = Signature.sign(post, path + (rawQuery != null ? "?" + rawQuery : ""), formBody);
        } catch (RuntimeException e) {
            expected = null;
        }
        if (expected == null || !expected.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            return envelope(new Reply(-1, "签名错误", null));
        }
        Map<String, String> params = new HashMap<>();
        parse(rawQuery, params);
        if (post && !formBody.isEmpty()) {
            parse(formBody, params);
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            System.out.println("[server] unknown api " + path);
            return envelope(new Reply(-1, "unknown api", null));
        }
        try {
            return envelope(handler.handle(new Call(path, params, files, ex.getRequestHeaders().getFirst("token"))));
        } catch (ApiError e) {
            return envelope(new Reply(e.code, e.getMessage(), null));
        }
    }

    private JsonObject envelope(Reply reply) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", reply.code);
        o.addProperty("message", reply.message);
        o.add("data", gson.toJsonTree(reply.data));
        if (reply.pageCount != null) {
            JsonObject page = new JsonObject();
            page.addProperty("pageCount", reply.pageCount);
            o.add("page", page);
        }
        return o;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    private void sendJson(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, "application/json; charset=UTF-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer(port, args.length > 1 ? args[1] : DEFAULT_SEED).start();
        System.out.println("[server] listening on " + server.getBaseUrl()
                + " (start the app with -Dbbzf.api.url=" + server.getBaseUrl() + ")");
    }
}

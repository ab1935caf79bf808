/*
 * Loads every .json file in the seed folder into one in-memory state object; a table name found in
 * two files keeps the later file's array. It also maps request paths to endpoints. start() binds
 * to the loopback address, and port() works only after start(). Each exchange serves GET /files/
 * from the uploads map, falling back to AccountApi.card, and 404s anything that is not a POST to a
 * known path. For signed routes it compares "key" to sign(form) without regard to case. It then
 * parses "data", keeping only a JSON object, and runs the endpoint while holding the server's
 * lock. Endpoints return the whole envelope, and any RuntimeException becomes a 500 with status
 * "500".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server (HttpApi.apiHost and HttpApi.imageHost), which can't be had
 * here. It takes the app's form posts, checks their "key" signature as HttpApi makes it, answers
 * in the envelope the callbacks read ({"status":"0"|error, "msg":..., payload}), keeps its state in
 * memory (seeded from the .json files in stubs/data) and serves uploaded files (and the users' QR
 * cards, see AccountApi.card) back over GET /files/.
 *
 * Run alone: java -cp <classes>:<gson.jar>:<zxing core.jar> stubserver.StubServer [port] [seed folder]
 */
public class StubServer {

    static final String PARTNER_ID = "PARTNER_ID";
    static final String SIGN_SECRET = "SIGN_SECRET";
    /** The seed: every .json file in this folder, each holding the tables of one area. */
    static final String DEFAULT_SEED = "stubs/data";

    /** One endpoint: gets the request, returns the whole response envelope. */
    interface Endpoint {
        JsonObject handle(Request request);
    }

    /** A parsed POST: its form fields and files, with the "data" field parsed as JSON. */
    static class Request {
        final Form form;
        final JsonObject data;
        final String baseUrl;

        Request(Form form, JsonObject data, String baseUrl) {
            this.form = form;
            this.data = data;
            this.baseUrl = baseUrl;
        }
    }

    private static class Route {
        final boolean signed;
        final Endpoint endpoint;

        Route(boolean signed, Endpoint endpoint) {
            this.signed = signed;
            this.endpoint = endpoint;
        }
    }

    private final Map<String, Route> routes = new HashMap<String, Route>();
    final Map<String, Form.Part> uploads = new HashMap<String, Form.Part>();
    private final JsonObject state;
    private final int requestedPort;
    private HttpServer server;

    public StubServer(int port) throws IOException {
        this(port, DEFAULT_SEED);
    }

    public StubServer(int port, String seedPath) throws IOException {
        this.requestedPort = port;
        this.state = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(seedPath), "*.json")) {
            for (Path file : files) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        state.add(table.getKey(), table.getValue());
                    }
                }
            }
        }
        // The HTTP layer.
        route("/interface/sys/systemtime", true, this::systemTime);
        route("/interface/file/upload.shtml", false, this::upload);
        // Each later area registers its endpoints from a class of its own, one line here.
        AccountApi.register(this);
        HomeApi.register(this);
        WalletApi.register(this);
        MallApi.register(this);
        SettingsApi.register(this);
        AuctionApi.register(this);
        OrderApi.register(this);
        ChatApi.register(this);
        DrawApi.register(this);
    }

    void route(String path, boolean signed, Endpoint endpoint) {
        routes.put(path, new Route(signed, endpoint));
    }

    boolean routed(String path) {
        return routes.containsKey(path);
    }

    // ---- endpoints

    /** ServiceTimeService / SystemTimeCallback: top-level "time", ms. */
    private JsonObject systemTime(Request request) {
        JsonObject out = ok();
        out.addProperty("time", Calendar.getInstance().getTimeInMillis());
        return out;
    }

    /** HttpApi.uploadImage: multipart part "file"; callbacks read the stored file's URL in "path". */
    private JsonObject upload(Request request) {
        Form.Part file = request.form.files.get("file");
        if (file == null) {
            return error("1", "没有上传文件");
        }
        String name = (uploads.size() + 1) + "_" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, file);
        JsonObject out = ok();
        out.addProperty("path", request.baseUrl + "/files/" + name);
        return out;
    }

    // ---- state and envelope

    /** A seeded collection (users, shops, goods, lots ...), changed in place by endpoints. */
    JsonArray table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The rows of one page (counted from 1) of the given size. */
    static JsonArray page(List<? extends JsonElement> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("status", "0");
        out.addProperty("msg", "成功");
        return out;
    }

    /** ok() with the answer's "data". */
    static JsonObject ok(JsonElement data) {
        JsonObject out = ok();
        out.add("data", data);
        return out;
    }

    static JsonObject error(String status, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        return out;
    }

    /** The key HttpApi sends: MD5 hex of data + partnerid + service + time + version + secret. */
    static String sign(Form form) {
        String service = form.get("service") == null ? "" : form.get("service");
        return md5(form.get("data") + PARTNER_ID + service + form.get("time") + form.get("version")
                + SIGN_SECRET);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::exchange);
        // No executor: every exchange runs on the server's one thread, so the state needs no locks.
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                Form.Part file = uploads.containsKey(name) ? uploads.get(name) : AccountApi.card(this, name);
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    // Image parts often come as application/octet-stream: serve them by their file name.
                    String type = file.contentType != null && file.contentType.startsWith("image/")
                            ? file.contentType : imageType(file.fileName);
                    send(ex, 200, type, file.bytes);
                }
                return;
            }
            Route route = routes.get(path);
            if (!"POST".equals(ex.getRequestMethod()) || route == null) {
                sendJson(ex, 404, error("404", "接口不存在: " + path));
                return;
            }
            Form form = Form.read(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            if (route.signed && (form.get("key") == null || !form.get("key").equalsIgnoreCase(sign(form)))) {
                sendJson(ex, 200, error("1001", "签名错误"));
                return;
            }
            JsonObject data = null;
            if (form.get("data") != null) {
                JsonElement parsed = JsonParser.parseString(form.get("data"));
                data = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + port());
            JsonObject answer;
            // A test's own calls (AccountApi.smsCode, WalletApi.credit ...) lock the server too.
            synchronized (this) {
                answer = route.endpoint.handle(new Request(form, data, baseUrl));
            }
            sendJson(ex, 200, answer);
        } catch (RuntimeException e) {
            sendJson(ex, 500, error("500", "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private static String imageType(String fileName) {
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "image/jpeg";
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json;charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer stub = new StubServer(port, args.length > 1 ? args[1] : DEFAULT_SEED);
        stub.start();
        System.out.println("stub API server at http://127.0.0.1:" + stub.port());
    }
}

// Stand-in for the app's backend server (which cannot be had), written from the app's callers
// (webservices.WebServiceRequests and the response classes its screens read). Plain JDK HTTP
// server + Gson: every endpoint is POST /<name> with a JSON body (updateVideo: multipart), and
// every answer is HTTP 200 with {"Result","ErrorDetail":{"ErrorMessage","ErrorDetails"},"Data"}.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** The app's APIConstant.API_KEY: login, signup and verifyOtp send it as AuthToken, others as APIKey. */
    static final String API_KEY = "troops-api-key";

    interface Endpoint {
        Object handle(Req r);
    }

    private final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path seed, files;
    private final String baseUrl;

    private BackendServer(int port, String publicBaseUrl, Path seed) throws IOException {
        this.seed = seed;
        String dir = System.getProperty("server.files");
        files = dir != null ? Files.createDirectories(Paths.get(dir)) : Files.createTempDirectory("server-files");
        if (!Files.exists(seed)) System.out.println("Seed file not found: " + seed.toAbsolutePath());
        store.reset(seed);
        Accounts.register(endpoints);
        Groups.register(endpoints);
        Posts.register(endpoints);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        String base = publicBaseUrl != null ? publicBaseUrl : "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        baseUrl = base.endsWith("/") ? base : base + "/";
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed of system property server.seed. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, null, Paths.get(System.getProperty("server.seed", "stubs/server/seed.json")));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the server", e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("server.port", 8080);
        BackendServer server = new BackendServer(port, System.getProperty("server.base.url"),
                Paths.get(System.getProperty("server.seed", "stubs/server/seed.json")));
        System.out.println("Backend server listening on http://127.0.0.1:" + server.http.getAddress().getPort()
                + "/ (public base URL " + server.baseUrl + ", files in " + server.files + ")");
    }

    /** Ends with "/". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Forgets everything (and the stored files) and reloads the seed. */
    public void reset() {
        synchronized (store) {
            for (String name : store.uploads) files.resolve(name).toFile().delete();
            try {
                store.reset(seed);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What the server holds; read it under synchronized (store()). */
    public Store store() {
        return store;
    }

    /** The last OTP issued for the user with this email, or null. */
    public String lastOtp(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            Store.Otp last = null;
            for (Store.Otp o : store.otps) if (u != null && o.userId == u.id) last = o;
            return last == null ? null : String.valueOf(last.code);
        }
    }

    /** Writes an uploaded file into the files folder and answers its URL under the base URL. */
    String saveFile(byte[] bytes, String nameHint) {
        String ext = "jpg";
        int dot = nameHint == null ? -1 : nameHint.lastIndexOf('.');
        if (dot >= 0 && nameHint.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) ext = nameHint.substring(dot + 1).toLowerCase();
        String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        try {
            Files.write(files.resolve(name), bytes);
        } catch (IOException e) {
            throw Req.fail("Could not store the file");
        }
        store.uploads.add(name);
        return baseUrl + "files/" + name;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Endpoint endpoint = "POST".equals(method) ? endpoints.get(path.substring(1)) : null;
            if (endpoint == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] in = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, Object> answer;
            synchronized (store) {
                answer = call(endpoint, type.startsWith("multipart/form-data") ? multipart(in, type) : json(in));
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> call(Endpoint endpoint, JsonObject body) {
        Req r = new Req(this, body);
        try {
            Object data = endpoint.handle(r);
            return envelope(true, r.msg, data);
        } catch (Req.ApiError e) {
            return envelope(false, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(false, "Server error: " + e, null);
        }
    }

    private static Map<String, Object> envelope(boolean result, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", result);
        m.put("ErrorDetail", Req.obj("ErrorMessage", message, "ErrorDetails", message));
        m.put("Data", data);
        return m;
    }

    private static JsonObject json(byte[] in) {
        try {
            JsonElement e = new JsonParser().parse(new String(in, StandardCharsets.UTF_8));
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Text parts become string members; a file part is stored and its URL put under "file". */
    private JsonObject multipart(byte[] in, String contentType) {
        JsonObject body = new JsonObject();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return body;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(in, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            int next = indexOf(in, delimiter, start);
            if (next < 0 || in.length < start + 2 || (in[start] == '-' && in[start + 1] == '-')) break;
            int headersEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(in, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4, dataEnd = next - 2; // the part ends with CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(in, dataStart, Math.max(dataStart, dataEnd));
            String name = headerParam(headers, "name"), fileName = headerParam(headers, "filename");
            if (fileName != null) {
                body.addProperty("file", saveFile(data, fileName));
                body.addProperty("fileName", fileName);
            } else if (name != null) {
                body.addProperty(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return body;
    }

    private static String headerParam(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = files.resolve(name).normalize();
        if (name.contains("/") || name.contains("\\") || !file.startsWith(files) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file);
        send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

// Stand-in for the app's content server (the video, login and live hosts of YoliHosts and
// LiveDomains, which can't be had): answers the app's requests from a catalogue file.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * The stand-in content server: an HTTP server on this machine that the app reaches through the
 * setting yoli.server (read in WebServiceFactory.getBaseUrl), answering from a catalogue (JSON,
 * the setting yoli.catalogue, else the sample stubs/contentserver/catalogue.json) and from what
 * was posted to it before (kept in memory).
 * <p>
 * How an area adds endpoints: write contentserver/AreaEndpoints.java (one of {@link #AREAS}) with
 * {@code static void register(ContentServer server)}, and in it call
 * {@code server.on("GET", "video/getList", request -> ...)} for each path, relative to the base
 * URL ("*" as the method answers any). A handler reads {@link Request#param} (query, form or JSON
 * body fields alike), the catalogue through {@link #list}/{@link #catalogue}, keeps its state in
 * {@link #state}, and returns {@link #pb} (the OPbResponse envelope around one of the tree's
 * protobuf messages, whose build() checks the required fields), {@link #error} or {@link #json}.
 * The constructor registers each area that is compiled in. Unknown paths answer 404.
 */
public final class ContentServer {

    /** The settings: the server's base URL, and the catalogue file it reads. */
    public static final String KEY_SERVER = "yoli.server";
    public static final String KEY_CATALOGUE = "yoli.catalogue";
    /** The sample catalogue, relative to the project's root. */
    public static final String SAMPLE = "stubs/contentserver/catalogue.json";
    /** The areas' endpoint classes, in this package; each one present is registered. */
    static final String[] AREAS = {"FeedEndpoints", "ScreenEndpoints", "LiveEndpoints", "LongVideoEndpoints",
            "CreditsEndpoints"};

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A request as the app sent it: its path, and its parameters from every source. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> params = new HashMap<>();
        public final byte[] body;
        /** The body when it is a JSON object, else null. */
        public final JsonObject json;

        Request(String method, String path, String query, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
            putForm(query);
            JsonObject parsed = null;
            String type = contentType == null ? "" : contentType.toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{")) {
                try {
                    JsonElement element = JsonParser.parseString(text);
                    parsed = element.isJsonObject() ? element.getAsJsonObject() : null;
                } catch (RuntimeException notJson) {
                    parsed = null;
                }
            } else if (type.contains("x-www-form-urlencoded")) {
                putForm(text);
            }
            json = parsed;
            if (json != null) {
                for (Map.Entry<String, JsonElement> field : json.entrySet()) {
                    JsonElement value = field.getValue();
                    params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }

        private void putForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                params.put(decode(name), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : value;
        }

        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name, String.valueOf(otherwise)).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    /** A reply: its status, content type and body. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final JsonObject catalogue;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Object> state = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public ContentServer(JsonObject catalogue) {
        this.catalogue = catalogue;
        for (String area : AREAS) {
            Class<?> endpoints;
            try {
                endpoints = Class.forName(ContentServer.class.getPackage().getName() + "." + area);
            } catch (ClassNotFoundException notBuilt) {
                continue;
            }
            try {
                endpoints.getDeclaredMethod("register", ContentServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't register " + area, e);
            }
        }
    }

    /** Reads a catalogue file. */
    public static JsonObject read(File catalogue) throws IOException {
        try (Reader in = Files.newBufferedReader(catalogue.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /**
     * The catalogue that the setting yoli.catalogue names, else the sample, looked for from the
     * working folder up (a Maven test runs in app/).
     */
    public static File catalogueFile() {
        String given = System.getProperty(KEY_CATALOGUE);
        if (given != null) {
            return new File(given);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File sample = new File(dir, SAMPLE);
            if (sample.isFile()) {
                return sample;
            }
        }
        return new File(SAMPLE);
    }

    /** Starts a server on a free port of this machine, in this process. */
    public static ContentServer start(File catalogue) throws IOException {
        ContentServer server = new ContentServer(read(catalogue));
        server.listen(0);
        return server;
    }

    /** Arguments: port (0 for a free one) and catalogue file, both optional. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File catalogue = args.length > 1 ? new File(args[1]) : catalogueFile();
        ContentServer server = new ContentServer(read(catalogue));
        server.listen(port);
        System.out.println("Serving " + catalogue + " at " + server.url()
                + " (start the app with -D" + KEY_SERVER + "=" + server.url() + ")");
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "content-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::serve);
        http.start();
    }

    /** The base URL, http://127.0.0.1:PORT/. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers the path (relative to the base URL) for the method, or for any ("*"). */
    public void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    public JsonObject catalogue() {
        return catalogue;
    }

    /** The catalogue's array under the key; empty when it has none. */
    public JsonArray list(String key) {
        JsonElement value = catalogue.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** State kept under the key for as long as the server runs, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T state(String key, Supplier<T> make) {
        return (T) state.computeIfAbsent(key, k -> make.get());
    }

    /** A success: the OPbResponse envelope around the message. */
    public static Reply pb(MessageLite result) {
        return envelope(0, null, result.toByteString(), null);
    }

    /** A success that hands the app a feeds session (the envelope's field 5). */
    public static Reply pb(MessageLite result, String feedsSession) {
        return envelope(0, null, result.toByteString(), feedsSession);
    }

    /** A failure the app reads from the envelope: a non-zero ret and its message. */
    public static Reply error(int ret, String message) {
        return envelope(ret, message, ByteString.EMPTY, null);
    }

    private static Reply envelope(int ret, String errmsg, ByteString result, String feedsSession) {
        if (ret == 0 && result.isEmpty()) {
            // the app reads empty payload bytes as no result
            throw new IllegalArgumentException("empty payload");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            out.writeInt32(1, ret);
            out.writeInt32(2, 1);
            if (errmsg != null) {
                out.writeString(3, errmsg);
            }
            out.writeBytes(4, result);
            if (feedsSession != null) {
                out.writeString(5, feedsSession);
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "application/x-protobuf", bytes.toByteArray());
    }

    /** A JSON reply, for the callers that read JSON. */
    public Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8",
                gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
                request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            Handler handler = routes.get(request.method + " " + path);
            if (handler == null) {
                handler = routes.get("* " + path);
            }
            if (handler == null) {
                System.err.println("ContentServer: no such path: " + request.method + " " + path);
                reply = new Reply(404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                reply = handler.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

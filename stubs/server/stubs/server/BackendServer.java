// Stand-in for the app's backend (its servers can't be had here): a small JDK HTTP server on this machine that
// answers the app's API calls from its own data files (stubs/server/data). Tests call BackendServer.start();
// by hand: run the class stubs.server.BackendServer (see README).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static HttpServer server;

    private BackendServer() {}

    /** The route groups; each registers its own contexts. */
    private static List<Consumer<HttpServer>> routes() {
        return Arrays.asList(AppRoutes::register, SpeedRoutes::register, PetRoutes::register);
    }

    /**
     * Starts the server once, on the port of the app's backend_url setting. Robolectric loads this class anew in each
     * of its sandboxes: where the port is taken, the copy of another sandbox of this JVM is already serving.
     */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        URI uri = URI.create(setting("backend_url"));
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        } catch (BindException e) {
            return;
        }
        for (Consumer<HttpServer> route : routes()) route.accept(server);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in on " + setting("backend_url"));
    }

    /** A string of the app's res/values/config.xml. */
    public static String setting(String name) throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
        if (!m.find()) throw new IOException("no setting " + name);
        return m.group(1);
    }

    /** A data file of the stand-in. */
    public static Path data(String name) {
        return Paths.get("stubs/server/data", name);
    }

    /** The query parameters and, for a form or JSON-less POST, the form fields. */
    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void reply(HttpExchange ex, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

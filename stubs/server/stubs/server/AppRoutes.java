// Stand-in for the app's backend (part of stubs.server.BackendServer): the agreement list, the version info and the
// feedback routes, answering from stubs/server/data (feedback is kept in FEEDBACK and answered with a message).
package stubs.server;

import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppRoutes {
    /** The feedback bodies received, newest last. */
    public static final List<String> FEEDBACK = new CopyOnWriteArrayList<>();
    /** The version info the server offers (the configValue JSON). */
    public static Path versionData = BackendServer.data("version.json");

    private AppRoutes() {}

    static void register(HttpServer server) {
        server.createContext("/agreement/list", ex -> BackendServer.reply(ex, 200,
                "{\"code\":200,\"data\":" + read(BackendServer.data("agreements.json")) + "}"));
        server.createContext("/version/check", ex -> {
            ex.getRequestBody().readAllBytes();
            String info = read(versionData).trim().replace("\\", "\\\\").replace("\"", "\\\"");
            BackendServer.reply(ex, 200, "{\"code\":200,\"data\":{\"status\":1,\"configValue\":\"" + info + "\"}}");
        });
        server.createContext("/feedback", ex -> {
            FEEDBACK.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            BackendServer.reply(ex, 200, "{\"code\":200,\"msg\":\"提交成功，感谢您的反馈\"}");
        });
    }

    private static String read(Path path) throws java.io.IOException {
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }
}

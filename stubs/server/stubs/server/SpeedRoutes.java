// Stand-in for the speed-test backend: /speed/ping answers at once, /speed/download?bytes=N sends N bytes.
package stubs.server;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;

final class SpeedRoutes {
    private SpeedRoutes() {}

    static void register(HttpServer server) {
        server.createContext("/speed/ping", ex -> BackendServer.reply(ex, 200, "{\"pong\":true}"));
        server.createContext("/speed/download", ex -> {
            long bytes = Long.parseLong(BackendServer.params(ex).getOrDefault("bytes", "0"));
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, bytes > 0 ? bytes : -1);
            byte[] chunk = new byte[16384];
            try (OutputStream out = ex.getResponseBody()) {
                for (long left = bytes; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, (int) Math.min(left, chunk.length));
                }
            }
        });
    }
}

// Stand-in for the app's backend (see BackendServer): the account keys of an app id (data/keys.json) and the
// pet list (data/pets.json) of a type, paged, for a known appkey only.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public final class PetRoutes {
    private PetRoutes() {}

    public static void register(HttpServer server) {
        server.createContext("/keys", ex -> {
            JsonElement keys = read("keys.json").getAsJsonObject().get(BackendServer.params(ex).getOrDefault("appId", ""));
            if (keys == null) BackendServer.reply(ex, 404, "{\"code\":1,\"msg\":\"unknown app id\"}");
            else BackendServer.reply(ex, 200, "{\"code\":0,\"data\":" + keys + "}");
        });
        server.createContext("/pets", ex -> {
            Map<String, String> p = BackendServer.params(ex);
            boolean known = false;
            for (Map.Entry<String, JsonElement> app : read("keys.json").getAsJsonObject().entrySet()) {
                known |= app.getValue().getAsJsonObject().get("appkey").getAsString().equals(p.get("appkey"));
            }
            if (!known) {
                BackendServer.reply(ex, 200, "{\"status\":1,\"msg\":\"appkey is not valid\"}");
                return;
            }
            int type = Integer.parseInt(p.getOrDefault("type", "0"));
            int page = Integer.parseInt(p.getOrDefault("page", "1"));
            int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
            JsonArray all = new JsonArray();
            for (JsonElement pet : read("pets.json").getAsJsonArray()) {
                if (pet.getAsJsonObject().get("type").getAsInt() == type) all.add(pet);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
            JsonObject result = new JsonObject();
            result.addProperty("page", page);
            result.addProperty("total", all.size());
            result.add("list", list);
            JsonObject body = new JsonObject();
            body.addProperty("status", 0);
            body.add("result", result);
            BackendServer.reply(ex, 200, new Gson().toJson(body));
        });
    }

    private static JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(BackendServer.data(name)), StandardCharsets.UTF_8));
    }
}

/*
 * Stand-in for the app's backend server: the main API's routes of one area of the app.
 */
package server;

import static server.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeRoutes {

    static void register(MainApi api, Backend backend, Orders orders, JsonObject seed) {
        // The notices of seed.json, newest first; each account keeps which ones it has read.
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            messages.add(e.getAsJsonObject());
        }
        messages.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        Map<String, Set<Integer>> read = new HashMap<>();

        // A page of the message centre; the messages it sends count as read from then on.
        api.post("notification/list/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            int pageNum = r.num("pageNum", 1);
            int pageSize = r.num("pageSize", 8);
            if (pageNum < 1 || pageSize < 1) {
                throw new Api.ApiError(Backend.BAD_REQUEST, "请求参数格式错误");
            }
            JsonArray page = new JsonArray();
            synchronized (read) {
                Set<Integer> seen = read.computeIfAbsent(a.userId, k -> new HashSet<>());
                int from = Math.min((pageNum - 1) * pageSize, messages.size());
                for (JsonObject m : messages.subList(from, Math.min(from + pageSize, messages.size()))) {
                    int id = m.get("id").getAsInt();
                    page.add(obj("id", id, "isread", seen.contains(id) ? 1 : 0,
                            "title", m.get("title").getAsString(),
                            "content", m.get("content").getAsString(),
                            "dateStr", m.get("date").getAsString()));
                    seen.add(id);
                }
            }
            return page;
        });
        // "1" once the account has read every message, for the home screen's new-message dot.
        api.get("notification/isallread/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            synchronized (read) {
                Set<Integer> seen = read.getOrDefault(a.userId, new HashSet<>());
                return obj("status", seen.size() == messages.size() ? "1" : "0");
            }
        });
    }
}

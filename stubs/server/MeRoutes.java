/*
 * Stand-in for the app's backend server: the main API's routes of the user's own screens
 * (feedback, help, loan progress and detail, cancel, settings and updates), and the download
 * host that serves the update packages the version check points to.
 */
package server;

import static server.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MeRoutes {

    /** The order's state does not allow the action (cancel, delete, reason). */
    static final int ORDER_STATE = 1031;

    /** Order status, as the app names them: 0 等待审核 … 3 借款结束, 4 已取消. */
    private static final int CANCELLED = 4;

    private static final String DATE = "yyyy-MM-dd HH:mm";

    static void register(MainApi api, Backend backend, Orders orders, JsonObject seed) {
        JsonArray help = helpAnswers(seed.getAsJsonArray("help"));
        String downloadUrl = startDownloadHost(seed.getAsJsonArray("versions"));

        api.post("user/feedback/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            String content = r.str("content");
            if (content == null || content.trim().isEmpty()) {
                throw new Api.ApiError(Backend.BAD_REQUEST, "反馈内容不能为空");
            }
            backend.addFeedback(a, content);
            return null;
        });

        // One kind of question per request: {"type": n} a help category, {"hot": 1} the hot
        // questions, {"strategy": 1} the small-loan strategies.
        api.post("common/help/", r -> helpOf(help, r.json()));
        // The GET form asks for the same kinds in its query: ?hot=1 or ?strategy=1.
        api.get("common/help/", r -> {
            JsonObject query = new JsonObject();
            for (String key : new String[] {"hot", "strategy"}) {
                if (r.param(key) != null) {
                    query.addProperty(key, r.param(key));
                }
            }
            return helpOf(help, query);
        });

        // Orders waiting, not yet taken or taken are in progress; ended or cancelled ones are old.
        api.post("borrow/order/my/borroworders/onGoing/", r -> page(backend, orders, r, false));
        api.post("borrow/order/my/borroworders/old/", r -> page(backend, orders, r, true));
        api.post("borrow/order/borroworder/detail/{borrowOrderId}/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            return detail(a, orders.get(a, id(r.param("borrowOrderId"))).data);
        });
        api.post("borrow/order/cancel/order/{borrowOrderId}/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            JsonObject order = orders.get(a, id(r.param("borrowOrderId"))).data;
            if (finished(order)) {
                throw new Api.ApiError(ORDER_STATE, "该借款申请已结束，不能取消");
            }
            order.addProperty("status", CANCELLED);
            order.addProperty("cancelDateline", System.currentTimeMillis());
            return null;
        });
        api.post("borrow/order/submit/reason/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            Orders.Order order = orders.get(a, r.num("borrowOrderId", -1));
            String reason = r.str("reason");
            if (reason == null || reason.trim().isEmpty()) {
                throw new Api.ApiError(Backend.BAD_REQUEST, "请选择或填写取消原因");
            }
            if (order.data.get("status").getAsInt() != CANCELLED) {
                throw new Api.ApiError(ORDER_STATE, "该借款申请未取消");
            }
            order.data.addProperty("cancelReason", reason.trim());
            return null;
        });
        api.post("borrow/order/del/borrowOrder/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            Orders.Order order = orders.get(a, r.num("borrowOrderId", -1));
            if (!finished(order.data)) {
                throw new Api.ApiError(ORDER_STATE, "进行中的借款申请不能删除");
            }
            orders.remove(order);
            return null;
        });

        api.post("version/current/for/borrow/", r -> update(seed.getAsJsonArray("versions"), r, downloadUrl));

        api.post("notification/set_switch/", r -> {
            Backend.Account a = backend.user(r.header("accessToken"));
            int status = r.num("status", -1);
            if (status != 0 && status != 1) {
                throw new Api.ApiError(Backend.BAD_REQUEST, "请求参数格式错误");
            }
            backend.setPushSwitch(a, status);
            return null;
        });
    }

    // ---- help ----

    /** The seed's questions in the app's HelpBean form, each keeping its kind for the filters. */
    private static JsonArray helpAnswers(JsonArray seed) {
        JsonArray answers = new JsonArray();
        for (JsonElement e : seed) {
            JsonObject q = e.getAsJsonObject();
            JsonObject answer = obj("content", q.get("answer").getAsString(),
                    "answerDate", millis(q.get("answerDate").getAsString()),
                    "helpQuestion", obj("content", q.get("question").getAsString(),
                            "questionDate", millis(q.get("questionDate").getAsString()),
                            "tagList", q.get("tags")));
            answers.add(obj("type", q.get("type").getAsInt(), "hot", q.get("hot").getAsBoolean(),
                    "strategy", q.get("strategy").getAsBoolean(), "answer", answer));
        }
        return answers;
    }

    private static JsonArray helpOf(JsonArray help, JsonObject query) {
        String key = query.has("type") ? "type" : query.has("hot") ? "hot" : query.has("strategy") ? "strategy" : null;
        if (key == null) {
            throw new Api.ApiError(Backend.BAD_REQUEST, "请求参数格式错误");
        }
        int value = id(query.get(key).getAsString());
        JsonArray list = new JsonArray();
        for (JsonElement e : help) {
            JsonObject q = e.getAsJsonObject();
            boolean wanted = key.equals("type")
                    ? q.get("type").getAsInt() == value
                    : q.get(key).getAsBoolean() == (value != 0);
            if (wanted) {
                list.add(q.get("answer"));
            }
        }
        return list;
    }

    // ---- orders ----

    private static boolean finished(JsonObject order) {
        int status = order.get("status").getAsInt();
        return status == 3 || status == CANCELLED;
    }

    /** One page of the account's orders, newest first: {orders: {total, rows}}. */
    private static JsonObject page(Backend backend, Orders orders, Api.Request r, boolean old) {
        Backend.Account a = backend.user(r.header("accessToken"));
        int pageNum = r.num("pageNum", 1);
        int pageSize = r.num("pageSize", 8);
        if (pageNum < 1 || pageSize < 1) {
            throw new Api.ApiError(Backend.BAD_REQUEST, "请求参数格式错误");
        }
        List<JsonObject> matching = new ArrayList<>();
        for (Orders.Order order : orders.of(a)) {
            if (finished(order.data) == old) {
                matching.add(row(order.data));
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matching.size(), pageNum * pageSize); i++) {
            rows.add(matching.get(i));
        }
        return obj("orders", obj("total", matching.size(), "rows", rows));
    }

    /** A list row, with the isAuth flag the loan flow gave the order (0 when it gave none). */
    private static JsonObject row(JsonObject order) {
        return obj("id", order.get("id"), "amount", number(order, "amount"),
                "submitDateline", order.get("submitDateline"), "length", text(order, "length"),
                "orderNo", order.get("orderNo"), "status", order.get("status"),
                "isAuth", order.has("isAuth") ? order.get("isAuth").getAsInt() : 0);
    }

    /** The LoanDetailBean model, the fields the loan flow left out made from the order's data. */
    private static JsonObject detail(Backend.Account a, JsonObject order) {
        int status = order.get("status").getAsInt();
        JsonArray men = order.has("businessMenVOList") ? order.getAsJsonArray("businessMenVOList") : new JsonArray();
        JsonObject detail = obj("submitDateline", order.get("submitDateline"), "status", status,
                "orderName", order.has("orderName") ? text(order, "orderName") : "借款申请",
                "orderNo", order.get("orderNo"), "amount", number(order, "amount"),
                "length", text(order, "length"), "isFinished", finished(order) ? 1 : 0,
                "progressTag", status == 1 ? 2 : status == 2 || status == 3 ? 3 : 0,
                "acceptOrderCount", men.size(), "businessMenVOList", men);
        detail.add("baseMessage", obj("userInfo", join(" ", text(order, "name"), text(order, "idNumber")),
                "creditInfo", text(order, "creditRecord"),
                "jobInfo", join(" ", job(order), text(order, "workProvince") + text(order, "workCity")),
                "propertyInfo", join("，", yes(order, "hasHouse", "有房产"), yes(order, "hasCar", "有车产")),
                "identificationInfo", join("、", a.isVerify == 1 ? "实名认证" : "",
                        a.socialSecurityIdentify == 1 ? "社保认证" : "",
                        a.providentFundIdentify == 1 ? "公积金认证" : "")));
        // Newest first: the app marks the first row as the current step.
        JsonArray progress = new JsonArray();
        if (order.has("cancelReason")) {
            progress.add(step("取消原因：" + text(order, "cancelReason"), order.get("cancelDateline").getAsLong()));
        }
        if (status == CANCELLED) {
            progress.add(step("借款申请已取消", order.get("cancelDateline").getAsLong()));
        }
        progress.add(step("借款申请已提交，等待审核", order.get("submitDateline").getAsLong()));
        detail.add("progress", progress);
        return detail;
    }

    private static JsonObject step(String message, long time) {
        return obj("message", message, "time", new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(time)));
    }

    private static String job(JsonObject order) {
        int job = order.has("job") ? order.get("job").getAsInt() : 0;
        return job == 1 ? "上班族" : job == 2 ? "做生意" : "";
    }

    private static String yes(JsonObject order, String name, String text) {
        return order.has(name) && order.get(name).getAsInt() == 1 ? text : "";
    }

    private static String text(JsonObject order, String name) {
        JsonElement e = order.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double number(JsonObject order, String name) {
        JsonElement e = order.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** The non-empty parts joined, "" when all are empty. */
    private static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!part.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : separator).append(part);
            }
        }
        return sb.toString();
    }

    // ---- updates ----

    /**
     * The newest release of the asked app type and device; an update is forced when any release
     * newer than the installed one is.
     */
    private static JsonObject update(JsonArray versions, Api.Request r, String downloadUrl) {
        int installed = r.num("androidVersionCode", 0);
        JsonObject newest = null;
        boolean forced = false;
        for (JsonElement e : versions) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("app").getAsString().equals("borrow")
                    || v.get("appType").getAsInt() != r.num("appType", -1)
                    || !v.get("deviceType").getAsString().equals(r.str("deviceType"))) {
                continue;
            }
            int code = v.get("versionCode").getAsInt();
            if (newest == null || code > newest.get("versionCode").getAsInt()) {
                newest = v;
            }
            forced |= code > installed && v.get("forced").getAsInt() == 1;
        }
        if (newest == null) {
            throw new Api.ApiError(Backend.BAD_REQUEST, "不支持的应用类型");
        }
        int code = newest.get("versionCode").getAsInt();
        return obj("needUpdate", code > installed ? 1 : 0, "forced", forced ? 1 : 0,
                "appVersion", newest.get("versionName").getAsString(), "androidVersionCode", code,
                "description", newest.get("description").getAsString(),
                "url", downloadUrl + newest.get("apkFile").getAsString());
    }

    /**
     * Serves each release's package, made at start as a small zip, on a port of its own (the
     * envelope APIs answer JSON only); returns the base URL of the files.
     */
    private static String startDownloadHost(JsonArray versions) {
        Map<String, byte[]> files = new HashMap<>();
        for (JsonElement e : versions) {
            JsonObject v = e.getAsJsonObject();
            files.put("/" + v.get("apkFile").getAsString(), zip(v.get("versionName").getAsString()));
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                byte[] bytes = files.get(exchange.getRequestURI().getPath());
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (bytes != null) {
                        out.write(bytes);
                    }
                }
            });
            http.start();
            return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the download host", e);
        }
    }

    private static byte[] zip(String versionName) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Stand-in update package " + versionName + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    // ---- values ----

    private static int id(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            throw new Api.ApiError(Backend.BAD_REQUEST, "请求参数格式错误");
        }
    }

    /** A seed date, read in the server's time zone. */
    private static long millis(String date) {
        try {
            return new SimpleDateFormat(DATE, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad seed date " + date, e);
        }
    }
}

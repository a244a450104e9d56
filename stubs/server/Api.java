/*
 * Stand-in for the app's backend server: the routing shared by its two APIs. Each API is a route
 * table (method + path relative to the API root, "{name}" segments allowed) whose handlers return
 * the model of a success reply or throw ApiError; this class wraps both in the API's envelope.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

abstract class Api implements HttpHandler {

    /** Answers one route: returns the success model (null for none, or a {@link Reply}). */
    interface Handler {
        Object handle(Request request);
    }

    private final String root;
    private final String codeName;
    private final String messageName;
    private final String modelName;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    /**
     * @param root the API's path, e.g. /api/app/next/
     * @param codeName the envelope's names for the code, message and model
     */
    Api(String root, String codeName, String messageName, String modelName) {
        this.root = root;
        this.codeName = codeName;
        this.messageName = messageName;
        this.modelName = modelName;
    }

    void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    /** A success reply with its own message instead of "SUCCESS". */
    static Reply ok(String message, Object model) {
        return new Reply(message, model);
    }

    static final class Reply {
        final String message;
        final Object model;

        private Reply(String message, Object model) {
            this.message = message;
            this.model = model;
        }
    }

    /** A failure reply: the code and message go into the envelope, with an optional model. */
    static final class ApiError extends RuntimeException {
        final int code;
        final Object model;

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, Object model) {
            super(message, null, false, false);
            this.code = code;
            this.model = model;
        }
    }

    /** One request: its path and query parameters, headers and JSON body. */
    static final class Request {
        private final HttpExchange exchange;
        private final Map<String, String> params;
        private final JsonElement body;

        Request(HttpExchange exchange, Map<String, String> params, JsonElement body) {
            this.exchange = exchange;
            this.params = params;
            this.body = body;
        }

        /** A header's value, or null when it is absent. */
        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A "{name}" path segment or a query parameter, or null. */
        String param(String name) {
            return params.get(name);
        }

        /** The whole body: JsonNull when empty; an array for list bodies. */
        JsonElement body() {
            return body;
        }

        /** The body as an object; an empty one when the body is not an object. */
        JsonObject json() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A body field as text (numbers included), or null when absent. */
        String str(String name) {
            JsonElement e = json().get(name);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            if (!e.isJsonPrimitive()) {
                throw new ApiError(Backend.BAD_REQUEST, "请求参数格式错误");
            }
            return e.getAsString();
        }

        /** A body field as an int (1.0 is accepted as 1), or the default when absent. */
        int num(String name, int defaultValue) {
            String s = str(name);
            if (s == null || s.isEmpty()) {
                return defaultValue;
            }
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new ApiError(Backend.BAD_REQUEST, "请求参数格式错误");
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getRawPath().substring(root.length());
            Map<String, String> params = new HashMap<>();
            Handler handler = find(exchange.getRequestMethod() + " " + path, params);
            if (handler == null) {
                status = 404;
                reply = envelope(404, "接口不存在", null);
            } else {
                readQuery(exchange.getRequestURI().getRawQuery(), params);
                Object result = handler.handle(new Request(exchange, params, readBody(exchange)));
                reply = result instanceof Reply
                        ? envelope(200, ((Reply) result).message, ((Reply) result).model)
                        : envelope(200, "SUCCESS", result);
            }
        } catch (ApiError e) {
            reply = envelope(e.code, e.getMessage(), e.model);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = envelope(500, "服务器内部错误", null);
        }
        byte[] bytes = StubServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        // One exchange a connection: the JDK server may close an idle kept-alive connection just
        // as a client reuses it, and a POST sent on it is then lost.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject envelope(int code, String message, Object model) {
        return StubServer.obj(codeName, code, messageName, message, modelName, model);
    }

    /** Exact routes first, then routes with "{name}" segments, whose values go into params. */
    private Handler find(String key, Map<String, String> params) {
        Handler exact = routes.get(key);
        if (exact != null) {
            return exact;
        }
        String[] wanted = key.split("/", -1);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("/", -1);
            if (pattern.length != wanted.length || !route.getKey().contains("{")) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean matches = true;
            for (int i = 0; i < pattern.length && matches; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), decode(wanted[i]));
                } else {
                    matches = pattern[i].equals(wanted[i]);
                }
            }
            if (matches) {
                params.putAll(found);
                return route.getValue();
            }
        }
        return null;
    }

    private static void readQuery(String rawQuery, Map<String, String> params) {
        if (rawQuery == null) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static JsonElement readBody(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw new ApiError(Backend.BAD_REQUEST, "请求参数格式错误");
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}

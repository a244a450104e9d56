/*
 * Stand-in for the app's backend server: one local HTTP server that serves both of the app's
 * APIs from in-memory state. The main API (ApiService, envelope {resultCode, resultMessage,
 * resultModel}) lives under /api/app/next/, the web-loan API (PayLoanService, envelope
 * {code, msg, data}) under /api/app/. Catalogue data comes from seed.json on the class path.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * The running server. {@link #start(int)} binds it to 127.0.0.1; {@link #main()} and
 * {@link #web()} give a test the state of each API (SMS codes, token lifetime, sessions).
 */
public final class StubServer {

    /** Path of the main API under {@link #baseUrl()}. */
    public static final String MAIN_API_PATH = "/api/app/next/";
    /** Path of the web-loan API under {@link #baseUrl()}. */
    public static final String WEB_API_PATH = "/api/app/";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend main;
    private final Backend web;

    private StubServer(HttpServer http, ExecutorService executor, Backend main, Backend web) {
        this.http = http;
        this.executor = executor;
        this.main = main;
        this.web = web;
    }

    /**
     * Starts the server on 127.0.0.1. Port 0 picks any free port; {@link #port()} tells which.
     */
    public static StubServer start(int port) {
        JsonObject seed = loadSeed();
        // Each API keeps its own accounts, as the two backends do. The rules and texts are the
        // ones the app's own screens check before sending.
        Backend main = new Backend("sms", Pattern.compile("[A-Za-z0-9]{8,16}"),
                "请输入合法的手机号", "密码必须是8-16位且只能字母与数字");
        Backend web = new Backend("web sms", Pattern.compile("\\S{6,16}"),
                "请输入正确格式的手机号", "请输入不包含空格的6-16位的密码格式");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            // The longest matching context wins, so /api/app/next/ never reaches the web-loan API.
            http.createContext(MAIN_API_PATH, new MainApi(main, seed));
            http.createContext(WEB_API_PATH, new WebLoanApi(web, seed));
            // One worker thread: requests are handled one at a time, in arrival order.
            ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            http.start();
            return new StubServer(http, executor, main, web);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on port " + port, e);
        }
    }

    private static JsonObject loadSeed() {
        InputStream in = StubServer.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            throw new IllegalStateException("/server/seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For example http://127.0.0.1:18123, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** State behind the main API. */
    public Backend main() {
        return main;
    }

    /** State behind the web-loan API. */
    public Backend web() {
        return web;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Builds a JSON object from name/value pairs, the values mapped the way Gson maps fields.
     */
    static JsonObject obj(Object... nameValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < nameValues.length; i += 2) {
            o.add((String) nameValues[i], GSON.toJsonTree(nameValues[i + 1]));
        }
        return o;
    }

    /** Usage: {@code java -cp ... server.StubServer [port]}; port 0 or none picks a free one. */
    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server listening on " + server.baseUrl()
                + " (main API " + MAIN_API_PATH + ", web-loan API " + WEB_API_PATH + ")");
    }
}

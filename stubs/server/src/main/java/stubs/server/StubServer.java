/*
 * The stand-in server (stubs/server), written for this project from the app's callers, because the
 * cloud, the CDN and the heating controllers the app talks to cannot be had here. One process, all
 * state in memory (State):
 *   http://127.0.0.1:PORT/api/v1/...  the cloud API (CloudApi), for -Dlorvinix.api.url
 *   http://127.0.0.1:PORT/...         the CDN (files, legal documents, manuals, uploads), for -Dlorvinix.cdn.url
 *   http://127.0.0.1:OTHER/api/1.0/.. each system's controller on a port of its own (ControllerApi);
 *                                     the systems the cloud hands out carry that url.
 *   http://127.0.0.1:AP/api/1.0/...   the controller of the boiler whose Wi-Fi access point is open, at the
 *                                     access point's gateway, for -Dlorvinix.controller.<gateway>
 * Start it with "mvn -q -pl stubs/server compile exec:java@stub-server" (port: -Dstubs.port, default 8090; 0 = any
 * free port), or in-process from a test: StubServer.start(0).
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class StubServer implements AutoCloseable {
    private final State state = new State();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final ControllerApi controllers = new ControllerApi(state, executor);
    private final CloudApi cloud = new CloudApi(state, controllers);
    private final HttpServer server;
    private final String accessPoint;
    /** Folder whose files the CDN serves too (the app's assets), or null. */
    private final Path assets;

    private StubServer(int port, Path assets) throws IOException {
        this.assets = assets;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", http -> serve(http, this::route));
        server.setExecutor(executor);
        server.start();
        String root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        state.apiBase = root + "api/v1/";
        state.cdnBase = root;
        state.controllerFactory = controllers::start;
        accessPoint = controllers.startAccessPoint();
    }

    /**
     * Starts a server on 127.0.0.1 (port 0: a free one). Its CDN also serves the files of the app's
     * src/main/assets, found from the working folder (or -Dstubs.assets).
     */
    public static StubServer start(int port) throws IOException {
        String dir = System.getProperty("stubs.assets");
        Path assets = dir != null ? Path.of(dir) : Stream.of("src/main/assets", "../src/main/assets", "../../src/main/assets")
                .map(Path::of).filter(Files::isDirectory).findFirst().orElse(null);
        return new StubServer(port, assets);
    }

    /** The cloud API base, as -Dlorvinix.api.url wants it (with a trailing slash). */
    public String apiUrl() {
        return state.apiBase;
    }

    /** The CDN host, as -Dlorvinix.cdn.url wants it (no trailing slash). */
    public String cdnUrl() {
        return state.cdnBase.substring(0, state.cdnBase.length() - 1);
    }

    /** The gateway of the boiler's Wi-Fi access point (State.openAccessPoint), for -Dlorvinix.controller.<gateway>. */
    public String accessPointUrl() {
        return accessPoint;
    }

    /** The server's state: to set up accounts, systems, invitations and alarms in tests, and to look at mails. */
    public State state() {
        return state;
    }

    @Override
    public void close() {
        controllers.stop();
        server.stop(0);
        executor.shutdownNow();
    }

    interface Handler {
        void handle(Exchange ex) throws IOException;
    }

    /** Runs a handler; an HttpError becomes its status with {"error": reason}, anything else a 500. */
    static void serve(HttpExchange http, Handler handler) {
        Exchange ex = new Exchange(http);
        try {
            handler.handle(ex);
        } catch (Exchange.HttpError e) {
            JsonObject o = new JsonObject();
            o.addProperty("error", e.getMessage());
            try {
                ex.sendJson(e.status, o);
            } catch (IOException ignored) {
                // the client went away
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendJson(500, new JsonObject());
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            http.close();
        }
    }

    private void route(Exchange ex) throws IOException {
        if (ex.path.startsWith(CloudApi.PREFIX)) {
            cloud.handle(ex);
        } else {
            cdn(ex);
        }
    }

    // ------------------------------------------------------------------ CDN

    private void cdn(Exchange ex) throws IOException {
        String path = ex.path.startsWith("/") ? ex.path.substring(1) : ex.path;
        if (path.contains("..")) throw new Exchange.HttpError(400, "bad path");
        synchronized (state) {
            if (path.startsWith("uploads/") && ex.method.equals("PUT")) {
                upload(ex, path.substring("uploads/".length()));
                return;
            }
            if (!ex.method.equals("GET") && !ex.method.equals("HEAD")) throw new Exchange.HttpError(405, "method not allowed");
            State.StoredFile f = state.files.get(path);
            if (f != null) {
                ex.send(200, f.contentType, f.data);
                return;
            }
            String[] seg = path.split("/");
            if (seg.length == 4 && seg[0].equals("legal")) {
                State.LegalDocument d = state.legalDocuments.get(seg[1]);
                if (d == null || !d.version.equals(seg[2])) throw new Exchange.HttpError(404, "no such document");
                String title = d.type.equals("terms_of_service") ? "Terms of service" : "Privacy policy";
                ex.send(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html lang=\"" + seg[3].replace(".html", "")
                        + "\"><head><title>" + title + "</title></head><body><h1>" + title + " " + d.version + "</h1><p>"
                        + d.text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("manuals.json")) {
                JsonObject urls = new JsonObject();
                for (String lang : new String[]{"en", "de"}) urls.addProperty(lang, state.cdnBase + "manuals/" + lang + ".html");
                JsonObject o = new JsonObject();
                o.add("urls", urls);
                ex.sendJson(200, o);
                return;
            }
            if (seg.length == 2 && seg[0].equals("manuals") && seg[1].endsWith(".html")) {
                ex.send(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body><h1>Manual</h1><p>Operating manual ("
                        + seg[1].replace(".html", "") + ").</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        Path file = assetFor(path);
        // the CDN holds a parameter file for every language the app offers: English where none is translated
        if (file == null && path.matches("translations/[\\w-]+-parameters\\.json")) file = assetFor("translations/en-parameters.json");
        if (file == null) throw new Exchange.HttpError(404, "no such file");
        ex.send(200, path.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream", Files.readAllBytes(file));
    }

    /**
     * An asset for a CDN path: the same path below the assets folder, else the one file of that name
     * (so parameters/levels.json is levels/levels.json and parameters/demo.json is demo/demo.json).
     */
    private Path assetFor(String path) throws IOException {
        if (assets == null || path.isEmpty()) return null;
        Path direct = assets.resolve(path).normalize();
        if (direct.startsWith(assets) && Files.isRegularFile(direct)) return direct;
        String name = Path.of(path).getFileName().toString();
        try (Stream<Path> all = Files.walk(assets)) {
            return all.filter(p -> Files.isRegularFile(p) && p.getFileName().toString().equals(name)).findFirst().orElse(null);
        }
    }

    /** The PUT to a presigned URL: the body must have the announced size and MD5 (Content-MD5 of the presign). */
    private void upload(Exchange ex, String key) throws IOException {
        State.Upload u = state.uploads.get(key);
        if (u == null) throw new Exchange.HttpError(404, "no such upload");
        byte[] data = ex.bytes();
        String md5;
        try {
            md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (data.length != u.byteSize) throw new Exchange.HttpError(400, "size differs from the presigned one");
        if (!md5.equals(u.checksum)) throw new Exchange.HttpError(400, "checksum differs from the presigned one");
        u.data = data;
        ex.sendEmpty(200);
    }

    // ------------------------------------------------------------------ command line

    /** Starts the server with one confirmed account and one system, prints how to reach them, and waits. */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("stubs.port", args.length > 0 ? args[0] : "8090"));
        StubServer s = start(port);
        String email = System.getProperty("stubs.email", "user@example.org");
        String password = System.getProperty("stubs.password", "password123");
        State.SystemRecord system;
        synchronized (s.state) {
            s.state.createAccount(email, password, "Test User", true);
            system = s.state.createSystem(email, "My house", "Vienna");
        }
        System.out.println("[stub-server] cloud API   -Dlorvinix.api.url=" + s.apiUrl());
        System.out.println("[stub-server] CDN         -Dlorvinix.cdn.url=" + s.cdnUrl());
        System.out.println("[stub-server] account     " + email + " / " + password);
        System.out.println("[stub-server] system      " + system.name + " at " + system.url
                + " (controller login " + system.username() + " / " + system.password() + ")");
        System.out.println("[stub-server] assets      " + (s.assets == null ? "none" : s.assets.toAbsolutePath()));
        Thread.currentThread().join();
    }
}

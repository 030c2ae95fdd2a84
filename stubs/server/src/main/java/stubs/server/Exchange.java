/*
 * Part of the stand-in server (stubs/server), written for this project from the app's callers: one
 * HTTP request and its answer (method, path, query, headers, JSON body), over the JDK's HttpServer.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Exchange {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final HttpExchange http;
    final String method;
    /** The decoded path, without the query. */
    final String path;
    final String rawQuery;
    final Map<String, String> query = new LinkedHashMap<>();
    private byte[] body;

    Exchange(HttpExchange http) {
        this.http = http;
        this.method = http.getRequestMethod().toUpperCase();
        this.path = http.getRequestURI().getPath();
        this.rawQuery = http.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(k), decode(v));
            }
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    String query(String name) {
        return query.get(name);
    }

    /** The query parameter, or a 400 when it is missing. */
    String requireQuery(String name) {
        String v = query.get(name);
        if (v == null) throw new HttpError(400, "missing query parameter " + name);
        return v;
    }

    byte[] bytes() throws IOException {
        if (body == null) {
            try (InputStream in = http.getRequestBody()) {
                body = in.readAllBytes();
            }
        }
        return body;
    }

    /** The body as a JSON object; an empty body is an empty object, anything else not an object a 400. */
    JsonObject json() throws IOException {
        byte[] b = bytes();
        if (b.length == 0) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(new String(b, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new HttpError(400, "JSON object expected");
            return e.getAsJsonObject();
        } catch (com.google.gson.JsonParseException ex) {
            throw new HttpError(400, "malformed JSON");
        }
    }

    void sendJson(int status, Object value) throws IOException {
        JsonElement tree = value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
        send(status, "application/json; charset=utf-8", GSON.toJson(tree).getBytes(StandardCharsets.UTF_8));
    }

    void sendEmpty(int status) throws IOException {
        http.sendResponseHeaders(status, -1);
        http.close();
    }

    void send(int status, String contentType, byte[] data) throws IOException {
        http.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(method)) {
            http.sendResponseHeaders(status, -1);
        } else {
            http.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            if (data.length > 0) {
                try (OutputStream out = http.getResponseBody()) {
                    out.write(data);
                }
            }
        }
        http.close();
    }

    /** An answer other than success: status and a short reason, sent as {"error": reason}. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }
}

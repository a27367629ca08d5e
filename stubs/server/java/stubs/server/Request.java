package stubs.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for nothing: one HTTP request to the backend stand-in, read once (method, decoded
 * path, query parameters, headers, body).
 */
public final class Request {
    public final String method;
    public final String path;
    /** Decoded query parameters; a repeated name keeps its first value. */
    public final Map<String, String> query;
    /** Header names are matched case-insensitively. */
    public final Headers headers;
    public final String body;
    private final String rawQuery;

    private Request(String method, String path, Map<String, String> query, Headers headers, String body, String rawQuery) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.rawQuery = rawQuery;
    }

    static Request from(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                parseQuery(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders(), body,
                exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.putIfAbsent(name, value);
        }
        return query;
    }

    /** Every value of a repeated query parameter, in order (empty when absent). */
    public java.util.List<String> rawQuery(String name) {
        java.util.List<String> values = new java.util.ArrayList<>();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                    values.add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    /** The first value of a header, or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }
}

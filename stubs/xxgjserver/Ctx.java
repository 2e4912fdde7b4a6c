// Part of the app's replacement server: one request (params, files, token, user) and the reply helpers.
package xxgjserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Ctx {
    private static final Pattern NAME = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");

    public static class Part {
        public String filename;
        public String contentType;
        public byte[] data;
    }

    public final StubServer server;
    public final Store store;
    public final HttpExchange ex;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    public final String token;

    Ctx(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.store = server.store;
        this.ex = ex;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.contains("json")) {
            parseJson(new String(body, StandardCharsets.UTF_8));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String t = ex.getRequestHeaders().getFirst("token");
        if (t == null || t.isEmpty()) {
            t = params.get("token");
        }
        token = t == null || t.isEmpty() ? null : t;
    }

    private void parseForm(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private void parseJson(String s) {
        JsonElement root = s.trim().isEmpty() ? null : JsonParser.parseString(s);
        if (root != null && root.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) {
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        // ISO-8859-1 maps bytes one to one, so file data survives the split
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) {
                continue;
            }
            String head = part.substring(0, h);
            byte[] data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(StandardCharsets.ISO_8859_1);
            Matcher f = FILENAME.matcher(head);
            if (f.find()) {
                Part p = new Part();
                p.filename = f.group(1);
                Matcher t = TYPE.matcher(head);
                p.contentType = t.find() ? t.group(1) : "application/octet-stream";
                p.data = data;
                files.put(n.group(1), p);
            } else {
                params.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public Integer intParam(String name) {
        BigDecimal d = decimal(name);
        return d == null ? null : d.intValue();
    }

    public Double doubleParam(String name) {
        BigDecimal d = decimal(name);
        return d == null ? null : d.doubleValue();
    }

    private BigDecimal decimal(String name) {
        String v = params.get(name);
        try {
            return v == null || v.trim().isEmpty() ? null : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public JsonElement json(String name) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? null : JsonParser.parseString(v);
    }

    public User user() {
        return store.userByToken(token);
    }

    public User login() {
        User u = user();
        if (u == null) {
            throw new StubServer.Fail(1001, "请先登录");
        }
        return u;
    }

    public JsonObject ok(Object data) {
        JsonObject o = reply(0, "操作成功");
        o.add("data", StubServer.GSON.toJsonTree(data));
        return o;
    }

    public JsonObject page(int total, Object rows) {
        JsonObject o = reply(0, "操作成功");
        o.addProperty("total", total);
        o.add("rows", StubServer.GSON.toJsonTree(rows));
        return o;
    }

    public JsonObject fail(int code, String msg) {
        return reply(code, msg);
    }

    static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}

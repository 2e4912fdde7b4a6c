// The app's replacement server (the real one can't be had): JDK HttpServer + gson, data in memory.
package xxgjserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler {
        Object handle(Ctx c) throws Exception;
    }

    public static class Fail extends RuntimeException {
        final JsonObject reply;

        public Fail(int code, String msg) {
            super(msg);
            reply = Ctx.reply(code, msg);
        }
    }

    public Store store;
    private final HttpServer http;
    private final String base;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(HttpServer http, String base, Store store) {
        this.http = http;
        this.base = base;
        this.store = store;
    }

    private static Routes[] areas() {
        return new Routes[]{new SysConfigRoutes(), new UserRoutes(), new FileRoutes(), new AddressRoutes(), new InvoiceRoutes(), new UpdateRoutes(), new IndexRoutes(), new GoodsRoutes(), new CollectRoutes(), new CartRoutes(), new MessageRoutes(), new WuliuRoutes(), new PointRoutes(), new OrderRoutes(), new RechargeRoutes()};
    }

    public static StubServer start(int port) {
        try {
            Store store = Store.load();
            StubServer s = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), basePath(), store);
            for (Routes r : areas()) {
                r.register(s);
            }
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + base;
    }

    public void reset() {
        store = Store.load();
    }

    public void stop() {
        http.stop(0);
    }

    private static URL property() {
        String p = System.getProperty("xxgj.server");
        try {
            return p == null || p.isEmpty() ? null : new URL(p);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("xxgj.server: " + p, e);
        }
    }

    private static String basePath() {
        URL u = property();
        return u == null ? "/xxgj" : u.getPath().replaceAll("/+$", "");
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (h == null && e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                h = e.getValue();
            }
        }
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = path.startsWith(base + "/") ? find(path.substring(base.length())) : null;
            if (h == null) {
                status = 404;
                out = Ctx.reply(404, "接口不存在：" + path);
            } else {
                try {
                    out = h.handle(new Ctx(this, ex));
                } catch (Fail f) {
                    out = f.reply;
                }
                if (out == null) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Ctx.reply(500, "服务器错误：" + e);
        }
        // seed data names this server as {server}
        byte[] b = GSON.toJson(out).replace("{server}", url()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    public static void main(String[] args) {
        URL u = property();
        int port = args.length > 0 ? Integer.parseInt(args[0]) : u != null && u.getPort() > 0 ? u.getPort() : 18080;
        System.out.println("xxgj stub server at " + start(port).url());
    }
}

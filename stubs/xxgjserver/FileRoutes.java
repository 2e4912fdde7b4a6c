// Part of the app's replacement server: file upload (/file/upload), and the uploaded files and the seed's pictures
// (the folder files/ beside seed.json) as static files (/files/<name>).
package xxgjserver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

class FileRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.route("/file/upload", c -> {
            Ctx.Part p = c.files.get("file");
            if (p == null || p.data.length == 0) {
                throw new StubServer.Fail(1, "请选择文件");
            }
            String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : "";
            String name = c.store.nextId("file") + ext.replaceAll("[^.\\w]", "");
            files(c).put(name, p);
            return c.ok(c.server.url() + "/files/" + name);
        });
        s.route("/files/", c -> {
            String path = c.ex.getRequestURI().getPath();
            Ctx.Part p = files(c).get(path.substring(path.lastIndexOf('/') + 1));
            if (p == null) {
                throw new StubServer.Fail(404, "文件不存在");
            }
            c.ex.getResponseHeaders().set("Content-Type", p.contentType);
            c.ex.sendResponseHeaders(200, p.data.length);
            try (OutputStream o = c.ex.getResponseBody()) {
                o.write(p.data);
            }
            return null;
        });
    }

    private static Map<String, Ctx.Part> files(Ctx c) {
        return c.store.table("files", FileRoutes::seedFiles);
    }

    private static Map<String, Ctx.Part> seedFiles() {
        Map<String, Ctx.Part> files = new HashMap<>();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(Store.seedPath().resolveSibling("files"))) {
            for (Path f : dir) {
                Ctx.Part p = new Ctx.Part();
                p.filename = f.getFileName().toString();
                p.contentType = URLConnection.guessContentTypeFromName(p.filename);
                p.data = Files.readAllBytes(f);
                files.put(p.filename, p);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }
}

// Part of the app's replacement server: the home feed (carousels, pictures, categories) and carousel articles.
package xxgjserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class IndexRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.route("/index/get", c -> {
            JsonObject index = c.store.seed.getAsJsonObject("index"), o = new JsonObject(), pic = new JsonObject(), rec = new JsonObject();
            pic.add("content", index.get("pic"));
            for (JsonElement e : c.store.seed("goods")) {
                if (!rec.has("mallItemId") && e.getAsJsonObject().get("isRec").getAsInt() == 1) {
                    rec.add("mallItemId", e.getAsJsonObject().get("id"));
                    rec.add("pic", index.get("recPic"));
                }
            }
            o.add("carousels", c.store.seed("carousels"));
            o.add("pic", pic);
            o.add("mallItemRec", rec);
            o.add("totalCategories", c.store.seed("categories"));
            return c.ok(o);
        });
        s.route("/carousel/getArticle", c -> {
            JsonObject k = c.store.seedById("carousels", c.intParam("id") == null ? 0 : c.intParam("id")), o = new JsonObject();
            if (k == null) {
                throw new StubServer.Fail(1, "文章不存在");
            }
            o.add("title", k.has("articleTitle") ? k.get("articleTitle") : k.get("title"));
            o.addProperty("content", k.has("articleContent") ? k.get("articleContent").getAsString() : "");
            return c.ok(o);
        });
    }
}

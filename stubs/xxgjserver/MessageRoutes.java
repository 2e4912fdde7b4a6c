// Part of the app's replacement server: each user's messages and their read flags.
package xxgjserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MessageRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.route("/message/list", c -> {
            List<JsonObject> mine = mine(c);
            mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return c.page(mine.size(), Catalog.page(c, mine));
        });
        s.route("/message/read", c -> {
            for (JsonObject m : mine(c)) {
                if (m.get("id").getAsInt() == (c.intParam("messageId") == null ? 0 : c.intParam("messageId"))) {
                    m.addProperty("isRead", 1);
                    return c.ok(null);
                }
            }
            throw new StubServer.Fail(1, "消息不存在");
        });
    }

    private static List<JsonObject> mine(Ctx c) {
        User u = c.login();
        List<JsonObject> all = c.store.table("messages", () -> {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonElement e : c.store.seed("messages")) {
                copy.add(e.getAsJsonObject().deepCopy());
            }
            return copy;
        });
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : all) {
            if (m.get("userId").getAsLong() == u.id) {
                mine.add(m);
            }
        }
        return mine;
    }
}

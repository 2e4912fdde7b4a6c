// Part of the app's replacement server: each user's collected goods.
package xxgjserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CollectRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.route("/mallItemCollec/add", c -> {
            User u = c.login();
            of(c.store, u).add(Catalog.item(c.store, id(c)).get("id").getAsLong());
            return c.ok(null);
        });
        s.route("/mallItemCollec/del", c -> {
            of(c.store, c.login()).remove(id(c));
            return c.ok(null);
        });
        s.route("/mallItemCollec/list", c -> {
            List<Long> ids = new ArrayList<>(of(c.store, c.login()));
            JsonArray out = new JsonArray();
            for (int i = ids.size() - 1; i >= 0; i--) {
                JsonObject g = Catalog.item(c.store, ids.get(i)), o = new JsonObject();
                o.add("id", g.get("id"));
                o.add("name", g.get("name"));
                o.add("img", g.get("img"));
                out.add(o);
            }
            return c.ok(out);
        });
    }

    private static long id(Ctx c) {
        Integer id = c.intParam("mallItemId");
        return id == null ? 0 : id;
    }

    // The user's collected mallItemIds, oldest first
    static Set<Long> of(Store s, User u) {
        Map<Long, Set<Long>> all = s.table("collect", HashMap::new);
        return all.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }
}

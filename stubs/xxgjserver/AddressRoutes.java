// Part of the app's replacement server: a user's delivery addresses (/userAddress/*).
package xxgjserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the address routes over one shared table that Store.table builds from deep copies of the
 * addresses seed; every route first requires a login and only touches that user's rows. Adding or
 * modifying needs all six fields non-blank, and marking an address default clears the flag on the
 * user's others.
 */
public class AddressRoutes implements Routes {
    static final String[] FIELDS = {"username", "mobile", "province", "city", "district", "detailAddress"};

    /** Every user's addresses: {id, userId, username, mobile, province, city, district, detailAddress, isDefault 0|1}. */
    public static List<JsonObject> rows(Store store) {
        return store.table("address", () -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.seed("addresses")) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
            return rows;
        });
    }

    public static List<JsonObject> of(Store store, long userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : rows(store)) {
            if (a.get("userId").getAsLong() == userId) {
                mine.add(a);
            }
        }
        return mine;
    }

    static JsonObject get(Ctx c, User u) {
        Integer id = c.intParam("id");
        for (JsonObject a : of(c.store, u.id)) {
            if (id != null && a.get("id").getAsInt() == id) {
                return a;
            }
        }
        throw new StubServer.Fail(1, "地址不存在");
    }

    private static JsonObject save(Ctx c, User u, JsonObject a) {
        for (String k : FIELDS) {
            if (c.param(k) == null || c.param(k).trim().isEmpty()) {
                throw new StubServer.Fail(1, "请填写完整的地址信息");
            }
        }
        for (String k : FIELDS) {
            a.addProperty(k, c.param(k).trim());
        }
        int isDefault = "1".equals(c.param("isDefault")) ? 1 : 0;
        if (isDefault == 1) {
            of(c.store, u.id).forEach(o -> o.addProperty("isDefault", 0));
        }
        a.addProperty("isDefault", isDefault);
        return a;
    }

    @Override
    public void register(StubServer s) {
        s.route("/userAddress/list", c -> c.ok(of(c.store, c.login().id)));
        s.route("/userAddress/get", c -> c.ok(get(c, c.login())));
        s.route("/userAddress/add", c -> {
            User u = c.login();
            JsonObject a = new JsonObject();
            a.addProperty("id", c.store.nextId("address"));
            a.addProperty("userId", u.id);
            rows(c.store).add(save(c, u, a));
            return c.ok(a.get("id"));
        });
        s.route("/userAddress/modify", c -> {
            User u = c.login();
            return c.ok(save(c, u, get(c, u)).get("id"));
        });
        s.route("/userAddress/del", c -> {
            rows(c.store).remove(get(c, c.login()));
            return c.ok(null);
        });
        s.route("/userAddress/setIsDefault", c -> {
            User u = c.login();
            JsonObject a = get(c, u);
            of(c.store, u.id).forEach(o -> o.addProperty("isDefault", 0));
            a.addProperty("isDefault", 1);
            return c.ok(null);
        });
    }
}

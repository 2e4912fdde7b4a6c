// Part of the app's replacement server: the cart and the points cart, and buying an order again.
package xxgjserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps cart rows in one shared list, one row per user and SKU or per user and points item, so
 * adding a good already there only raises its num. Routes find the caller's rows by SKU or points
 * item, or by cart id (failing if absent), and reply through json, which joins a row with its
 * catalog item, SKU, spec text and the discount its quantity earns. Lists come newest first;
 * changing a row's spec merges it into a row already holding that SKU; setNum removes rows given
 * zero or less; queryOrder2 puts an order's items back at its quantities.
 */
public class CartRoutes implements Routes {
    // A cart row: mall goods carry mallItemId and mallItemSkuId, points goods carry pointItemId
    public static class Row {
        public long id, userId;
        public Integer mallItemId, mallItemSkuId, pointItemId;
        public int num;
    }

    public static List<Row> rows(Store s) {
        return s.table("cart", ArrayList::new);
    }

    @Override
    public void register(StubServer s) {
        s.route("/mallCart/add", c -> {
            User u = c.login();
            JsonObject k = Catalog.sku(c.store, c.intParam("mallItemSkuId") == null ? 0 : c.intParam("mallItemSkuId"));
            if (c.intParam("mallItemId") == null || k.get("mallItemId").getAsInt() != c.intParam("mallItemId")) {
                throw new StubServer.Fail(1, "规格不存在");
            }
            add(c.store, u, k.get("mallItemId").getAsInt(), k.get("id").getAsInt(), null, num(c));
            return c.ok(null);
        });
        s.route("/mallCart/pointAdd", c -> {
            User u = c.login();
            add(c.store, u, null, null, Catalog.pointItem(c.store, c.intParam("pointItemId") == null ? 0 : c.intParam("pointItemId")).get("id").getAsInt(), num(c));
            return c.ok(null);
        });
        s.route("/mallCart/list", c -> c.ok(list(c, false)));
        s.route("/mallCart/pointList", c -> c.ok(list(c, true)));
        s.route("/mallCart/setNum", c -> setNum(c, false));
        s.route("/mallCart/setPointNum", c -> setNum(c, true));
        s.route("/mallCart/modifyMallCart", c -> {
            User u = c.login();
            Row r = row(c.store, u, c.intParam("id"));
            JsonObject k = Catalog.skuBySpec(c.store, r.mallItemId, c.param("specValue"));
            Row same = find(c.store, u, k.get("id").getAsInt(), false);
            r.num = num(c);
            r.mallItemSkuId = k.get("id").getAsInt();
            if (same != null && same != r) {
                same.num += r.num;
                rows(c.store).remove(r);
            }
            return c.ok(null);
        });
        s.route("/mallCart/getListById", c -> {
            User u = c.login();
            JsonArray out = new JsonArray();
            out.add(json(c.store, row(c.store, u, c.intParam("id"))));
            return c.ok(out);
        });
        // The order's items go back into the cart at the order's quantities; the reply is those rows
        s.route("/mallOrder/queryOrder2", c -> {
            User u = c.login();
            List<JsonObject> orders = Orders.mall(c.store);
            for (JsonObject o : orders) {
                if (o.get("userId").getAsLong() == u.id && o.get("orderNo").getAsString().equals(c.param("orderNo"))) {
                    JsonArray out = new JsonArray();
                    for (JsonElement e : o.getAsJsonArray("mallOrderItemList")) {
                        JsonObject it = e.getAsJsonObject();
                        int sku = it.get("mallItemSkuId").getAsInt();
                        Row r = find(c.store, u, sku, false);
                        if (r == null) {
                            r = add(c.store, u, it.get("mallItemId").getAsInt(), sku, null, 0);
                        }
                        r.num = it.get("num").getAsInt();
                        out.add(json(c.store, r));
                    }
                    return c.ok(out);
                }
            }
            throw new StubServer.Fail(1, "订单不存在");
        });
    }

    private static int num(Ctx c) {
        Integer n = c.intParam("num");
        if (n == null || n < 1) {
            throw new StubServer.Fail(1, "请输入购买数量");
        }
        return n;
    }

    private static Row add(Store s, User u, Integer mallItemId, Integer skuId, Integer pointItemId, int num) {
        Row r = find(s, u, skuId != null ? skuId : pointItemId, pointItemId != null);
        if (r == null) {
            r = new Row();
            r.id = s.nextId("cart");
            r.userId = u.id;
            r.mallItemId = mallItemId;
            r.mallItemSkuId = skuId;
            r.pointItemId = pointItemId;
            rows(s).add(r);
        }
        r.num += num;
        return r;
    }

    // The user's row of a SKU, or of a points good
    private static Row find(Store s, User u, int id, boolean point) {
        for (Row r : rows(s)) {
            Integer key = point ? r.pointItemId : r.mallItemSkuId;
            if (r.userId == u.id && key != null && key == id) {
                return r;
            }
        }
        return null;
    }

    private static Row row(Store s, User u, Integer id) {
        for (Row r : rows(s)) {
            if (r.userId == u.id && id != null && r.id == id) {
                return r;
            }
        }
        throw new StubServer.Fail(1, "购物车中没有该商品");
    }

    private static JsonArray list(Ctx c, boolean point) {
        User u = c.login();
        JsonArray out = new JsonArray();
        List<Row> rows = rows(c.store);
        for (int i = rows.size() - 1; i >= 0; i--) {
            Row r = rows.get(i);
            if (r.userId == u.id && (r.pointItemId != null) == point) {
                out.add(json(c.store, r));
            }
        }
        return out;
    }

    // items [{mallItemId, mallItemSkuId, num}] (points: mallItemSkuId is the pointItemId); num 0 removes the row
    private static Object setNum(Ctx c, boolean point) {
        User u = c.login();
        JsonElement items = c.json("items");
        boolean removed = false;
        for (JsonElement e : items == null ? new JsonArray() : items.getAsJsonArray()) {
            JsonObject it = e.getAsJsonObject();
            Row r = find(c.store, u, it.get("mallItemSkuId").getAsInt(), point);
            int n = it.get("num").getAsInt();
            if (r != null && n <= 0) {
                rows(c.store).remove(r);
                removed = true;
            } else if (r != null) {
                r.num = n;
            }
        }
        JsonObject reply = c.ok(null);
        reply.addProperty("msg", removed ? "删除成功" : "修改成功");
        return reply;
    }

    // The cart row: the row with its goods, SKU, price and the discount its quantity reaches
    static JsonObject json(Store s, Row r) {
        JsonObject o = new JsonObject();
        o.addProperty("xcId", r.id);
        o.addProperty("num", r.num);
        if (r.pointItemId != null) {
            JsonObject p = Catalog.pointItem(s, r.pointItemId);
            o.addProperty("mallItemId", 0);
            o.addProperty("mallItemSkuId", r.pointItemId);
            o.add("name", p.get("name"));
            o.add("img", p.get("img"));
            o.add("itemSpec", p.get("itemSpec"));
            o.add("needPoint", p.get("needPoint"));
            o.add("price", p.get("needPoint"));
            o.addProperty("discount", 1.0);
            o.addProperty("specNum", 0);
            o.addProperty("specValue", "");
            return o;
        }
        JsonObject g = Catalog.item(s, r.mallItemId), k = Catalog.sku(s, r.mallItemSkuId);
        String spec = Catalog.specValue(s, k);
        o.addProperty("mallItemId", r.mallItemId);
        o.addProperty("mallItemSkuId", r.mallItemSkuId);
        o.add("name", g.get("name"));
        o.add("img", g.get("img"));
        o.addProperty("specValue", spec);
        o.addProperty("sqlServerSpec", spec.replace(';', ' '));
        o.add("price", k.get("price"));
        o.addProperty("discount", Catalog.discount(g, r.num));
        o.addProperty("specNum", Catalog.specs(g).size());
        o.add("ph", k.get("ph"));
        return o;
    }
}

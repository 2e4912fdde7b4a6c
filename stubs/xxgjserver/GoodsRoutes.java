// Part of the app's replacement server: goods list and detail, spec rows, SKUs, discount by quantity, accessory search, points goods.
package xxgjserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class GoodsRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.route("/mallItem/list", c -> {
            Integer isRec = c.intParam("isRec");
            String key = c.param("keyWord");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : c.store.seed("goods")) {
                JsonObject g = e.getAsJsonObject();
                boolean hit = key == null || key.isEmpty() || key.equals(g.get("category").getAsString())
                        || g.get("name").getAsString().contains(key) || g.get("mallItemCategoryName2").getAsString().contains(key);
                if (hit && (isRec == null || isRec == g.get("isRec").getAsInt())) {
                    rows.add(Catalog.goodsJson(c.store, g));
                }
            }
            return c.page(rows.size(), Catalog.page(c, rows));
        });
        StubServer.Handler detail = c -> {
            Integer id = c.intParam("id");
            JsonObject o = Catalog.goodsJson(c.store, Catalog.item(c.store, id == null ? 0 : id));
            User u = c.user();
            if (u != null) {
                o.addProperty("isCollec", CollectRoutes.of(c.store, u).contains(id.longValue()) ? 1 : 0);
            }
            return c.ok(o);
        };
        s.route("/mallItem/get", detail);
        s.route("/console/mallItem/get", detail);
        String[] rows = {"/console/mallItemSku/startSpecList", "/console/mallItemSku/secondSpecList", "/console/mallItemSku/thirdSpecList"};
        for (int i = 0; i < rows.length; i++) {
            int row = i;
            s.route(rows[i], c -> specRow(c, row));
        }
        s.route("/console/mallItemSku/getDetail", c -> {
            JsonObject k = Catalog.skuBySpec(c.store, id(c, "mallItemId"), c.param("specValue")).deepCopy();
            k.addProperty("specValue", Catalog.specValue(c.store, k));
            k.remove("fits");
            k.remove("spec");
            k.addProperty("isDel", 0);
            return c.ok(k);
        });
        s.route("/mallItem/setNum", c -> {
            JsonArray out = new JsonArray();
            JsonElement items = c.json("items");
            for (JsonElement e : items == null ? new JsonArray() : items.getAsJsonArray()) {
                JsonObject it = e.getAsJsonObject().deepCopy();
                it.addProperty("discount", Catalog.discount(Catalog.item(c.store, it.get("mallItemId").getAsLong()), it.get("num").getAsInt()));
                out.add(it);
            }
            return c.ok(out);
        });
        s.route("/fatchiap/search", c -> {
            String ph = c.param("ph") == null ? "" : c.param("ph").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.seed("skus")) {
                JsonObject k = e.getAsJsonObject();
                for (JsonElement f : k.has("fits") ? k.getAsJsonArray("fits") : new JsonArray()) {
                    if (f.getAsString().equalsIgnoreCase(ph)) {
                        JsonObject g = Catalog.item(c.store, k.get("mallItemId").getAsLong());
                        JsonObject o = new JsonObject();
                        o.add("id", g.get("id"));
                        o.add("mallItemId", g.get("id"));
                        o.add("mallItemSkuId", k.get("id"));
                        o.add("name", g.get("name"));
                        o.add("img", g.get("img"));
                        o.add("ph", k.get("ph"));
                        o.add("price", k.get("price"));
                        o.addProperty("specNum", Catalog.specs(g).size());
                        o.addProperty("specValue", Catalog.specValue(c.store, k));
                        o.addProperty("discount", 1.0);
                        o.addProperty("num", 1);
                        out.add(o);
                    }
                }
            }
            return c.ok(out);
        });
        s.route("/pointItem/list", c -> {
            List<JsonElement> all = new ArrayList<>();
            c.store.seed("pointGoods").forEach(all::add);
            return c.page(all.size(), Catalog.page(c, all));
        });
        s.route("/pointItem/get", c -> c.ok(Catalog.pointItem(c.store, id(c, "id"))));
    }

    private static long id(Ctx c, String name) {
        Integer id = c.intParam(name);
        return id == null ? 0 : id;
    }

    // Row `row` of the goods' specs, with the values some SKU has after the rows chosen before it
    private static Object specRow(Ctx c, int row) {
        long id = id(c, "mallItemId");
        JsonArray specs = Catalog.specs(Catalog.item(c.store, id));
        if (row >= specs.size()) {
            throw new StubServer.Fail(1, "规格不存在");
        }
        List<String> chosen = Catalog.chosen(c.param("specValue"));
        List<JsonObject> skus = Catalog.skus(c.store, id, chosen.subList(0, Math.min(row, chosen.size())));
        JsonObject spec = specs.get(row).getAsJsonObject();
        JsonArray values = new JsonArray();
        for (JsonElement v : spec.getAsJsonArray("values")) {
            for (JsonObject k : skus) {
                if (k.getAsJsonArray("spec").get(row).equals(v) && !values.contains(v)) {
                    values.add(v);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("specName", spec.get("specName"));
        o.add("isRoll", spec.get("isRoll"));
        o.add("value", values);
        o.add("values", values);
        return c.ok(o);
    }
}

// Part of the app's replacement server: the seeded catalogue (goods with spec rows, SKUs, discount tiers; points goods).
package xxgjserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Catalog {
    private Catalog() {
    }

    public static JsonObject item(Store s, long id) {
        return found(s.seedById("goods", id), "商品不存在");
    }

    public static JsonObject sku(Store s, long id) {
        return found(s.seedById("skus", id), "规格不存在");
    }

    public static JsonObject pointItem(Store s, long id) {
        return found(s.seedById("pointGoods", id), "积分商品不存在");
    }

    private static JsonObject found(JsonObject o, String msg) {
        if (o == null) {
            throw new StubServer.Fail(1, msg);
        }
        return o;
    }

    public static JsonArray specs(JsonObject goods) {
        return goods.getAsJsonArray("specs");
    }

    // The goods' SKUs whose first values equal the chosen ones, row by row
    public static List<JsonObject> skus(Store s, long mallItemId, List<String> chosen) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed("skus")) {
            JsonObject k = e.getAsJsonObject();
            JsonArray v = k.getAsJsonArray("spec");
            boolean match = k.get("mallItemId").getAsLong() == mallItemId && v.size() >= chosen.size();
            for (int i = 0; match && i < chosen.size(); i++) {
                match = v.get(i).getAsString().equals(chosen.get(i));
            }
            if (match) {
                out.add(k);
            }
        }
        return out;
    }

    // The values of "name:value;name:value"
    public static List<String> chosen(String specValue) {
        List<String> out = new ArrayList<>();
        if (specValue != null && !specValue.trim().isEmpty()) {
            for (String pair : specValue.split(";")) {
                out.add(pair.substring(pair.indexOf(':') + 1));
            }
        }
        return out;
    }

    // The SKU a full "name:value;…" text names
    public static JsonObject skuBySpec(Store s, long mallItemId, String specValue) {
        List<String> chosen = chosen(specValue);
        List<JsonObject> k = chosen.size() == specs(item(s, mallItemId)).size() ? skus(s, mallItemId, chosen) : new ArrayList<>();
        return found(k.isEmpty() ? null : k.get(0), "该规格暂无货品");
    }

    // "name:value;name:value" of a SKU, in the goods' row order
    public static String specValue(Store s, JsonObject sku) {
        JsonArray specs = specs(item(s, sku.get("mallItemId").getAsLong()));
        JsonArray v = sku.getAsJsonArray("spec");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < v.size(); i++) {
            b.append(i > 0 ? ";" : "").append(specs.get(i).getAsJsonObject().get("specName").getAsString()).append(':').append(v.get(i).getAsString());
        }
        return b.toString();
    }

    // The multiplier for buying num of the goods: the highest tier [minNum, discount] reached
    public static double discount(JsonObject goods, int num) {
        double d = 1.0;
        JsonArray tiers = goods.getAsJsonArray("tiers");
        for (int i = 0; tiers != null && i < tiers.size(); i++) {
            JsonArray t = tiers.get(i).getAsJsonArray();
            if (num >= t.get(0).getAsInt()) {
                d = t.get(1).getAsDouble();
            }
        }
        return d;
    }

    // List row and detail: the goods without its rows and tiers, plus spec count and price range
    public static JsonObject goodsJson(Store s, JsonObject goods) {
        JsonObject o = goods.deepCopy();
        o.remove("specs");
        o.remove("tiers");
        double lo = Double.MAX_VALUE, hi = 0;
        for (JsonObject k : skus(s, goods.get("id").getAsLong(), new ArrayList<>())) {
            lo = Math.min(lo, k.get("price").getAsDouble());
            hi = Math.max(hi, k.get("price").getAsDouble());
        }
        o.addProperty("specNum", specs(goods).size());
        o.addProperty("price", lo);
        o.addProperty("lprice", lo);
        o.addProperty("hprice", hi);
        o.addProperty("discount", 1.0);
        return o;
    }

    public static <T> List<T> page(Ctx c, List<T> all) {
        Integer no = c.intParam("pageNo"), size = c.intParam("pageSize");
        int n = size == null || size < 1 ? 10 : size, from = Math.min(all.size(), ((no == null || no < 1 ? 1 : no) - 1) * n);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }
}

// Part of the app's replacement server: point records and points orders (/pointRecord/list, /wuliu/pointOrder*,
// legacy /pointItemOrder/list, get, del).
package xxgjserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class PointRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.route("/pointRecord/list", c -> {
            List<JsonObject> rows = WuliuRoutes.newest(WuliuRoutes.mine(Orders.pointRecords(c.store), c.login()));
            return c.page(rows.size(), Catalog.page(c, rows));
        });
        s.route("/wuliu/pointOrderList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : mine(c)) {
                JsonObject r = WuliuRoutes.head(o);
                r.add("num", o.get("num"));
                r.add("totalPoint", o.get("totalPoint"));
                rows.add(r);
            }
            return c.page(rows.size(), Catalog.page(c, rows));
        });
        s.route("/wuliu/pointOrderDetail", c -> {
            JsonObject o = WuliuRoutes.order(c, Orders.point(c.store), "orderNo", c.param("orderNo"));
            JsonObject r = WuliuRoutes.head(o), it = new JsonObject();
            r.add("num", o.get("num"));
            r.add("totalNum", o.get("num"));
            r.add("totalPoint", o.get("totalPoint"));
            it.add("pm", o.get("name"));
            it.add("num", o.get("num"));
            it.add("spec", o.get("itemSpec"));
            it.add("price", o.get("needPoint"));
            it.add("totalPrice", o.get("totalPoint"));
            it.add("img", o.get("img"));
            WuliuRoutes.shipping(c.store, it, o, null);
            JsonArray list = new JsonArray();
            list.add(it);
            r.add("mallOrderItemList", list);
            return c.ok(r);
        });
        s.route("/pointItemOrder/list", c -> {
            Integer st = c.intParam("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : mine(c)) {
                if (st == null || st == o.get("status").getAsInt()) {
                    JsonObject r = new JsonObject();
                    for (String k : new String[]{"id", "orderNo", "img", "num", "totalPoint", "status", "createTime"}) {
                        r.add(k, o.get(k));
                    }
                    rows.add(r);
                }
            }
            return c.page(rows.size(), Catalog.page(c, rows));
        });
        s.route("/pointItemOrder/get", c -> {
            JsonObject o = WuliuRoutes.order(c, Orders.point(c.store), "id", c.param("id"));
            JsonObject r = WuliuRoutes.legacy(c.store, o);
            for (String k : new String[]{"name", "pointItemId", "num", "img", "itemSpec", "needPoint", "totalPoint"}) {
                r.add(k, o.get(k));
            }
            WuliuRoutes.shipping(c.store, r, o, null);
            return c.ok(r);
        });
        s.route("/pointItemOrder/del", c -> {
            Orders.point(c.store).remove(WuliuRoutes.order(c, Orders.point(c.store), "id", c.param("id")));
            return c.ok(null);
        });
    }

    private static List<JsonObject> mine(Ctx c) {
        return WuliuRoutes.newest(WuliuRoutes.mine(Orders.point(c.store), c.login()));
    }
}

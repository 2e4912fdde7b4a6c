// Part of the app's replacement server: mall order lists and details (/wuliu/order*, legacy /mallOrder/list, get, del),
// sale bills (shipments) and express tracking (/wuliu/sale*, /wuliu/getexpress, /wuliu/expresslist).
package xxgjserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/*
 * sale bill {tg001Ap (type), tg002Ap (bill no.), tg003Ap (date), lines: [{orderNo, mallItemSkuId (mall orders only), num}]}
 * express   {expRecId, tg002Ap (its bill), expTrackNum, expCompName, expPhone, expCreateDate, expReceDate,
 *            status ("2" sent, "3" signed), events: [{time, status}] newest first}
 * Seed keys saleBills and expresses. A paid order that no bill names yet has one not shipped, numbered after the order.
 * A bill is 1 not shipped (no express), 2 shipping (an express not signed) or 3 completed.
 */
public class WuliuRoutes implements Routes {
    private static final int[] LEGACY_TYPES = {0, 1, 2, 6, 7};

    static List<JsonObject> expresses(Store s) {
        return s.table("expresses", () -> copy(s, "expresses"));
    }

    static List<JsonObject> bills(Store s) {
        List<JsonObject> all = new ArrayList<>(s.table("saleBills", () -> copy(s, "saleBills")));
        List<JsonObject> orders = new ArrayList<>(Orders.mall(s));
        orders.addAll(Orders.point(s));
        for (JsonObject o : orders) {
            String no = o.get("orderNo").getAsString();
            if (o.get("status").getAsInt() == 2 && !named(all, no)) {
                JsonObject b = new JsonObject();
                b.addProperty("tg001Ap", o.has("pointItemId") ? "2302" : "2301");
                b.addProperty("tg002Ap", "XH" + no);
                b.addProperty("tg003Ap", Instant.ofEpochMilli(o.get("createTime").getAsLong()).atZone(ZoneId.of("Asia/Shanghai")).toLocalDate().toString());
                JsonArray lines = new JsonArray();
                for (JsonObject it : o.has("pointItemId") ? List.of(o) : items(o)) {
                    JsonObject l = new JsonObject();
                    l.addProperty("orderNo", no);
                    if (it != o) {
                        l.add("mallItemSkuId", it.get("mallItemSkuId"));
                    }
                    l.add("num", it.get("num"));
                    lines.add(l);
                }
                b.add("lines", lines);
                all.add(b);
            }
        }
        return all;
    }

    private static boolean named(List<JsonObject> bills, String orderNo) {
        for (JsonObject b : bills) {
            for (JsonElement l : b.getAsJsonArray("lines")) {
                if (l.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void register(StubServer s) {
        s.route("/wuliu/orderList", c -> {
            Integer st = c.intParam("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : newest(mine(Orders.mall(c.store), c.login()))) {
                int now = newStatus(o);
                if (st == null || st == 2 || st == now || st == 0 && now == 10) {
                    rows.add(mallHead(o));
                }
            }
            return c.page(rows.size(), Catalog.page(c, rows));
        });
        s.route("/wuliu/orderDetail", c -> c.ok(newOrder(c.store, order(c, Orders.mall(c.store), "id", c.param("orderId")))));
        s.route("/wuliu/completeOrderDetail", c -> c.ok(newOrder(c.store, order(c, Orders.mall(c.store), "orderNo", c.param("orderNo")))));
        s.route("/mallOrder/list", c -> {
            Integer type = c.intParam("type");
            int want = type == null || type < 0 || type >= LEGACY_TYPES.length ? 0 : LEGACY_TYPES[type];
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : newest(mine(Orders.mall(c.store), c.login()))) {
                if (want == 0 || want == o.get("status").getAsInt()) {
                    JsonObject r = new JsonObject();
                    for (String k : new String[]{"id", "orderNo", "payTotalPrice", "status", "createTime"}) {
                        r.addProperty(k, o.get(k).getAsString());
                    }
                    r.addProperty("itemCount", o.get("totalNum").getAsString());
                    r.add("img", items(o).get(0).get("img"));
                    r.add("orderState", o.get("status"));
                    r.add("createTime", o.get("createTime"));
                    rows.add(r);
                }
            }
            return c.page(rows.size(), Catalog.page(c, rows));
        });
        s.route("/mallOrder/get", c -> {
            JsonObject o = order(c, Orders.mall(c.store), "id", c.param("mallOrderId"));
            JsonObject r = legacy(c.store, o), inv = InvoiceRoutes.of(c.store, o.get("userId").getAsLong());
            boolean invoice = o.get("isInvoice").getAsInt() == 1 && inv != null;
            r.addProperty("invoiceType", invoice ? inv.get("type").getAsInt() : 3);
            r.addProperty("invoiceCompanyName", invoice ? inv.get("companyName").getAsString() : "");
            r.addProperty("invoiceTaxNum", invoice ? inv.get("taxNum").getAsString() : "");
            r.add("itemCount", o.get("totalNum"));
            r.add("freightPrice", o.get("freight"));
            r.add("payTotalPrice", o.get("payTotalPrice"));
            r.addProperty("discountPrice", o.get("payTotalPrice").getAsDouble() - o.get("freight").getAsDouble());
            JsonArray list = new JsonArray();
            for (JsonObject it : items(o)) {
                JsonObject out = it.deepCopy();
                out.add("name", it.get("pm"));
                out.addProperty("discountPrice", it.get("price").getAsDouble() * it.get("discount").getAsDouble());
                shipping(c.store, out, o, it.get("mallItemSkuId").getAsInt());
                list.add(out);
            }
            r.add("mallOrderItemList", list);
            return c.ok(r);
        });
        s.route("/mallOrder/del", c -> {
            Orders.mall(c.store).remove(order(c, Orders.mall(c.store), "id", c.param("mallOrderId")));
            return c.ok(null);
        });
        s.route("/wuliu/saleList", c -> {
            Integer st = c.intParam("status");
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> bills = myBills(c);
            bills.sort(Comparator.comparing((JsonObject b) -> b.get("tg003Ap").getAsString()).thenComparing(b -> b.get("tg002Ap").getAsString()).reversed());
            for (JsonObject b : bills) {
                List<JsonObject> exps = expressesOf(c.store, b);
                if (st == null || st == 4 || st == status(exps)) {
                    JsonObject r = new JsonObject();
                    for (String k : new String[]{"tg001Ap", "tg002Ap", "tg003Ap"}) {
                        r.add(k, b.get(k));
                    }
                    int num = 0;
                    for (JsonElement l : b.getAsJsonArray("lines")) {
                        num += l.getAsJsonObject().get("num").getAsInt();
                    }
                    r.addProperty("num", num);
                    r.add("expressapList", newExpresses(exps));
                    rows.add(r);
                }
            }
            JsonObject reply = c.ok(Catalog.page(c, rows));
            // The app reads the paging number from msg
            reply.addProperty("msg", String.valueOf(rows.size()));
            return reply;
        });
        s.route("/wuliu/saleDetail", c -> {
            JsonObject bill = null;
            for (JsonObject b : myBills(c)) {
                if (b.get("tg001Ap").getAsString().equals(c.param("th001")) && b.get("tg002Ap").getAsString().equals(c.param("th002"))) {
                    bill = b;
                }
            }
            if (bill == null) {
                throw new StubServer.Fail(1, "销货单不存在");
            }
            JsonArray map = new JsonArray(), point = new JsonArray();
            for (JsonElement e : bill.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject(), o = anyOrder(c.store, l.get("orderNo").getAsString()), r = new JsonObject();
                if (o == null) {
                    continue;
                }
                r.add("orderNo", l.get("orderNo"));
                r.add("num", l.get("num"));
                if (l.has("mallItemSkuId")) {
                    JsonObject it = items(o).stream().filter(i -> i.get("mallItemSkuId").equals(l.get("mallItemSkuId"))).findFirst().get();
                    for (String k : new String[]{"pm", "spec", "ph", "img"}) {
                        r.add(k, it.get(k));
                    }
                    r.add("no", it.get("ph"));
                    map.add(r);
                } else {
                    r.add("pm", o.get("name"));
                    r.add("itemSpec", o.get("itemSpec"));
                    r.add("img", o.get("img"));
                    point.add(r);
                }
            }
            JsonObject out = new JsonObject();
            out.add("mapList", map);
            out.add("pointList", point);
            out.add("expressapList", newExpresses(expressesOf(c.store, bill)));
            return c.ok(out);
        });
        s.route("/wuliu/getexpress", c -> {
            for (JsonObject e : myExpresses(c)) {
                if (e.get("expTrackNum").getAsString().equals(c.param("expressNum"))
                        && (c.param("expCompName") == null || e.get("expCompName").getAsString().equals(c.param("expCompName")))) {
                    return c.ok(express(e));
                }
            }
            throw new StubServer.Fail(1, "未查询到物流信息");
        });
        s.route("/wuliu/expresslist", c -> {
            JsonArray out = new JsonArray();
            List<JsonObject> mine = myExpresses(c);
            mine.sort(Comparator.comparingLong((JsonObject e) -> e.get("expCreateDate").getAsLong()).reversed());
            mine.forEach(e -> out.add(express(e)));
            return c.ok(out);
        });
    }

    private static List<JsonObject> copy(Store s, String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.seed(name)) {
            rows.add(e.getAsJsonObject().deepCopy());
        }
        return rows;
    }

    static List<JsonObject> mine(List<JsonObject> rows, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (o.get("userId").getAsLong() == u.id) {
                out.add(o);
            }
        }
        return out;
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return rows;
    }

    // The user's order whose key has the value
    static JsonObject order(Ctx c, List<JsonObject> rows, String key, String value) {
        JsonObject o = value == null ? null : Orders.find(mine(rows, c.login()), key, value);
        if (o == null) {
            throw new StubServer.Fail(1, "订单不存在");
        }
        return o;
    }

    static JsonObject anyOrder(Store s, String orderNo) {
        JsonObject o = Orders.find(Orders.mall(s), "orderNo", orderNo);
        return o != null ? o : Orders.find(Orders.point(s), "orderNo", orderNo);
    }

    private static List<JsonObject> items(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        o.getAsJsonArray("mallOrderItemList").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    // The /wuliu order scheme: 1 unpaid, 10 completed, 9 closed, 0 paid
    static int newStatus(JsonObject o) {
        int st = o.get("status").getAsInt();
        return st == 1 ? 1 : st == 7 ? 10 : st == 8 ? 9 : 0;
    }

    static JsonObject head(JsonObject o) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "orderNo", "createTime"}) {
            r.add(k, o.get(k));
        }
        r.addProperty("status", newStatus(o));
        return r;
    }

    private static JsonObject mallHead(JsonObject o) {
        JsonObject r = head(o);
        r.add("totalNum", o.get("totalNum"));
        r.add("totalPrice", o.get("payTotalPrice"));
        return r;
    }

    private static JsonObject newOrder(Store s, JsonObject o) {
        JsonObject r = mallHead(o);
        JsonArray list = new JsonArray();
        for (JsonObject it : items(o)) {
            JsonObject out = it.deepCopy();
            double dis = it.get("price").getAsDouble() * it.get("discount").getAsDouble();
            out.addProperty("disprice", dis);
            out.addProperty("totalPrice", dis * it.get("num").getAsInt());
            shipping(s, out, o, it.get("mallItemSkuId").getAsInt());
            list.add(out);
        }
        r.add("mallOrderItemList", list);
        return r;
    }

    // The legacy detail's order keys, with the delivery address
    static JsonObject legacy(Store s, JsonObject o) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "orderNo", "sendType", "remark", "status", "createTime"}) {
            r.add(k, o.get(k));
        }
        JsonObject a = Orders.find(AddressRoutes.rows(s), "id", o.get("userAddressId").getAsString());
        for (String k : AddressRoutes.FIELDS) {
            r.addProperty(k, a == null ? "" : a.get(k).getAsString());
        }
        return r;
    }

    // sendNum, copthapList (the shipped bills of the item; sku null: a points order) and ml (their parcels)
    static void shipping(Store s, JsonObject out, JsonObject o, Integer sku) {
        JsonArray bills = new JsonArray(), ml = new JsonArray();
        int sent = 0;
        for (JsonObject b : bills(s)) {
            List<JsonObject> exps = expressesOf(s, b);
            for (JsonElement e : exps.isEmpty() ? new JsonArray() : b.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("orderNo").equals(o.get("orderNo")) && (sku == null || l.get("mallItemSkuId").getAsInt() == sku)) {
                    JsonObject r = new JsonObject();
                    r.add("th001Ap", b.get("tg001Ap"));
                    r.add("th002Ap", b.get("tg002Ap"));
                    r.add("saleDate", b.get("tg003Ap"));
                    r.add("num", l.get("num"));
                    bills.add(r);
                    sent += l.get("num").getAsInt();
                    for (JsonObject x : exps) {
                        JsonObject m = new JsonObject();
                        m.add("expTrackNum", x.get("expTrackNum"));
                        m.add("expReceDate", x.get("expReceDate"));
                        m.add("num", l.get("num"));
                        m.addProperty("status", x.get("status").getAsInt());
                        ml.add(m);
                    }
                }
            }
        }
        out.addProperty("sendNum", sent);
        out.add("copthapList", bills);
        out.add("ml", ml);
    }

    private static List<JsonObject> myBills(Ctx c) {
        User u = c.login();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : bills(c.store)) {
            JsonObject o = anyOrder(c.store, b.getAsJsonArray("lines").get(0).getAsJsonObject().get("orderNo").getAsString());
            if (o != null && o.get("userId").getAsLong() == u.id) {
                out.add(b);
            }
        }
        return out;
    }

    private static List<JsonObject> expressesOf(Store s, JsonObject bill) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : expresses(s)) {
            if (e.get("tg002Ap").equals(bill.get("tg002Ap"))) {
                out.add(e);
            }
        }
        return out;
    }

    private static List<JsonObject> myExpresses(Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        myBills(c).forEach(b -> out.addAll(expressesOf(c.store, b)));
        return out;
    }

    private static int status(List<JsonObject> exps) {
        return exps.isEmpty() ? 1 : exps.stream().allMatch(e -> e.get("status").getAsString().equals("3")) ? 3 : 2;
    }

    private static JsonArray newExpresses(List<JsonObject> exps) {
        JsonArray out = new JsonArray();
        for (JsonObject e : exps) {
            JsonObject r = new JsonObject();
            for (String k : new String[]{"expRecId", "expCreateDate", "expTrackNum", "expCompName", "expReceDate", "status"}) {
                r.add(k, e.get(k));
            }
            out.add(r);
        }
        return out;
    }

    // The parcel's state and its events, newest first
    private static JsonObject express(JsonObject e) {
        boolean signed = e.get("status").getAsString().equals("3");
        JsonArray events = e.getAsJsonArray("events");
        JsonObject result = new JsonObject();
        result.add("number", e.get("expTrackNum"));
        result.add("expName", e.get("expCompName"));
        result.add("expPhone", e.get("expPhone"));
        result.addProperty("deliverystatus", signed ? "3" : "1");
        result.addProperty("issign", signed ? "1" : "0");
        result.add("list", events);
        JsonObject r = new JsonObject();
        r.add("status", e.get("status"));
        r.addProperty("reclive", signed ? "已签收" : "运输中");
        r.add("sendDate", events.get(events.size() - 1).getAsJsonObject().get("time"));
        r.addProperty("msg", "ok");
        r.add("result", result);
        return r;
    }
}

// Part of the app's replacement server: confirming and creating orders (mall and points), paying a mall order.
package xxgjserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

public class OrderRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.route("/mallOrder/getPlaceOrder", c -> c.ok(confirm(c, c.json("items"), false)));
        s.route("/pointItemOrder/getPlaceOrder", c -> c.ok(confirm(c, c.json("items"), true)));
        s.route("/mallOrder/create", c -> {
            User u = c.login();
            JsonObject o = confirm(c, c.json("items"), false);
            boolean invoice = "1".equals(c.param("isInvoice"));
            if (invoice && InvoiceRoutes.of(c.store, u.id) == null) {
                throw new StubServer.Fail(1, "请先添加发票信息");
            }
            JsonObject order = order(c, u, "mallOrders");
            order.addProperty("status", 1);
            order.addProperty("isInvoice", invoice ? 1 : 0);
            order.add("freight", o.get("freightPrice"));
            order.add("payTotalPrice", o.get("payTotalPrice"));
            order.add("totalNum", o.get("itemCount"));
            JsonArray items = o.getAsJsonArray("mallOrderItemList");
            for (JsonElement e : items) {
                e.getAsJsonObject().remove("name");
            }
            order.add("mallOrderItemList", items);
            if ("1".equals(c.param("isFromCart")) || "true".equals(c.param("isFromCart"))) {
                for (JsonElement e : items) {
                    long sku = e.getAsJsonObject().get("mallItemSkuId").getAsLong();
                    CartRoutes.rows(c.store).removeIf(r -> r.userId == u.id && r.mallItemSkuId != null && r.mallItemSkuId == sku);
                }
            }
            Orders.mall(c.store).add(order);
            return c.ok(order.get("id"));
        });
        // The single-item form (num, pointItemId) and the cart form (items) both exchange points
        s.route("/pointItemOrder/create", c -> {
            JsonArray items = new JsonArray();
            JsonObject it = new JsonObject();
            it.addProperty("mallItemSkuId", c.intParam("pointItemId"));
            it.addProperty("num", c.intParam("num"));
            items.add(it);
            return exchange(c, items);
        });
        s.route("/pointItemOrder/createCartOrder", c -> exchange(c, c.json("items")));
        s.route("/mallOrder/getPayParam", c -> {
            JsonObject o = unpaid(c, c.login());
            JsonObject p = payParam(o.get("orderNo").getAsString(), o.get("payTotalPrice").getAsDouble(), c);
            p.add("mallOrderId", o.get("id"));
            return c.ok(p);
        });
        s.route("/mallOrder/pay", c -> {
            User u = c.login();
            JsonObject o = unpaid(c, u);
            if (u.payPassword == null) {
                throw new StubServer.Fail(1, "请先设置支付密码");
            }
            if (!u.payPassword.equals(c.param("payPassword"))) {
                throw new StubServer.Fail(1, "支付密码错误");
            }
            double total = o.get("payTotalPrice").getAsDouble();
            if (u.balance < total) {
                throw new StubServer.Fail(1, "余额不足");
            }
            u.balance -= total;
            o.addProperty("status", 2);
            RechargeRoutes.record(c.store, u, "6", total);
            // mall points: one per yuan paid
            if (total >= 100) {
                u.pointNum += (int) (total / 100);
                pointRecord(c.store, u, 1, (int) (total / 100));
            }
            return c.ok(null);
        });
        s.route("/mallOrder/getStatus", c -> {
            JsonObject o = mine(c, c.login(), Orders.mall(c.store), "mallOrderId");
            JsonObject r = c.ok(o.get("status"));
            r.addProperty("msg", o.get("status").getAsInt() == 1 ? "订单未支付" : "订单已支付");
            return r;
        });
    }

    // The confirm answer for items [{mallItemId, mallItemSkuId (points: the pointItemId), num}], priced from the catalogue
    private static JsonObject confirm(Ctx c, JsonElement items, boolean point) {
        c.login();
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            throw new StubServer.Fail(1, "请选择商品");
        }
        JsonArray lines = new JsonArray();
        int count = 0, points = 0;
        double total = 0, paid = 0, freight = 0;
        List<Long> goods = new ArrayList<>();
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject it = e.getAsJsonObject();
            int num = it.has("num") && !it.get("num").isJsonNull() ? it.get("num").getAsInt() : 0;
            if (num < 1) {
                throw new StubServer.Fail(1, "请输入购买数量");
            }
            long id = it.has("mallItemSkuId") && !it.get("mallItemSkuId").isJsonNull() ? it.get("mallItemSkuId").getAsLong() : 0;
            JsonObject l = new JsonObject();
            if (point) {
                JsonObject p = Catalog.pointItem(c.store, id);
                l.add("pointItemId", p.get("id"));
                for (String k : new String[]{"name", "img", "itemSpec", "needPoint"}) {
                    l.add(k, p.get(k));
                }
                points += p.get("needPoint").getAsInt() * num;
            } else {
                JsonObject k = Catalog.sku(c.store, id);
                long itemId = k.get("mallItemId").getAsLong();
                if (!it.has("mallItemId") || it.get("mallItemId").getAsLong() != itemId) {
                    throw new StubServer.Fail(1, "规格不存在");
                }
                JsonObject g = Catalog.item(c.store, itemId);
                double price = k.get("price").getAsDouble(), discount = Catalog.discount(g, num);
                l.addProperty("mallItemId", itemId);
                l.addProperty("mallItemSkuId", id);
                l.addProperty("price", price);
                l.addProperty("discount", discount);
                l.add("pm", g.get("name"));
                l.add("name", g.get("name"));
                l.addProperty("spec", Catalog.specValue(c.store, k).replace(';', ' '));
                l.add("ph", k.get("ph"));
                l.add("img", g.get("img"));
                total += price * num;
                paid += discount * price * num;
                if (!goods.contains(itemId) && g.has("freightPrice")) {
                    goods.add(itemId);
                    freight += g.get("freightPrice").getAsDouble();
                }
            }
            l.addProperty("num", num);
            lines.add(l);
            count += num;
        }
        // urgent delivery (sendType 2) costs twice the freight
        freight *= "2".equals(c.param("sendType")) ? 2 : 1;
        JsonObject o = new JsonObject();
        o.addProperty("itemCount", count);
        if (point) {
            o.addProperty("totalPoint", points);
            o.addProperty("freightPrice", 0.0);
            o.add("pointItemOrderList", lines);
        } else {
            o.addProperty("totalPrice", total);
            o.addProperty("discountPrice", total - paid);
            o.addProperty("freightPrice", freight);
            o.addProperty("payTotalPrice", paid + freight);
            o.add("mallOrderItemList", lines);
        }
        return o;
    }

    // A new order row of the user with its number, time, address, delivery and remark
    private static JsonObject order(Ctx c, User u, String table) {
        Integer address = c.intParam("userAddressId");
        if (address == null || AddressRoutes.of(c.store, u.id).stream().noneMatch(a -> a.get("id").getAsInt() == address)) {
            throw new StubServer.Fail(1, "请选择收货地址");
        }
        JsonObject o = new JsonObject();
        long id = c.store.nextId(table);
        o.addProperty("id", id);
        o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.addProperty("userId", u.id);
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("userAddressId", address);
        o.addProperty("sendType", c.intParam("sendType") == null ? 1 : c.intParam("sendType"));
        o.addProperty("remark", c.param("remark") == null ? "" : c.param("remark"));
        return o;
    }

    // One paid point order per item: the points are deducted, recorded, and the items leave the points cart
    private static Object exchange(Ctx c, JsonElement items) {
        User u = c.login();
        JsonObject o = confirm(c, items, true);
        int total = o.get("totalPoint").getAsInt();
        if (u.pointNum < total) {
            throw new StubServer.Fail(1, "积分不足");
        }
        JsonObject order = null;
        for (JsonElement e : o.getAsJsonArray("pointItemOrderList")) {
            JsonObject l = e.getAsJsonObject();
            order = order(c, u, "pointOrders");
            order.addProperty("status", 2);
            for (String k : new String[]{"pointItemId", "num", "needPoint", "name", "img", "itemSpec"}) {
                order.add(k, l.get(k));
            }
            int points = l.get("needPoint").getAsInt() * l.get("num").getAsInt();
            order.addProperty("totalPoint", points);
            Orders.point(c.store).add(order);
            pointRecord(c.store, u, 2, points);
            long item = l.get("pointItemId").getAsLong();
            CartRoutes.rows(c.store).removeIf(r -> r.userId == u.id && r.pointItemId != null && r.pointItemId == item);
        }
        u.pointNum -= total;
        return c.ok(order.get("id"));
    }

    private static void pointRecord(Store s, User u, int type, int points) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", u.id);
        r.addProperty("createTime", System.currentTimeMillis());
        r.addProperty("type", type);
        r.addProperty("pointNum", points);
        Orders.pointRecords(s).add(r);
    }

    private static JsonObject mine(Ctx c, User u, List<JsonObject> rows, String key) {
        JsonObject o = Orders.find(rows, "id", String.valueOf(c.intParam(key)));
        if (o == null || o.get("userId").getAsLong() != u.id) {
            throw new StubServer.Fail(1, "订单不存在");
        }
        return o;
    }

    private static JsonObject unpaid(Ctx c, User u) {
        JsonObject o = mine(c, u, Orders.mall(c.store), "mallOrderId");
        if (o.get("status").getAsInt() != 1) {
            throw new StubServer.Fail(1, "订单已支付或已关闭");
        }
        return o;
    }

    // What a payment channel is handed for bill no of fen: WeChat's {param}, ICBC's and Alipay-via-ICBC's signed
    // {tranData1, merSignMsg, merCert}; the SDKs here are stand-ins that never pay
    static JsonObject payParam(String no, double fen, Ctx c) throws Exception {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject tran = new JsonObject();
        tran.addProperty("orderNo", no);
        tran.addProperty("amount", Math.round(fen));
        tran.addProperty("payType", c.param("payType"));
        tran.addProperty("clientType", c.param("clientType"));
        tran.addProperty("time", time);
        String data = Base64.getEncoder().encodeToString(tran.toString().getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8)));
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "YOUR_WX_APP_ID");
        wx.addProperty("partnerid", "xxgj");
        wx.addProperty("prepayid", "wx" + no);
        wx.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        wx.addProperty("timestamp", time);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("sign", sign);
        JsonObject p = new JsonObject();
        p.addProperty("param", wx.toString());
        p.addProperty("tranData1", data);
        p.addProperty("merSignMsg", sign);
        p.addProperty("merCert", Base64.getEncoder().encodeToString("xxgj".getBytes(StandardCharsets.UTF_8)));
        return p;
    }
}

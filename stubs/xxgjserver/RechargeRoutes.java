// Part of the app's replacement server: recharge orders and the balance records (/rechargeOrder/*, /balanceRecord/list1).
package xxgjserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RechargeRoutes implements Routes {
    // {id, userId, money (fen), payType, clientType, status (1 unpaid), createTime}: no channel here ever pays one
    static List<JsonObject> orders(Store s) {
        return s.table("rechargeOrders", ArrayList::new);
    }

    // A balance record; the screen shows acctdetTd015Ap as it is, in yuan
    static void record(Store s, User u, String code, double fen) {
        String day = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JsonObject r = new JsonObject();
        r.addProperty("userId", u.id);
        r.addProperty("createTime", System.currentTimeMillis());
        r.addProperty("acctdetCreatedateAp", day);
        r.addProperty("acctdetTc003Ap", day);
        r.addProperty("acctdetTd015Ap", fen / 100);
        r.addProperty("acctdetTdudf01Ap", code);
        Orders.balanceRecords(s).add(r);
    }

    @Override
    public void register(StubServer s) {
        s.route("/rechargeOrder/add", c -> {
            User u = c.login();
            Integer money = c.intParam("money");
            if (money == null || money < 1) {
                throw new StubServer.Fail(1, "充值金额必须大于0");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", c.store.nextId("rechargeOrders"));
            o.addProperty("userId", u.id);
            o.addProperty("money", money);
            o.addProperty("payType", c.param("payType"));
            o.addProperty("clientType", c.param("clientType"));
            o.addProperty("status", 1);
            o.addProperty("createTime", System.currentTimeMillis());
            orders(c.store).add(o);
            JsonObject p = OrderRoutes.payParam("CZ" + o.get("id").getAsString(), money, c);
            p.add("rechargeOrderId", o.get("id"));
            return c.ok(p);
        });
        s.route("/rechargeOrder/getStatus", c -> {
            User u = c.login();
            JsonObject o = Orders.find(orders(c.store), "id", String.valueOf(c.intParam("rechargeOrderId")));
            if (o == null || o.get("userId").getAsLong() != u.id) {
                throw new StubServer.Fail(1, "充值订单不存在");
            }
            JsonObject r = c.ok(o.get("status"));
            r.addProperty("msg", o.get("status").getAsInt() == 2 ? "订单已支付" : "订单未支付");
            return r;
        });
        s.route("/balanceRecord/list1", c -> {
            User u = c.login();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : Orders.balanceRecords(c.store)) {
                if (r.get("userId").getAsLong() == u.id) {
                    mine.add(0, r);
                }
            }
            return c.page(mine.size(), Catalog.page(c, mine));
        });
    }
}

// Part of the app's replacement server: a user's invoice record (/invoice/*).
package xxgjserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class InvoiceRoutes implements Routes {
    public static final String[] COMPANY = {"companyName", "taxNum", "contactWay", "companyProvince", "companyCity", "companyDistrict",
            "companyDetailAddress", "bankName", "bankNo"};
    public static final String[] RECEIVE = {"receiveName", "receiveMobile", "receiveProvince", "receiveCity", "receiveDistrict",
            "receiveDetailAddress"};

    /** One invoice per user id: {type 1 special | 2 ordinary | 3 none (taxNum = ID number), COMPANY and RECEIVE keys}. */
    public static Map<Long, JsonObject> rows(Store store) {
        return store.table("invoice", HashMap::new);
    }

    public static JsonObject of(Store store, long userId) {
        return rows(store).get(userId);
    }

    private static void copy(Ctx c, JsonObject o, String[] keys) {
        for (String k : keys) {
            if (c.param(k) == null || c.param(k).trim().isEmpty()) {
                throw new StubServer.Fail(1, "请填写完整的发票信息");
            }
        }
        for (String k : keys) {
            o.addProperty(k, c.param(k).trim());
        }
    }

    @Override
    public void register(StubServer s) {
        s.route("/invoice/get", c -> {
            JsonObject o = of(c.store, c.login().id);
            return o != null ? c.ok(o) : c.fail(-2, "暂无发票信息");
        });
        s.route("/invoice/add", c -> {
            User u = c.login();
            Integer type = c.intParam("type");
            if (type == null || type < 1 || type > 3) {
                throw new StubServer.Fail(1, "发票类型错误");
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            for (String k : COMPANY) {
                o.addProperty(k, "");
            }
            for (String k : RECEIVE) {
                o.addProperty(k, "");
            }
            copy(c, o, type == 3 ? new String[]{"taxNum"} : COMPANY);
            if (type != 3) {
                copy(c, o, RECEIVE);
            }
            rows(c.store).put(u.id, o);
            return c.ok(null);
        });
        s.route("/invoice/modifyReceive", c -> {
            JsonObject o = of(c.store, c.login().id);
            if (o == null) {
                throw new StubServer.Fail(-2, "暂无发票信息");
            }
            copy(c, o, RECEIVE);
            return c.ok(null);
        });
    }
}

// Part of the app's replacement server: system pages (/sysConfig/get).
package xxgjserver;

import com.google.gson.JsonObject;

class SysConfigRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.route("/sysConfig/get", c -> {
            Integer id = c.intParam("id");
            JsonObject page = id == null ? null : c.store.seedById("sysConfig", id);
            return page != null ? c.ok(page) : c.fail(1, "配置不存在");
        });
    }
}

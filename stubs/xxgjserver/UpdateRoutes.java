// Part of the app's replacement server: the app-update check (/android/checkUpdate).
package xxgjserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class UpdateRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.route("/android/checkUpdate", c -> {
            String old = c.param("old_version");
            JsonObject newest = null;
            for (JsonElement e : c.store.seed("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (newest == null || compare(v.get("current_version").getAsString(), newest.get("current_version").getAsString()) > 0) {
                    newest = v;
                }
            }
            boolean newer = newest != null && (old == null || compare(newest.get("current_version").getAsString(), old) > 0);
            return newer ? c.ok(newest) : c.fail(1, "已是最新版本");
        });
    }

    // Compares dotted versions number by number ("1.10.0" > "1.9.2")
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}

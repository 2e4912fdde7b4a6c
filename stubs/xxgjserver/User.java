// Part of the app's replacement server: a registered user.
package xxgjserver;

import com.google.gson.JsonObject;

public class User {
    public long id;
    public String mobile, password, payPassword;
    public String name, companyName, provinceName, companyMobile;
    public String companyProvince, companyCity, companyDistrict, companyDetailAddress;
    public String headPic, email, icbcAcct;
    public int pointNum;
    public double balance;

    // The /user/get shape: every key present, no passwords
    public JsonObject toJson() {
        JsonObject o = StubServer.GSON.toJsonTree(this).getAsJsonObject();
        o.remove("password");
        o.remove("payPassword");
        for (String k : new String[]{"mobile", "name", "companyName", "companyProvince", "companyCity", "companyDistrict",
                "companyDetailAddress", "headPic", "email", "icbcAcct"}) {
            if (!o.has(k)) {
                o.addProperty(k, "");
            }
        }
        o.addProperty("isSetPayPassword", payPassword != null ? 1 : 0);
        return o;
    }
}

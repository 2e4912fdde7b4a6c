// Part of the app's replacement server: users, login, codes, profile and security (/user/*), the province list.
package xxgjserver;

class UserRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.route("/cmsmrap/provinceList", c -> c.ok(c.store.seed("provinces")));
        s.route("/citydict/provinceList", c -> c.ok(c.store.seed("provinces")));
        s.route("/user/sendRegisterMessage", c -> {
            if (c.intParam("type") != null) {
                // type 1: a code for the existing user (password changes)
                String mobile = empty(c.param("mobile")) ? c.login().mobile : c.param("mobile");
                if (c.store.userByMobile(mobile) == null) {
                    throw new StubServer.Fail(1, "该手机号未注册");
                }
                c.store.newCode("verify:" + mobile);
                return c.ok(null);
            }
            String mobile = need(c, "mobile", "请输入手机号");
            if (c.store.userByMobile(mobile) != null) {
                throw new StubServer.Fail(1, "该手机号已注册");
            }
            c.store.newCode("register:" + mobile);
            return c.ok(null);
        });
        s.route("/user/register", c -> {
            User u = new User();
            u.provinceName = need(c, "provinceName", "请选择省份");
            u.companyName = need(c, "companyName", "请输入公司名称");
            u.name = need(c, "name", "请输入姓名");
            u.mobile = need(c, "mobile", "请输入手机号");
            u.password = need(c, "password", "请输入密码");
            if (c.store.userByMobile(u.mobile) != null) {
                throw new StubServer.Fail(1, "该手机号已注册");
            }
            useCode(c, "register:" + u.mobile);
            u.id = c.store.nextId("user");
            u.companyProvince = u.provinceName;
            u.companyMobile = u.mobile;
            c.store.users.add(u);
            return c.ok(null);
        });
        s.route("/user/login", c -> {
            User u = c.store.userByMobile(c.param("mobile"));
            if (u == null || !u.password.equals(c.param("password"))) {
                throw new StubServer.Fail(1, "手机号或密码错误");
            }
            return c.ok(c.store.newToken(u));
        });
        s.route("/user/get", c -> c.ok(c.login().toJson()));
        s.route("/user/sendResetPasswordMessage", c -> {
            if (c.store.userByMobile(c.param("mobile")) == null) {
                throw new StubServer.Fail(1, "该手机号未注册");
            }
            c.store.newCode("reset:" + c.param("mobile"));
            return c.ok(null);
        });
        s.route("/user/resetPassword", c -> {
            User u = c.store.userByMobile(c.param("mobile"));
            if (u == null) {
                throw new StubServer.Fail(1, "该手机号未注册");
            }
            need(c, "taxNum", "请输入税号或身份证信息");
            String password = need(c, "password", "请输入新密码");
            useCode(c, "reset:" + u.mobile);
            u.password = password;
            return c.ok(null);
        });
        s.route("/user/modify", c -> {
            User u = c.login();
            u.headPic = or(c.param("headPic"), u.headPic);
            u.name = or(c.param("name"), u.name);
            u.companyProvince = or(c.param("companyProvince"), u.companyProvince);
            u.companyCity = or(c.param("companyCity"), u.companyCity);
            u.companyDistrict = or(c.param("companyDistrict"), u.companyDistrict);
            u.companyDetailAddress = or(c.param("companyDetailAddress"), u.companyDetailAddress);
            u.companyMobile = or(c.param("companyMobile"), u.companyMobile);
            return c.ok(null);
        });
        s.route("/user/modifyPassword", c -> {
            User u = c.login();
            if (!u.password.equals(c.param("oldPassword"))) {
                throw new StubServer.Fail(1, "原密码错误");
            }
            String password = need(c, "newPassword", "请输入新密码");
            useCode(c, "verify:" + u.mobile);
            u.password = password;
            return c.ok(null);
        });
        s.route("/user/setPayPassword", c -> {
            User u = c.login();
            u.payPassword = need(c, "payPassword", "请输入支付密码");
            return c.ok(null);
        });
        s.route("/user/modifyPayPassword", c -> {
            User u = c.login();
            if (u.payPassword == null || !u.payPassword.equals(c.param("oldPayPassword"))) {
                throw new StubServer.Fail(1, "原支付密码错误");
            }
            String password = need(c, "newPayPassword", "请输入新密码");
            useCode(c, "verify:" + u.mobile);
            u.payPassword = password;
            return c.ok(null);
        });
        s.route("/user/sendModifyMobileMessage", c -> {
            c.login();
            String mobile = need(c, "newMobile", "请输入手机号");
            if (c.store.userByMobile(mobile) != null) {
                throw new StubServer.Fail(1, "该手机号已被使用");
            }
            c.store.newCode("mobile:" + mobile);
            return c.ok(null);
        });
        s.route("/user/modifyMobile", c -> {
            User u = c.login();
            String mobile = need(c, "newMobile", "请输入手机号");
            if (c.store.userByMobile(mobile) != null) {
                throw new StubServer.Fail(1, "该手机号已被使用");
            }
            useCode(c, "mobile:" + mobile);
            u.mobile = mobile;
            return c.ok(null);
        });
        s.route("/user/sendBindEmail", c -> {
            c.login();
            c.store.newCode("email:" + need(c, "email", "请输入邮箱"));
            return c.ok(null);
        });
        s.route("/user/verifyEmail", c -> {
            User u = c.login();
            if (empty(u.email) || !u.email.equals(c.param("email"))) {
                throw new StubServer.Fail(1, "邮箱不正确");
            }
            useCode(c, "email:" + u.email);
            return c.ok(null);
        });
        s.route("/user/bindEmail", c -> {
            User u = c.login();
            String email = need(c, "email", "请输入邮箱");
            useCode(c, "email:" + email);
            u.email = email;
            return c.ok(null);
        });
        s.route("/user/logOff", c -> {
            User u = c.login();
            c.store.users.remove(u);
            c.store.tokens.values().removeIf(id -> id == u.id);
            return c.ok(null);
        });
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String or(String value, String old) {
        return empty(value) ? old : value;
    }

    private static String need(Ctx c, String name, String msg) {
        if (empty(c.param(name))) {
            throw new StubServer.Fail(1, msg);
        }
        return c.param(name);
    }

    // A code serves once: a used or replaced code no longer passes
    private static void useCode(Ctx c, String key) {
        if (!c.store.checkCode(key, c.param("code"))) {
            throw new StubServer.Fail(1, "验证码错误或已过期");
        }
        c.store.codes.remove(key);
    }
}

// Part of the app's replacement server: the logged-in user's profile (/user/get).
package xxgjserver;

class UserGetRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.route("/user/get", c -> c.ok(c.login().toJson()));
    }
}

// Part of the app's replacement server: one area of endpoints, registered on start.
package xxgjserver;

public interface Routes {
    void register(StubServer s);
}

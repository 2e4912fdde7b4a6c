package xxgjserver;

import java.net.MalformedURLException;
import java.net.URL;

/** One stub server per test JVM, at the address the xxgj.server setting names; loaded outside Robolectric's sandboxes. */
public final class SharedServer {
    private static StubServer server;

    public static synchronized StubServer get() throws MalformedURLException {
        if (server == null) {
            server = StubServer.start(new URL(System.getProperty("xxgj.server")).getPort());
        }
        return server;
    }
}

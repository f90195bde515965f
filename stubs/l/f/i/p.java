package l.f.i;

import okhttp3.OkHttpClient;

// Stand-in for RxHttp's entry point (not served), under the names the app calls: n starts a GET,
// m sets the OkHttp client, p turns logging on. A relative url is resolved against the config
// server, the system property config.server (default http://localhost:8080/).
public class p {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    public static r n(String url) {
        return new r(url);
    }

    public static void m(OkHttpClient okClient) {
        client = okClient;
    }

    public static void p(boolean debug, boolean segmentPrint) {
        p.debug = debug;
    }
}

package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

// Stand-in for RxHttp's entry point (not served): get starts a GET, init sets the OkHttp client,
// setDebug turns logging on. A relative url is resolved against the config
// server, the system property config.server (default http://localhost:8080/).
public class RxHttp {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static void init(OkHttpClient okClient) {
        client = okClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }
}

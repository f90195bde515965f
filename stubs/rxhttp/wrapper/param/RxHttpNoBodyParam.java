package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

// Stand-in for RxHttp's GET request (not served): add adds a query parameter, asClass runs the
// request on an io thread and parses the body into the given class with Gson; a failed request
// falls back to the cache that RxHttpPlugins configures.
public class RxHttpNoBodyParam {
    private final HttpUrl.Builder url;

    RxHttpNoBodyParam(String url) {
        HttpUrl base = HttpUrl.get(System.getProperty("config.server", "http://localhost:8080/"));
        this.url = base.resolve(url).newBuilder();
    }

    public RxHttpNoBodyParam add(String key, Object value) {
        url.addQueryParameter(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(fetch(), type)).subscribeOn(Schedulers.io());
    }

    private String fetch() throws IOException {
        HttpUrl httpUrl = url.build();
        String body;
        try (Response response = RxHttp.client.newCall(new Request.Builder().url(httpUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + httpUrl);
            }
            body = response.body().string();
            RxHttpPlugins.write(httpUrl, body);
        } catch (IOException e) {
            body = RxHttpPlugins.read(httpUrl);
            if (body == null) {
                throw e;
            }
        }
        if (RxHttp.debug) {
            Log.d("RxHttp", httpUrl + " -> " + body);
        }
        return body;
    }
}

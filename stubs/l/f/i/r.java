package l.f.i;

import android.util.Log;

import com.google.gson.Gson;
import com.rxjava.rxlife.f_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import l.e_2;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

// Stand-in for RxHttp's GET request (not served): q adds a query parameter, b runs the request on
// an io thread and parses the body into the given class with Gson; a failed request falls back to
// the cache that l.e_2 configures.
public class r {
    private final HttpUrl.Builder url;

    r(String url) {
        HttpUrl base = HttpUrl.get(System.getProperty("config.server", "http://localhost:8080/"));
        this.url = base.resolve(url).newBuilder();
    }

    public r q(String key, Object value) {
        url.addQueryParameter(key, String.valueOf(value));
        return this;
    }

    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(Observable.fromCallable(() -> new Gson().fromJson(fetch(), type)).subscribeOn(Schedulers.io()), null);
    }

    private String fetch() throws IOException {
        HttpUrl httpUrl = url.build();
        String body;
        try (Response response = p.client.newCall(new Request.Builder().url(httpUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + httpUrl);
            }
            body = response.body().string();
            e_2.write(httpUrl, body);
        } catch (IOException e) {
            body = e_2.read(httpUrl);
            if (body == null) {
                throw e;
            }
        }
        if (p.debug) {
            Log.d("RxHttp", httpUrl + " -> " + body);
        }
        return body;
    }
}

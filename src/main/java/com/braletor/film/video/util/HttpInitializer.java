/*
 * Configures RxHttp from the Application. An OkHttp client with file-backed cookies and 10-second
 * timeouts replaces RxHttp's default, debug logging is switched on, and a disk cache is set under
 * the external cache directory.
 */
package com.braletor.film.video.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

    /**
     * 在Application中初始化RxHttp
     */
    public static void initNetwork(Application application) {

        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieDir))   //开启Cookie，会自动管理Cookie
                .connectTimeout(10, TimeUnit.SECONDS)  //设置超时
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        RxHttp.init(okClient);   //使用自己的OkHttpClient对象替换RxHttp内部默认的
        RxHttp.setDebug(true, true);

        // 设置全局缓存
        int maxSize = 100000;

        File httpCacheFile = new File(application.getExternalCacheDir(), "RxHttpCache");
        // maxSize is in bytes. This mode sends requests to the network and reads the cache only
        // when a request fails.
        RxHttpPlugins.setCache(httpCacheFile, maxSize, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // A parameter named time is left out of the cache key, so requests that differ only in
        // that parameter share one entry.
        RxHttpPlugins.setExcludeCacheKeys("time");

    }

}

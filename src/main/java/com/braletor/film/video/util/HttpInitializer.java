package com.braletor.film.video.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.e_2;
import l.f.b.b;
import l.f.i.p;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

    /**
     * 在Application中初始化RxHttp
     */
    public static void initNetwork(Application application) {

        // Cookies and the cache below both live under the external cache directory, so clearing
        // app cache removes both.
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okClient = new OkHttpClient.Builder()
                .cookieJar(new l.f.e.a(cookieDir))   //开启Cookie，会自动管理Cookie
                .connectTimeout(10, TimeUnit.SECONDS)  //设置超时
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        // The client must be set before requests go out, so that they get this cookie jar and the
        // 10-second timeouts.
        p.m(okClient);   //使用自己的OkHttpClient对象替换RxHttp内部默认的
        p.p(true, true);

        // 设置全局缓存
        int maxKb = 100000;

        File httpCacheFile = new File(application.getExternalCacheDir(), "RxHttpCache");
        // The cache policy name says it reads the cache when the network request fails.
        e_2.h(httpCacheFile, maxKb, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");

    }

}

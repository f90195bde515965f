package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the ad SDK's entry point (not served): init succeeds on the main thread, and the
// ad manager it hands out answers every ad request with "no ad".
public class TTAdSdk {
    private static TTAdManager adManager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean isInitSuccess() {
        return adManager != null;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            adManager = new TTAdManager();
            callback.success();
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}

/*
 * Keeps one boolean in the private "notice" preferences file and wraps the ad SDK's start and
 * manager. AdHelper gets its ad loaders through getAdManager, so every ad uses the SDK that init
 * started.
 */
package com.braletor.film.video.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.braletor.film.video.App;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The personalised-recommendation preference (on until turned off) and the ad SDK's start.
 */
public class NoticePrefs {
    private static final String PREFS_NAME = "notice";
    private static final String KEY_RECOMMEND = "recommend_enabled";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isRecommendEnabled() {
        // Defaults to true, so a missing key reads as enabled and only an explicit
        // setRecommendEnabled(false) turns it off.
        return prefs().getBoolean(KEY_RECOMMEND, true);
    }

    public static void setRecommendEnabled(boolean enabled) {
        // apply writes to disk in the background but updates the in-memory value at once, so an
        // immediate read sees the new value.
        prefs().edit().putBoolean(KEY_RECOMMEND, enabled).apply();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        // The app id comes from AppConfig.appKey, and the callback reports how the start went.
        TTAdSdk.init(App.getInstance(), new TTAdConfig.Builder().appId(AppConfig.appKey).build(), callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}

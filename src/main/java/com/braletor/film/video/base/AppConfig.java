/*
 * Holds process-wide static settings: channel code, device id, token, version name, promo URL and
 * charge key, each with a getter and setter. It also holds public ad flags read by BaseActivity
 * and BaseFragment. isHuaweiChannel compares the channel string resource with "huawei".
 */
package com.braletor.film.video.base;

import com.braletor.film.video.App;

import hummingbird.drama.player.R;

public class AppConfig {
    public static String appKey = "YOUR_APP_KEY";

    /**
     * Defaults to "1" until setChannelCode replaces it, and the getters return whatever was last
     * set.
     */
    private static String channelCode = "1";

    private static String deviceId = "";

    private static String token = "";

    private static String versionName = "";

    private static String promoUrl = "";

    private static String chargeKey = "";

    /**
     * 是否启用广告
     */
    public static boolean adsEnabled = true;
    /**
     * 是否关闭广告
     */
    public static boolean adsDisabled = false;

    public static boolean trackingEnabled = true;
    /**
     * 广告模式
     */
    public static int adMode = 1;

    public static String getChannelCode() {
        return channelCode;
    }

    public static String getPromoUrl() {
        return promoUrl;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getChargeKey() {
        return chargeKey;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Reads the channel resource through the App instance on every call, so App must already
     * exist.
     */
    public static boolean isHuaweiChannel() {

        return "huawei".equals(App.getInstance()
                                       .getString(R.string.channel));
    }

    public static void setChannelCode(String code) {
        channelCode = code;
    }

    public static void setPromoUrl(String url) {
        promoUrl = url;
    }

    public static void setVersionName(String name) {
        versionName = name;
    }

    public static void setChargeKey(String chargeKey) {
        AppConfig.chargeKey = chargeKey;
    }

    public static void setDeviceId(String deviceId) {
        AppConfig.deviceId = deviceId;
    }

    public static void setToken(String token) {
        AppConfig.token = token;
    }
}

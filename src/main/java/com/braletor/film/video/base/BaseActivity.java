/*
 * Base activity that is registered with the EventBus from onCreate to onDestroy and routes ads
 * through AdHelper according to AppConfig. Banner requests share one throttle across all
 * activities through the static lastAdTime and adIntervalMillis. showInterstitialAd records the
 * requesting class in adActivityName. When an AdCloseEvent arrives on the main thread, only a
 * receiver with that class name clears it and runs onAdClosed, which subclasses override to carry
 * on with their work.
 */
package com.braletor.film.video.base;

import android.os.Bundle;
import android.view.ViewGroup;

import com.braletor.film.video.core.BaseBindActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des: 基类 Activity
 */
public abstract class BaseActivity extends BaseBindActivity {
    /**
     * 上次广告展示时间
     */
    public static long lastAdTime;

    public static long lastInterstitialTime;

    public static boolean isColdStart;

    /**
     * 请求插屏广告的页面
     */
    public static String adActivityName;
    /**
     * 广告展示间隔，默认一小时
     */
    public static long adIntervalMillis = 1000 * 60 * 60;

    public static boolean adEnabled = true;

    /**
     * 是否正在展示广告对话框
     */
    protected boolean adDialogShowing = false;

    /**
     * 加载广告
     */
    private void loadAd() {
        if (AppConfig.adMode == 0) {
            return;
        }
        // Shows the popup unless the channel is huawei and adMode is 4. adDialogShowing is set
        // first and cleared by adDialogClose.
        if (!(AppConfig.isHuaweiChannel() && AppConfig.adMode == 4)) {
            adDialogShowing = true;
            AdHelper helper = AdHelper.getInstance();
            helper.setActivity(this);
            helper.showPopupAd();
        }
    }

    /**
     * 展示广告
     *
     * @param container 广告展示容器
     */
    private void showAdInto(ViewGroup container) {
        // Banners are skipped on the huawei channel when adMode is 5.
        if (AppConfig.isHuaweiChannel() && AppConfig.adMode == 5) {
            return;
        }

        AdHelper helper = AdHelper.getInstance();
        helper.setActivity(this);
        helper.showBanner(container);
    }

    /**
     * 广告关闭后的回调
     */
    protected void onAdClosed() {
    }

    /**
     * 展示广告
     *
     * @param container1 广告展示容器1
     * @param container2 广告展示容器2
     */
    protected void showBannerAds(ViewGroup container1, ViewGroup container2) {
        if (AppConfig.adsDisabled) {
            return;
        }

        // lastAdTime starts at 0, so the first call passes. With the default one-hour interval, a
        // call 30 minutes after the last ad does nothing.
        if (System.currentTimeMillis() - lastAdTime >= adIntervalMillis) {
            lastAdTime = System.currentTimeMillis();
            loadAd();

            // adMode 0 also makes loadAd return at once, so that mode shows only the first
            // container's banner.
            if (AppConfig.adMode != 0) {
                showAdInto(container2);
            }
            showAdInto(container1);
        }
    }

    /**
     * 展示广告
     *
     * @param container 广告展示容器
     */
    protected void showBannerAd(ViewGroup container) {
        if (AppConfig.adsDisabled) {
            return;
        }

        if (System.currentTimeMillis() - lastAdTime >= adIntervalMillis) {
            lastAdTime = System.currentTimeMillis();

            loadAd();
            showAdInto(container);
        }
    }

    protected void showInterstitialAd() {
        if (AppConfig.adsDisabled) {
            onAdClosed();
            return;
        }
        adActivityName = getClass().getName();
        // Shows the interstitial when adMode is 2 or the channel is not huawei. Otherwise
        // onAdClosed runs at once, so callers continue either way.
        if (AppConfig.adMode == 2 || !AppConfig.isHuaweiChannel()) {
            AdHelper helper = AdHelper.getInstance();
            helper.setActivity(this);
            helper.showInterstitial();
        } else {
            onAdClosed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault()
                .register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The static name is cleared before the callback, so only the first matching receiver runs
        // onAdClosed for this ad.
        if (getClass().getName()
                .equals(adActivityName)) {
            adActivityName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }
}

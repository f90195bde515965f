/*
 * Loads ads from the SDK for whichever activity was attached last. Banner and feed calls load into
 * a container through ExpressAdListener. Pop-up and interstitial calls share showFullScreenAd and
 * differ only in the event class posted when the ad ends, which callers wait for on EventBus.
 * attach or setActivity must come before any load, because both the loader and the slot width are
 * built from the stored activity.
 */
package com.braletor.film.video.base;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Loads the ad SDK's banners, feed ads, pop-ups and interstitials for the current activity. An
 * interstitial that closes, fails or is skipped while disabled posts AdCloseEvent; a pop-up posts
 * AdDialogCloseEvent. Disabling skips pop-ups and interstitials only.
 */
public class AdHelper {
    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static AdHelper instance;
    /**
     * Replaced by each attach, so an ad is created for, and shown on, whatever screen attached
     * last.
     */
    private Activity activity;
    /**
     * Starts true; setting it to false only makes showFullScreenAd post its close event at once.
     */
    private boolean enabled = true;

    public static AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public void attach(Activity activity) {
        setActivity(activity);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void showBanner(ViewGroup container) {
        adNative().loadBannerExpressAd(adSlot(), new ExpressAdListener(container));
    }

    public void showFragmentBanner(ViewGroup container) {
        adNative().loadNativeExpressAd(adSlot(), new ExpressAdListener(container));
    }

    public void showPopupAd() {
        showFullScreenAd(new AdDialogCloseEvent());
    }

    public void showInterstitial() {
        showFullScreenAd(new AdCloseEvent());
    }

    private void showFullScreenAd(Object closeEvent) {
        // When disabled, the close event is posted straight away, so the caller's flow goes on as
        // if the ad had been closed.
        if (!enabled) {
            EventBus.getDefault().post(closeEvent);
            return;
        }
        adNative().loadFullScreenVideoAd(adSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "full screen ad: " + code + " " + message);
                // A failed load also posts the close event, so callers are not left waiting for an
                // ad that will not appear.
                EventBus.getDefault().post(closeEvent);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The close listener is set before the ad is shown, so the close event is posted
                // when the user dismisses it.
                ad.setFullScreenVideoAdInteractionListener(() -> EventBus.getDefault().post(closeEvent));
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    private TTAdNative adNative() {
        return NoticePrefs.getAdManager().createAdNative(activity);
    }

    /**
     * The device id from the config is the ad code id, as for the splash ad.
     */
    private AdSlot adSlot() {
        // The accepted width is the screen width in dp; for example 1080 px at density 3 gives
        // 360.
        return new AdSlot.Builder()
                .setCodeId(AppConfig.getDeviceId())
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(activity), 0)
                .build();
    }

    /**
     * Puts the first delivered ad into the container.
     */
    private static class ExpressAdListener implements TTAdNative.NativeExpressAdListener {
        private final ViewGroup container;

        ExpressAdListener(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void onError(int code, String message) {
            Log.i("广告TAG", "banner ad: " + code + " " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // An empty reply leaves the container as it was.
            if (ads.isEmpty()) {
                return;
            }
            TTNativeExpressAd ad = ads.get(0);
            // Old views are removed first, so a repeated load replaces the ad instead of stacking
            // another one under it.
            container.removeAllViews();
            container.addView(ad.getExpressAdView());
            ad.render();
        }
    }
}

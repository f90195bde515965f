package com.bytedance.sdk.openadsdk;

import android.app.Activity;

// Stand-in for the ad SDK's interstitial ad (not served); the stand-in loader never delivers one.
public interface TTFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdClose();
    }
}

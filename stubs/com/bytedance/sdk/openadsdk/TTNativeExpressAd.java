package com.bytedance.sdk.openadsdk;

import android.view.View;

// Stand-in for the ad SDK's banner/feed ad (not served); the stand-in loader never delivers one.
public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}

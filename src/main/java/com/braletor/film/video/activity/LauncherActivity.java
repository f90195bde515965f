/*
 * Runs the launch screen: it fetches a remote config, writes the result into static flags on
 * AppConfig and BaseActivity, then decides whether to initialise the ad SDKs and show a splash ad
 * before opening MainActivity. initView picks one of two config requests. Both requests end in
 * proceedAfterConfig, which defers initAdSdk by 500 ms. initAdSdk either calls goToMain directly
 * or reaches loadSplashAd2, whose listener callbacks call goToMain on load failure, render failure
 * or ad close. retryCount is shared by both requests, so the retry budget is counted across them.
 */
package com.braletor.film.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.braletor.film.video.MainActivity;
import com.braletor.film.video.base.AppConfig;
import com.braletor.film.video.base.BaseActivity;
import com.braletor.film.video.base.NoticePrefs;
import com.braletor.film.video.base.ScreenUtils;
import com.braletor.film.video.core.BaseBindActivity;
import com.braletor.film.video.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import hummingbird.drama.player.R;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseBindActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Starts at 1 and is bumped on each failed request; a request fails over to proceedAfterConfig
     * once the count passes 2. That gives three attempts in total: 1→2, 2→3, then 3>2 stops.
     */
    private int retryCount = 1;

    /**
     * Shared exit for every route that ends in goToMain. The container is cleared so a shown
     * splash view is dropped, and the overridden finish removes the exit animation.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    private void fetchAdConfig() {
        // Uses the stored channel code as the config key. Results arrive on the main thread and
        // are tied to this activity's lifecycle through RxLife.toMain.
        RxHttp.get("api/queryConfigByKey").add("key", AppConfig.getChannelCode())
                .asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel model) {
                // On a non-200 code or a missing map, adsDisabled is assigned straight from
                // closeAd, so it can become false here as well as true.
                if (model.getCode() != 200) {
                    AppConfig.adsDisabled = model.getCloseAd() == 1;
                    proceedAfterConfig();
                    return;
                }
                Map<String, String> ads = model.getObj();
                if (ads == null) {
                    AppConfig.adsDisabled = model.getCloseAd() == 1;
                    proceedAfterConfig();
                    return;
                }
                if ("0".equals(ads.get("status"))) {
                    // Ads are turned off only when status is "0" and the map entry keyed by the
                    // channel string resource equals "1.1", ignoring case. This path only ever
                    // sets adsDisabled to true, so an earlier true value is kept.
                    if ("1.1".equalsIgnoreCase(ads.get(getString(R.string.channel)))) {
                        AppConfig.adsDisabled = true;
                    }
                }
                if (model.getCloseAd() == 1) {
                    AppConfig.adsDisabled = true;
                }

                // The vacation value is the default. An adMode entry of "1" to "5" overrides it;
                // any other value, or no entry, leaves the vacation value in place.
                AppConfig.adMode = model.getVacation();
                String adMode = ads.get("adMode");
                if ("1".equals(adMode)) {
                    AppConfig.adMode = 1;
                } else if ("2".equals(adMode)) {
                    AppConfig.adMode = 2;
                } else if ("3".equals(adMode)) {
                    AppConfig.adMode = 3;
                } else if ("4".equals(adMode)) {
                    AppConfig.adMode = 4;
                } else if ("5".equals(adMode)) {
                    AppConfig.adMode = 5;
                }

                String adDelay = ads.get("adDelay");
                if (!TextUtils.isEmpty(adDelay)) {
                    try {
                        // Converts minutes to milliseconds in int arithmetic, e.g. "5" gives
                        // 300000. Values above 35791 overflow to a negative number. Non-numeric
                        // text keeps the previous interval.
                        BaseActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                    } catch (NumberFormatException ignored) {
                        ignored.printStackTrace();
                    }
                }

                // Works out to: tracking is off only on the Huawei channel when "zol" is non-empty
                // or adMode is 3. For example, Huawei with empty zol and adMode 2 gives true;
                // Huawei with adMode 3 gives false.
                if (!(TextUtils.isEmpty(ads.get("zol")) && AppConfig.adMode != 3) && AppConfig.isHuaweiChannel()) {
                    AppConfig.trackingEnabled = false;
                } else {
                    AppConfig.trackingEnabled = true;
                }
                proceedAfterConfig();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
                // After the retries run out, the flow still continues with whatever AppConfig
                // already holds, so startup never stops on network errors.
                if (retryCount > 2) {
                    proceedAfterConfig();
                    return;
                }
                retryCount++;
                fetchAdConfig();
            }
        });
    }

    /**
     * Runs only from initAdSdk and only while ads are enabled, so analytics is not initialised
     * when ads are off.
     */
    private void initUmeng() {
        UMConfigure.init(this, AppConfig.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdk() {
        // When ads are disabled, control falls straight through to goToMain.
        if(!AppConfig.adsDisabled) {
            initUmeng();
            Log.i("广告TAG","开始初始化");
            if (!TTAdSdk.isInitSuccess()) {
                // The SDK reports through this callback, so the method returns right after
                // registering it. fail also sets adsDisabled, so later screens see ads as off.
                NoticePrefs.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG","初始化失败");
                        AppConfig.adsDisabled = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG","初始化成功");
                        if (AppConfig.trackingEnabled) {
                            // This call is not wrapped in runOnUiThread, unlike the goToMain calls
                            // in this callback.
                            loadSplashAd2();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMain();
                                }
                            });
                        }
                    }
                });
                return;
            }
            Log.i("广告TAG","初始化成功1");
            // With the SDK already initialised and tracking off, control reaches goToMain below.
            if (AppConfig.trackingEnabled) {
                loadSplashAd2();
                return;
            }
        }
        goToMain();
    }

    private void loadSplashAd2() {
        // The express size is given in dp (the width from ScreenUtils, the height converted from
        // pixels), while the image size uses raw pixels.
        final int width = ScreenUtils.getScreenWidth(this);
        final int height = ScreenUtils.getScreenHeight(this);
        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        float expressViewHeight = ScreenUtils.px2dp(this, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getDeviceId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();
        NoticePrefs.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // A null ad returns without calling goToMain or showing anything.
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible only once rendering succeeds, and the ad's close
                // callback is the route onward to MainActivity.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        goToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                goToMain();
            }
        }, 3500);
    }

    private void fetchAppConfig() {
        // Uses a fixed key rather than the channel code, because this request is what supplies the
        // channel code and device id in the first place.
        RxHttp.get("api/queryConfigByKey").add("key", "hummingbird.drama.player")
                .asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel model) {
                if (model.getCode() != 200) {
                    AppConfig.adsDisabled = model.getCloseAd() == 1;
                    proceedAfterConfig();
                    return;
                }
                Map<String, String> configMap = model.getObj();
                if (configMap == null) {
                    AppConfig.adsDisabled = model.getCloseAd() == 1;
                    proceedAfterConfig();
                    return;
                }
                // Six map entries are copied into AppConfig under their own keys, e.g. the
                // "huawei" entry becomes the device id. A missing key stores whatever null the map
                // returns.
                AppConfig.setChannelCode(configMap.get("appName"));
                AppConfig.setDeviceId(configMap.get("huawei"));
                AppConfig.setToken(configMap.get("vivo"));
                AppConfig.setVersionName(configMap.get("xiaomi"));
                AppConfig.setPromoUrl(configMap.get("oppo"));
                AppConfig.setChargeKey(configMap.get("three"));

                // Unlike fetchAdConfig, this path has no status/"1.1" check; only closeAd disables
                // ads here.
                if (model.getCloseAd() == 1) {
                    AppConfig.adsDisabled = true;
                }
                AppConfig.adMode = model.getVacation();
                String adMode = configMap.get("adMode");
                if ("1".equals(adMode)) {
                    AppConfig.adMode = 1;
                } else if ("2".equals(adMode)) {
                    AppConfig.adMode = 2;
                } else if ("3".equals(adMode)) {
                    AppConfig.adMode = 3;
                } else if ("4".equals(adMode)) {
                    AppConfig.adMode = 4;
                } else if ("5".equals(adMode)) {
                    AppConfig.adMode = 5;
                }
                String adDelay = configMap.get("adDelay");
                if (!TextUtils.isEmpty(adDelay)) {
                    try {
                        BaseActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (!(TextUtils.isEmpty(configMap.get("zol")) && AppConfig.adMode != 3) && AppConfig.isHuaweiChannel()) {
                    AppConfig.trackingEnabled = false;
                } else {
                    AppConfig.trackingEnabled = true;
                }
                proceedAfterConfig();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {
                // Shares retryCount with fetchAdConfig, so failures from either request use up the
                // same three attempts.
                if (retryCount > 2) {
                    proceedAfterConfig();
                    return;
                }
                retryCount++;
                fetchAppConfig();
            }
        });
    }

    private void proceedAfterConfig() {
        // An empty device id leaves no ad code id for the splash slot, so ads are forced off
        // before initAdSdk runs.
        if (TextUtils.isEmpty(AppConfig.getDeviceId())) {
            AppConfig.adsDisabled = true;
        }
        // The Handler binds to the calling thread's looper; here that is the main thread, since
        // results are delivered through RxLife.toMain.
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        // Brought back to front while the app is already running: no splash needed
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The ad timestamps and the cold-start flag are reset before any config request, so they
        // hold for the whole launch flow.
        BaseActivity.lastInterstitialTime = 0;
        BaseActivity.lastAdTime = 0;
        BaseActivity.isColdStart = true;

        // A channel code of "1" or an empty device id means the app values are not set yet, so the
        // full config is fetched first; otherwise only the ad config keyed by the channel code is
        // fetched.
        if ("1".equals(AppConfig.getChannelCode()) || TextUtils.isEmpty(AppConfig.getDeviceId())) {
            fetchAppConfig();
        } else {
            fetchAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 disables the exit transition. It applies to both finish paths in this
        // class.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so both window settings
        // are applied ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}

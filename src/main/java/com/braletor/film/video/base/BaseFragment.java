/*
 * Fragment version of BaseActivity: it is registered with the EventBus from onCreate to onDestroy
 * and shows ads through AdHelper using the host activity. It shares BaseActivity's static
 * adActivityName, so an interstitial requested here ends in onAdClosed only for a receiver whose
 * class name matches. Unlike the activity version, its banner has no time throttle.
 */
package com.braletor.film.video.base;

import android.os.Bundle;
import android.view.ViewGroup;

import com.braletor.film.video.core.CoreFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends CoreFragment {
    private boolean adDialogShowing = false;

    /**
     * fragment 接收到 AdCloseEvent 的回调
     */
    protected void onAdClosed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault()
                .register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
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
        AdHelper helper = AdHelper.getInstance();
        // requireActivity throws when the fragment is not attached, so call this only while it is
        // attached.
        helper.setActivity(requireActivity());
        helper.showFragmentBanner(container);
    }

    protected void showInterstitialAd() {
        if (AppConfig.adsDisabled) {
            onAdClosed();
            return;
        }
        BaseActivity.adActivityName = getClass().getName();
        if (AppConfig.adMode == 2 || !AppConfig.isHuaweiChannel()) {
            AdHelper helper = AdHelper.getInstance();
            helper.setActivity(requireActivity());
            helper.showInterstitial();
        } else {
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Clearing the shared name first means later close events no longer match, so onAdClosed
        // runs once per request.
        if (getClass().getName()
                .equals(BaseActivity.adActivityName)) {
            BaseActivity.adActivityName = null;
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

/*
 * Robolectric tests of BaseActivity's ad gating, using the ad SDK stubs, which answer every
 * request with no ad. A tap on a movie in the 更多 list records MoreActivity in
 * BaseActivity.adActivityName before DetailActivity starts. Banner and popup requests wait out
 * adIntervalMillis since lastAdTime. On the Huawei channel, only adMode 2 is expected to go
 * through the ad SDK.
 */
package com.braletor.film.video.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.braletor.film.video.App;
import com.braletor.film.video.TestSupport;
import com.braletor.film.video.ViewIds;
import com.braletor.film.video.activity.DetailActivity;
import com.braletor.film.video.activity.FeedbackActivity;
import com.braletor.film.video.activity.MoreActivity;

import hummingbird.drama.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The ad rules of BaseActivity, and navigation behind an interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    @Before
    public void setUp() {
        // Reset comes first, then adsOn, so every test starts with ads enabled; the static fields
        // asserted here (adActivityName, lastAdTime, adsDisabled, adMode) would otherwise carry
        // over from the previous test.
        TestSupport.reset();
        TestSupport.adsOn();
    }

    /** Taps the first movie of the 更多 list; the detail opens in onAdClosed. */
    private ActivityController<MoreActivity> tapMovie() {
        ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("title", "更多")).setup();
        // The list must be laid out before findViewHolderForAdapterPosition(0) is called, or it
        // returns null and the click throws.
        TestSupport.idle();
        RecyclerView list = more.get().findViewById(ViewIds.list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return more;
    }

    @Test
    public void tapBehindAnInterstitialNavigatesOnceTheAdReportsNoAd() {
        tapMovie();
        // The tap leaves the list page waiting behind the interstitial; once DetailActivity is the
        // next started activity, the pending name is expected to be cleared.
        assertEquals(MoreActivity.class.getName(), BaseActivity.adActivityName);
        TestSupport.nextStarted(DetailActivity.class);
        assertNull(BaseActivity.adActivityName);
    }

    @Test
    public void withAdsOffTheTapNavigatesAtOnce() {
        // With ads disabled, no page is recorded as pending and the detail is still the next
        // activity started.
        AppConfig.adsDisabled = true;
        tapMovie();
        assertNull(BaseActivity.adActivityName);
        TestSupport.nextStarted(DetailActivity.class);
    }

    @Test
    public void bannerAndPopupWaitForTheAdInterval() {
        FeedbackActivity page = TestSupport.open(FeedbackActivity.class, null);
        FrameLayout box = new FrameLayout(page);
        // An ad shown just now is inside the interval, so the banner request raises no ad dialog.
        BaseActivity.lastAdTime = System.currentTimeMillis();
        page.showBannerAd(box);
        assertFalse(page.adDialogShowing);

        // Exactly adIntervalMillis ago already counts as elapsed, so the flag goes up; after the
        // looper idles, the stubbed no-ad answer has run and the flag is down again.
        BaseActivity.lastAdTime = System.currentTimeMillis() - BaseActivity.adIntervalMillis;
        page.showBannerAd(box);
        assertTrue(page.adDialogShowing);
        TestSupport.idle();
        assertFalse(page.adDialogShowing);
    }

    @Test
    @Config(application = HuaweiApp.class)
    public void huaweiChannelAsksNoAdUnlessModeTwo() {
        assertTrue(AppConfig.isHuaweiChannel());
        AppConfig.adMode = 1;
        ActivityController<MoreActivity> first = tapMovie();
        // onAdClosed ran without asking the ad SDK, so nothing cleared the pending page
        assertEquals(MoreActivity.class.getName(), BaseActivity.adActivityName);
        TestSupport.nextStarted(DetailActivity.class);
        // The first list page is destroyed before the next tap, so only one MoreActivity is alive.
        first.destroy();

        // Mode 2 behaves like the ads-on case in the first test: the pending name is gone once the
        // detail starts.
        AppConfig.adMode = 2;
        tapMovie();
        TestSupport.nextStarted(DetailActivity.class);
        assertNull(BaseActivity.adActivityName);

        // Mode 4 on this channel raises no ad dialog for a banner request.
        AppConfig.adMode = 4;
        FeedbackActivity page = TestSupport.open(FeedbackActivity.class, null);
        page.showBannerAd(new FrameLayout(page));
        assertFalse(page.adDialogShowing);
    }

    /** The app built for the Huawei channel. */
    public static class HuaweiApp extends App {
        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            // Wraps the app's own assets, metrics and configuration, so only reads of
            // R.string.channel differ; they return "huawei", which isHuaweiChannel is asserted to
            // detect.
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.channel ? "huawei" : super.getString(id);
                }
            };
        }
    }
}

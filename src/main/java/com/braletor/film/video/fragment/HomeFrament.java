/*
 * Builds the home screen: a top bar whose right button opens settings, an auto-scrolling image
 * carousel of recommended cards, a banner ad in a frame, and a two-tab pager holding ShareFragment
 * and ShareFragment2. A carousel tap opens nothing directly; it stores the tapped position and
 * shows an interstitial ad, and onAdClosed later opens a full-screen preview of the same image
 * list at that position. initViews builds the tabs before the pager so that linking the pager
 * finds them already in place.
 */
package com.braletor.film.video.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.braletor.film.video.activity.SettingActivity;
import com.braletor.film.video.adapter.CardBannerAdapter;
import com.braletor.film.video.base.BaseFragment;
import com.braletor.film.video.core.CoreFragment;
import com.braletor.film.video.entity.CardModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import hummingbird.drama.player.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFrament extends BaseFragment {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager pager;
    private CardBannerAdapter bannerAdapter;
    /**
     * Carousel position waiting for the interstitial ad to close; -1 means nothing is pending.
     */
    private int pendingBannerIndex = -1;
    private ArrayList<CoreFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        topBar.addRightImageButton(R.mipmap.icon_mine, R.id.top_bar_right_image).setOnClickListener(v -> openSettings(v));
        // onAdClosed calls CardModel.getRecommend() again for the preview, so the stored position
        // only points at the tapped image if both calls return the items in the same order.
        bannerAdapter = new CardBannerAdapter(CardModel.getRecommend());
        mBanner.setAdapter(bannerAdapter);
        mBanner.setIndicator(new CircleIndicator(getActivity()));
        mBanner.setBannerGalleryEffect(0, 0);
        // Each slide stays 5000 ms, that is 5 seconds, before the carousel advances.
        mBanner.setLoopTime(5000);
        bannerAdapter.setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void OnBannerClick(String data, int position) {
                pendingBannerIndex = position;
                showInterstitialAd();
            }
        });

        showBannerAd(flFeed);

        initTabSegment();

        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();

        fragments.add(new ShareFragment());
        fragments.add(new ShareFragment2());

        pager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments));
        // With swiping off, the page changes only through the tabs.
        pager.setSwipeable(false);
        // Passing false keeps the two tabs built in initTabSegment instead of taking titles from
        // the adapter, which defines none.
        tabSegment.setupWithViewPager(pager, false);
    }

    private void initTabSegment() {
        // The same builder is reused, so the second tab inherits every style set for the first and
        // only its text changes.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1.0f);
        // Unselected text is white and selected text takes the second colour; text size likewise
        // grows from 16 sp to 18 sp when a tab is selected.
        tabBuilder.setColor(Color.parseColor("#FFFFFF"), Color.parseColor("#0033FF"));
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(getContext(), 16), QMUIDisplayHelper.sp2px(getContext(), 18));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setText("精选");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tabOne = tabBuilder.build(getContext());

        tabBuilder.setText("热门");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tabTwo = tabBuilder.build(getContext());

        tabSegment.addTab(tabOne);
        tabSegment.addTab(tabTwo);
        tabSegment.notifyDataChanged();
    }

    private void openSettings(View v) {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onAdClosed() {
        // Posting queues the preview on the UI thread instead of starting it inside the ad-close
        // callback.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingBannerIndex != -1) {
                    ImagePreview.getInstance().setContext(requireContext()).setIndex(pendingBannerIndex)
                            .setImageList(CardModel.getRecommend()).setShowCloseButton(true)
                            .setShowDownButton(true).start();
                }
                // Reset even when nothing was pending, so a later ad closed for another reason
                // opens no preview.
                pendingBannerIndex = -1;
            }
        });
    }

    /**
     * Serves the prebuilt fragments by position; the page count is the list size, two here.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<CoreFragment> items;

        public TabPagerAdapter(FragmentManager fm, List<CoreFragment> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position);
        }
    }

}

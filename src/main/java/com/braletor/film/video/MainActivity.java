/*
 * Main screen that holds four fragment pages in a pager, switched only by a bottom QMUI tab
 * segment, with an optional banner ad. initView builds the tabs first, then the pages, then the
 * ads. Tab order and fragment order must match by index: the player tab and PlayerFragment both
 * sit at 0, followed by the home, stills-and-lines and video-tools pages. Adding or reordering a
 * page means changing both initTabs and initPages in step.
 */
package com.braletor.film.video;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.braletor.film.video.base.AdHelper;
import com.braletor.film.video.base.AppConfig;
import com.braletor.film.video.base.BaseActivity;
import com.braletor.film.video.base.BaseFragment;
import com.braletor.film.video.fragment.HomeFrament;
import com.braletor.film.video.fragment.PlayerFragment;
import com.braletor.film.video.fragment.Tab2Frament;
import com.braletor.film.video.fragment.Tab3Frament;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import helper.common.app.utils.ScreenUtils;

import hummingbird.drama.player.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Created in initPages; the same list instance is handed to the pager adapter, which serves
     * pages from it by position.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Applies fade animations to the transition into this activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Tabs are added before the pager is set up, so setupWithViewPager finds the hand-built
        // tabs already in place.
        initTabs();
        initPages();
        initAds();
    }

    private void initPages() {
        fragments = new ArrayList<>();

        fragments.add(new PlayerFragment());
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());


        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // With swiping off, pages change only through tab selection.
        viewPager.setSwipeable(false);
        // The false argument stops the segment from building tabs from adapter titles, so the four
        // tabs from initTabs are kept.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabs() {
        // One builder is reused for all four tabs, so each block below sets its own icons and text
        // before build, overriding the previous tab's values.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1);
        // The same 13-unit size, converted with ScreenUtils.toPx, is used for both the normal and
        // the selected state, so the text does not resize when selected.
        tabBuilder.setTextSize(ScreenUtils.toPx(this, 13), ScreenUtils.toPx(this, 13));
        tabBuilder.setDynamicChangeIconColor(false);


        // Although named tab4, this is the player tab, and it is added first so that it lines up
        // with PlayerFragment at index 0.
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        tabBuilder.setText("播放器");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab4 = tabBuilder.build(this);


        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("影视");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab1 = tabBuilder.build(this);


        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("剧照台词");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab2 = tabBuilder.build(this);


        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("视频工具");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab3 = tabBuilder.build(this);

        // The order of addTab calls sets the tab indexes: tab4, tab1, tab2, tab3 map to positions
        // 0 through 3.
        tabSegment.addTab(tab4);
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        // Refreshes the segment so the added tabs are displayed.
        tabSegment.notifyDataChanged();
    }

    private void initAds() {

        // When ads are disabled, neither the AdHelper setup nor the banner runs.
        if (AppConfig.adsDisabled) return;

        // Only in adMode 2 is the AdHelper singleton attached to this activity and then set
        // disabled; the banner below is requested in every mode that reaches it.
        if (AppConfig.adMode == 2) {
            AdHelper adHelper = AdHelper.getInstance();
            adHelper.attach(this);
            adHelper.setEnabled(false);
        }

        showBannerAd(bannerView);
    }

    /**
     * Serves the pre-built fragments by position, so getItem returns the same instance every time
     * rather than a new one.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {

            return fragments.get(i);
        }
    }
}

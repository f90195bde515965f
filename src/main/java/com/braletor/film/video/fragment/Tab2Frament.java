/*
 * Lists the fixed Tab2Model entries in a vertical list under a top bar whose right button opens
 * settings, next to a banner ad. A tap stores the entry and shows an interstitial ad; once
 * onAdClosed runs, the entry's title1 text is copied to the clipboard.
 */
package com.braletor.film.video.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braletor.film.video.App;
import com.braletor.film.video.activity.SettingActivity;
import com.braletor.film.video.adapter.Tab2Adapter;
import com.braletor.film.video.base.BaseFragment;
import com.braletor.film.video.entity.Tab2Model;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

public class Tab2Frament extends BaseFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private Tab2Adapter adapter;
    private Tab2Model selectedModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        topBar.addRightImageButton(R.mipmap.icon_mine, R.id.top_bar_right_image).setOnClickListener(v -> openSettings(v));

        list1.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Tab2Adapter(Tab2Model.getDatas());
        list1.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is the field; the lambda's own adapter parameter shadows the name.
            selectedModel = this.adapter.getItem(position);
            showInterstitialAd();
        });

        showBannerAd(flFeed);
    }

    /**
     * Copies title1 through App and then clears the selection, so an ad close with no new tap
     * copies nothing.
     */
    private void openPendingArticle() {
        if (selectedModel != null) {
            App.getInstance().copyToClipboard(selectedModel.title1);
        }
        selectedModel = null;
    }

    @Override
    protected void onAdClosed() {
        // Posting queues the copy on the UI thread instead of running it inside onAdClosed.
        topBar.post(() -> {
            openPendingArticle();
        });
    }

    private void openSettings(View v) {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        startActivity(intent);
    }
}

/*
 * Drives the personal center screen: a toggle icon for the personalized-recommendation setting
 * stored in NoticePrefs, entries that open the feedback screen and two privacy pages, and a banner
 * ad. Clicks arrive through viewClick, which SettingFragment_ViewBinding wires to each view by id.
 */
package com.braletor.film.video.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.braletor.film.video.activity.FeedbackActivity;
import com.braletor.film.video.activity.PrivacyActivity;
import com.braletor.film.video.base.BaseFragment;
import com.braletor.film.video.base.NoticePrefs;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("个人中心");

        // The icon is chosen from the stored setting each time the views are built, so it reflects
        // any change made earlier.
        if (NoticePrefs.isRecommendEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        // The channel string resource is compared against three fixed values; on any other channel
        // the toggle is hidden, and a hidden view receives no clicks.
        if ("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel))
                || "baidu".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }

        showBannerAd(flFeed);
    }

    /**
     * Carries no ids; the binding class attaches this method to the toggle, feedback, policy and
     * layoutPrivacy views.
     */
    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Flips the stored setting, then shows the icon and toast for the new state.
                if (NoticePrefs.isRecommendEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    NoticePrefs.setRecommendEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    NoticePrefs.setRecommendEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback:
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.policy:
                // Both privacy entries open PrivacyActivity, policy with 1 and layoutPrivacy with
                // 0.
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
        }
    }
}

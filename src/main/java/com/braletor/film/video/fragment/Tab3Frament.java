/*
 * Runs the tools tab, where five buttons each choose a picker type and show an interstitial, and a
 * video picker opens with that type once the ad closes. The picked result is routed by its type to
 * the compress, GIF or edit screen. pendingPickType carries the choice across the ad, and
 * pickLauncher must be registered before the first launch.
 */
package com.braletor.film.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.braletor.film.video.activity.SettingActivity;
import com.braletor.film.video.activity.function.CompressActivity;
import com.braletor.film.video.activity.function.EditActivity;
import com.braletor.film.video.activity.function.ToGifActivity;
import com.braletor.film.video.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import hummingbird.drama.player.R;

public class Tab3Frament extends BaseFragment {
    /**
     * Registered in onAttach, before the fragment is created, as registerForActivityResult
     * requires.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;
    /**
     * Picker type waiting for the ad to close, where -1 means none. onClick sets 9 for clip, 3 for
     * word, 4 for sticker, 5 for GIF and 6 for compress.
     */
    private int pendingPickType = -1;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        topBar.addRightImageButton(R.mipmap.icon_mine, R.id.top_bar_right_image).setOnClickListener(this::openSettings);
        showBannerAd(flFeed);
    }

    private void openSettings(View view) {
        startActivity(new Intent(mContext, SettingActivity.class));
    }

    @Override
    protected void onAdClosed() {
        // Posting defers the picker launch until the close callback has returned.
        topBar.post(this::launchPendingPick);
    }

    /**
     * Resets to -1 afterwards, even when nothing was pending, so a later ad close without a new
     * tap does not reopen the picker.
     */
    private void launchPendingPick() {
        if (pendingPickType != -1) {
            PickerMediaParameter pictureSelectModel = new PickerMediaParameter();
            pictureSelectModel.video();
            pictureSelectModel.type(pendingPickType);
            pickLauncher.launch(pictureSelectModel);
        }
        pendingPickType = -1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pickLauncher = registerForActivityResult(new PickerMediaContract(), this::handlePickResult);
    }

    /**
     * Only the first picked item is used, and a result with nothing picked does nothing.
     */
    private void handlePickResult(PickerMediaResult pictureSelectModelO) {
        if (pictureSelectModelO.isPicked()) {
            // Type 5 converts to GIF, type 6 compresses, every other type opens the editor
            if (pictureSelectModelO.getType() == 6) {
                startActivity(new Intent(mContext, CompressActivity.class).putExtra("MediaModel", (MediaModel) pictureSelectModelO.getResultData().get(0)));
            } else if (pictureSelectModelO.getType() != 5) {
                EditActivity.Launcher.launch(mContext, pictureSelectModelO.getType(), (MediaModel) pictureSelectModelO.getResultData().get(0));
            } else {
                ToGifActivity.launch(mContext, ((MediaModel) pictureSelectModelO.getResultData().get(0)).getPath());
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        // An unlisted id leaves pendingPickType as it was, but the interstitial still shows.
        switch (view.getId()) {
            case R.id.iv_clip:
                pendingPickType = 9;
                break;
            case R.id.iv_word:
                pendingPickType = 3;
                break;
            case R.id.iv_sticker:
                pendingPickType = 4;
                break;
            case R.id.iv_gif:
                pendingPickType = 5;
                break;
            case R.id.iv_compress:
                pendingPickType = 6;
                break;
        }
        showInterstitialAd();
    }
}

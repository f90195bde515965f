/*
 * Gives each screen a fixed setup order and shared dialogs. onCreate sets the layout, then binds
 * the views, then calls initView, so a subclass's bound fields are ready inside initView.
 * showLoading and hideLoading keep at most one loading dialog open. Back presses go through
 * doOnBackPressed, so a subclass can intercept them.
 */
package com.braletor.film.video.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the layout from getLayoutId, binds its ButterKnife views and calls
 * initView once.
 */
public abstract class BaseBindActivity extends AppCompatActivity {
    /**
     * Both point to this activity once onCreate has run and are null before that.
     */
    protected Context mContext;
    protected Activity mActivity;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView, because it looks up views in the layout that was
        // just set.
        ButterKnife.bind(this);
        initView();
    }

    protected void showLoading(String message) {
        // Dismisses any open dialog first, so a second call does not leave the first dialog on
        // screen with no reference to it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shows message for a moment; view times its dismissal.
     */
    protected void showTip(View view, String message) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(message)
                .create();
        tip.show();
        // The tip is dismissed through the given view's message queue 1500 ms after it is shown.
        view.postDelayed(tip::dismiss, 1500);
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected void doOnBackPressed() {
        // Calls the framework's back handling directly instead of the override below, so an
        // override of doOnBackPressed that calls super does not loop.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }
}

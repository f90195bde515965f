/*
 * Shows a static text page whose title and body are chosen by an int extra. start packs that
 * extra, and initView reads it once to set the top bar and the text.
 */
package com.braletor.film.video.activity;

import android.content.Context;
import android.widget.TextView;

import com.braletor.film.video.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Shows the user agreement (type 1) or the privacy policy (type 0) from the app's strings.
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Context context, int type) {
        AnkoInternals.internalStartActivity(context, PrivacyActivity.class, new Pair[]{TuplesKt.to("type", type)});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // Any type other than 1 shows the privacy policy, including a missing extra, which reads
        // as 0; for example start(ctx, 2) gives the privacy text.
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(agreement ? "用户协议" : "隐私政策");
        // The back button only finishes this activity and returns no result.
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(agreement ? R.string.user_agreement : R.string.privacy_policy);
    }
}

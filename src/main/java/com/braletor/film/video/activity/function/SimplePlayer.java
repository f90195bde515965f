/*
 * Plays one video: play packs the title and file path into extras, and initView reads them back,
 * wires the back button and starts playback at once.
 */
package com.braletor.film.video.activity.function;

import android.app.Activity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.braletor.film.video.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Plays one video file with the system's media controls; its name is the title.
 */
public class SimplePlayer extends BaseActivity {

    public static void play(Activity activity, String name, String path) {
        // The extra keys name and path must match the ones initView reads.
        AnkoInternals.internalStartActivity(activity, SimplePlayer.class, new Pair[]{TuplesKt.to("name", name), TuplesKt.to("path", path)});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(getIntent().getStringExtra("name"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        VideoView videoView = findViewById(R.id.video_view);
        // The MediaController gives the user play, pause and seek controls over this VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // start is called right after setVideoPath, and VideoView begins playing once the source
        // is prepared.
        videoView.start();
    }
}

/*
 * Shows a single image in a zoomable PhotoView, loaded through Glide from the path in the
 * "imagePath" extra. A missing extra finishes the screen. PreviewPicActivityNavigator is the entry
 * point that supplies that extra, and findCachedView memoises view lookups.
 */
package com.braletor.film.video.activity;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.braletor.film.video.ViewIds;
import com.braletor.film.video.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public class PreviewPicActivity extends BaseActivity {
    public static final PreviewPicActivityNavigator Companion = new PreviewPicActivityNavigator(null);
    private HashMap<Integer, View> viewCache;
    private String imagePath;

    /**
     * Stores the extra for initView to use. A null path finishes the activity and returns false so
     * Glide is never called; an empty string still passes.
     */
    private final boolean checkImagePath() {
        this.imagePath = getIntent().getStringExtra("imagePath");
        if (this.imagePath != null) {
            return true;
        }
        finish();
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_preview_pic;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PreviewPicActivity.this.finish();
            }
        });
        if (checkImagePath()) {
            Glide.with(this).load(this.imagePath).into((PhotoView) findCachedView(ViewIds.photoView));
        }
    }

    /**
     * A null lookup is stored but reads back as a miss, so missing ids are looked up again on each
     * call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(id, foundView);
        return foundView;
    }

    public static final class PreviewPicActivityNavigator {
        private PreviewPicActivityNavigator() {
        }

        public PreviewPicActivityNavigator(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The path goes in under "imagePath", the key checkImagePath reads.
         */
        public final void start(Context context, String path) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, PreviewPicActivity.class, new Pair[]{TuplesKt.to("imagePath", path)});
        }
    }
}

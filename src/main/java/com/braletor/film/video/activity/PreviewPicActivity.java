package com.braletor.film.video.activity;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.braletor.film.video.ViewIds;
import com.braletor.film.video.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

import j.i_2;
import j.m;
import j.x.d.g_2;

import java.util.HashMap;

/**
 * Image preview screen; the back button in the top bar closes it.
 */
public class PreviewPicActivity extends BaseActivity {
    public static final PreviewPicActivityNavigator Companion = new PreviewPicActivityNavigator(null);
    private HashMap viewCache;

    private final boolean checkImagePath() {
        getIntent().getStringExtra("imagePath");
        finish();
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_preview_pic;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).f().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PreviewPicActivity.this.finish();
            }
        });
        if (checkImagePath()) {
            Glide.with(this).load("imagePath").into((PhotoView) findCachedView(ViewIds.photoView));
        }
    }

    /**
     * Views are cached by id. A null lookup is stored but not served, so a missing id is searched
     * again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    public static final class PreviewPicActivityNavigator {
        private PreviewPicActivityNavigator() {
        }

        /**
         * The marker argument is ignored; it only selects this constructor.
         */
        public PreviewPicActivityNavigator(g_2 marker) {
            this();
        }

        /**
         * The path travels as the "imagePath" extra.
         */
        public final void start(Context context, String path) {
            org.jetbrains.anko.b.a.c(context, PreviewPicActivity.class, new i_2[]{m.a("imagePath", path)});
        }
    }
}

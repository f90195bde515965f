/*
 * Lists the device's videos in a vertical list and plays the tapped one through SimplePlayer,
 * using its name and path. Without storage permission it shows an empty-view prompt whose button
 * requests permission and then reloads through refreshData. The static accessors give the
 * anonymous listeners access to the activity's fields. findCachedView memoises view lookups.
 */
package com.braletor.film.video.activity;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braletor.film.video.ViewIds;
import com.braletor.film.video.activity.function.SimplePlayer;
import com.braletor.film.video.adapter.LocalVideoAdapter;
import com.braletor.film.video.base.BaseActivity;
import com.braletor.film.video.util.PermissionHelper;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;

import hummingbird.drama.player.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocalVideoActivity extends BaseActivity {
    /**
     * Created on first use in findCachedView; maps each view id to its looked-up view.
     */
    private HashMap<Integer, View> viewCache;
    private LocalVideoAdapter adapter;

    public static final Activity getHostActivity(LocalVideoActivity localVideoActivity) {
        return localVideoActivity.mActivity;
    }

    public static final LocalVideoAdapter getAdapter(LocalVideoActivity localVideoActivity) {
        return localVideoActivity.adapter;
    }

    public static final void refreshData(LocalVideoActivity localVideoActivity) {
        localVideoActivity.loadLocalVideos();
    }

    /**
     * Hiding the empty view first clears the permission prompt when this runs after a grant. Each
     * successful load replaces the whole adapter list.
     */
    private final void loadLocalVideos() {
        ((QMUIEmptyView) findCachedView(ViewIds.emptyView)).hide();
        MediaUtils.loadVideo(mActivity, new MediaUtils.MediaListener() {
            @Override
            public final void onSuccess(ArrayList<MediaModel> videos) {
                LocalVideoActivity.getAdapter(LocalVideoActivity.this).setList(videos);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("我的视频");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LocalVideoActivity.this.finish();
            }
        });
        showBannerAds((FrameLayout) findCachedView(ViewIds.bannerView), (FrameLayout) findCachedView(ViewIds.bannerViewSecondary));
        // The adapter must exist before the click listener and loadLocalVideos use it through
        // getAdapter.
        this.adapter = new LocalVideoAdapter();
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                MediaModel item = LocalVideoActivity.getAdapter(LocalVideoActivity.this).getItem(position);
                SimplePlayer.play(LocalVideoActivity.getHostActivity(LocalVideoActivity.this), item.getName(), item.getPath());
            }
        });
        // The prompt appears only when both permissions are missing; either one is enough to load.
        // The button requests only MANAGE_EXTERNAL_STORAGE.
        if (!XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE") && !XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            ((QMUIEmptyView) findCachedView(ViewIds.emptyView)).show(false, "未授予权限", null, "去授权", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PermissionHelper.requestPermissions(LocalVideoActivity.this, new PermissionHelper.GrantedCallback() {
                        @Override
                        public final void onGranted() {
                            LocalVideoActivity.refreshData(LocalVideoActivity.this);
                        }
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                }
            });
            // Returning here skips setEmptyView, and a later refreshData does not set it either.
            return;
        }
        loadLocalVideos();
        this.adapter.setEmptyView(R.layout.empty_view);
    }

    /**
     * A null lookup result is stored but then reads back as a miss, so ids that aren't found are
     * looked up again on each call.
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
}

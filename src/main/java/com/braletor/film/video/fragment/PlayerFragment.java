/*
 * Runs the player tab, which holds a horizontal list of device videos, a horizontal list of fixed
 * categories, a local-video button, a more button and a settings button in the top bar. Each tap
 * records a numeric route in sourceType, plus the tapped index in selectedPos, and then shows an
 * interstitial. The base class later calls onAdClosed, which reads those two fields and starts the
 * matching screen. Device videos load only once storage permission is held. findViewCached keeps
 * view lookups until onDestroyView clears them, and initViews must run before any tap because it
 * wires every listener.
 */
package com.braletor.film.video.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braletor.film.video.ViewIds;
import com.braletor.film.video.activity.LocalVideoActivity;
import com.braletor.film.video.activity.MoreActivity;
import com.braletor.film.video.activity.SettingActivity;
import com.braletor.film.video.activity.function.SimplePlayer;
import com.braletor.film.video.adapter.BottomAdapter;
import com.braletor.film.video.adapter.TopAdapter;
import com.braletor.film.video.base.BaseFragment;
import com.braletor.film.video.entity.Tab1Model;
import com.braletor.film.video.util.PermissionHelper;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;

import hummingbird.drama.player.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Player tab. The top list holds device videos and the bottom list holds Tab1Model.getList()
 * entries. Every tap stores a route and shows an interstitial, and onAdClosed then navigates.
 */
public final class PlayerFragment extends BaseFragment {
    /**
     * Maps a view id to its view. findViewCached creates it lazily and onDestroyView empties it,
     * so views from a destroyed hierarchy are not handed out later.
     */
    private HashMap<Integer, View> viewCache;
    private BottomAdapter bottomAdapter = new BottomAdapter();

    private TopAdapter topAdapter = new TopAdapter();

    /**
     * Index tapped in whichever list set sourceType. Only routes 0 and 1 read it, and the two
     * buttons leave it unchanged.
     */
    private int selectedPos = -1;
    /**
     * Pending route: 0 is a top video, 1 a bottom category, 2 the local-video button and 3 the
     * more button. It stays -1 until the first tap, and onAdClosed does nothing for that value.
     */
    private int sourceType = -1;

    /**
     * Every tap passes through here, so the route fields must be written before this is called.
     */
    public static final void dispatchSelection(PlayerFragment fragment) {
        fragment.showInterstitialAd();
    }

    private final void initTopList() {
        RecyclerView list1 = (RecyclerView) findViewCached(ViewIds.list1);
        list1.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
        list1.setAdapter(this.topAdapter);
        this.topAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PlayerFragment.this.sourceType = 0;
                PlayerFragment.this.selectedPos = position;
                PlayerFragment.dispatchSelection(PlayerFragment.this);
            }
        });
        ((QMUIAlphaImageButton) findViewCached(ViewIds.localVideoButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PlayerFragment.this.sourceType = 2;
                PlayerFragment.dispatchSelection(PlayerFragment.this);
            }
        });
        // If either permission is granted, videos load now. Otherwise the empty
        // view offers a button that asks for MANAGE_EXTERNAL_STORAGE and loads on grant.
        if (XXPermissions.isGranted(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE") || XXPermissions.isGranted(getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
            requestMediaList();
        } else {
            ((QMUIEmptyView) findViewCached(ViewIds.emptyView)).show(false, "未授予权限", null, "去授权", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PermissionHelper.requestPermissionsFragment(PlayerFragment.this, new PermissionHelper.GrantedCallback() {
                        @Override
                        public final void onGranted() {
                            PlayerFragment.this.requestMediaList();
                        }
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                }
            });
        }
    }

    public final TopAdapter getTopAdapter() {
        return topAdapter;
    }

    private final void initBottomList() {
        RecyclerView list2 = (RecyclerView) findViewCached(ViewIds.list2);
        list2.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
        // Replaces the instance made at field initialization, so the adapter attached to list2 is
        // the one that gets the click listener and the list.
        this.bottomAdapter = new BottomAdapter();
        list2.setAdapter(this.bottomAdapter);
        this.bottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PlayerFragment.this.sourceType = 1;
                PlayerFragment.this.selectedPos = position;
                PlayerFragment.dispatchSelection(PlayerFragment.this);
            }
        });
        // Route 1 in onAdClosed indexes Tab1Model.getList() with the tapped position. This list
        // and that lookup must keep the same order.
        this.bottomAdapter.setList(Tab1Model.getList());
        ((ImageView) findViewCached(ViewIds.moreButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PlayerFragment.this.sourceType = 3;
                PlayerFragment.dispatchSelection(PlayerFragment.this);
            }
        });
    }

    /**
     * Loads device videos asynchronously and handles only the success path. That path fills the
     * top list and hides the empty view that the permission branch of initTopList may have shown.
     */
    private final void requestMediaList() {
        MediaUtils.loadVideo(getActivity(), new MediaUtils.MediaListener() {
            @Override
            public final void onSuccess(ArrayList<MediaModel> list) {
                PlayerFragment.this.getTopAdapter().setList(list);
                ((QMUIEmptyView) PlayerFragment.this.findViewCached(ViewIds.emptyView)).hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player;
    }

    @Override
    protected void initViews() {
        // Base setup runs first, then the banner is placed in adContainer, and then both lists are
        // wired.
        super.initViews();
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("播放器");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addRightImageButton(R.mipmap.icon_mine, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The empty Pair array starts SettingActivity with no extras.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), SettingActivity.class, new kotlin.Pair[0]);
            }
        });
        showBannerAd((FrameLayout) findViewCached(ViewIds.adContainer));
        initTopList();
        initBottomList();
    }

    @Override
    protected void onAdClosed() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                // Example: tapping the second bottom item sets sourceType 1 and selectedPos 1, so
                // MoreActivity opens with Tab1Model.getList().get(1).name. Route 3 falls out of
                // the nested checks to the fixed more title instead.
                int i = PlayerFragment.this.sourceType;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                return;
                            }
                        } else {
                            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), LocalVideoActivity.class, new kotlin.Pair[0]);
                            return;
                        }
                    } else {
                        MoreActivity.Companion.start(PlayerFragment.this.mContext, Tab1Model.getList().get(PlayerFragment.this.selectedPos).name);
                        return;
                    }
                    MoreActivity.Companion.start(PlayerFragment.this.mContext, "更多");
                    return;
                }
                // Route 0 plays the tapped device video by its name and path.
                MediaModel item = PlayerFragment.this.getTopAdapter().getItem(PlayerFragment.this.selectedPos);
                SimplePlayer.play(PlayerFragment.this.getActivity(), item.getName(), item.getPath());
            }
        });
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view if there is one, and otherwise searches the fragment's root view.
     * When getView is null, before the view exists or after it is destroyed, nothing is cached and
     * null is returned. A lookup that finds no view stores null, which the next call treats as a
     * miss and searches again.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View it = root.findViewById(i);
        this.viewCache.put(i, it);
        return it;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps stale references out of the cache when the
        // view is recreated.
        clearViewCache();
    }
}

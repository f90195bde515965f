/*
 * Shows movies from MovieDao in a two-column grid titled by the "title" intent extra. A tap does
 * not open details directly: it records the item and shows an interstitial. onAdClosed then opens
 * DetailActivity for the recorded item and clears it. MoreActivityNavigator starts the screen with
 * the title extra. The layout is shared with the local video screen.
 */
package com.braletor.film.video.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braletor.film.video.ViewIds;
import com.braletor.film.video.adapter.MovieAdapter;
import com.braletor.film.video.base.BaseActivity;
import com.braletor.film.video.entity.DataModel;
import com.braletor.film.video.util.MovieDao;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;

public final class MoreActivity extends BaseActivity {
    private HashMap<Integer, View> viewCache;
    /**
     * Replaced by a fresh adapter in initView; getAdapter returns whichever instance is current.
     */
    private MovieAdapter adapter = new MovieAdapter();
    private String title = "";
    /**
     * Holds the tapped item from the click until onAdClosed runs; null means no detail screen is
     * pending.
     */
    private DataModel selectedItem;

    public static final MoreActivityNavigator Companion = new MoreActivityNavigator(null);

    public final MovieAdapter getAdapter() {
        return this.adapter;
    }

    public static final Context getActivityContext(MoreActivity moreActivity) {
        return moreActivity.mContext;
    }

    public static final DataModel getSelectedItem(MoreActivity moreActivity) {
        return moreActivity.selectedItem;
    }

    public static final void setSelectedItem(MoreActivity moreActivity, DataModel dataModel) {
        moreActivity.selectedItem = dataModel;
    }

    public static final void onItemClicked(MoreActivity moreActivity) {
        moreActivity.showInterstitialAd();
    }

    private final void loadData() {
        List<DataModel> movies;
        // The literal title "更多" loads the first 100 movies; any other title is treated as a type
        // filter capped at 50.
        if (this.title.equals("更多")) {
            movies = MovieDao.queryMovies(0, 100);
        } else {
            movies = MovieDao.queryMoviesByType(this.title, 50);
        }
        this.adapter.setList(movies);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video;
    }

    @Override
    protected void initView() {
        // A missing extra becomes the string "null" through String.valueOf, so loadData would
        // query the type "null".
        this.title = String.valueOf(getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle(this.title);
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MoreActivity.this.finish();
            }
        });
        showBannerAds((FrameLayout) findCachedView(ViewIds.bannerView), (FrameLayout) findCachedView(ViewIds.bannerViewSecondary));
        this.adapter = new MovieAdapter();
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.list);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                MoreActivity.setSelectedItem(MoreActivity.this, MoreActivity.this.getAdapter().getItem(position));
                MoreActivity.onItemClicked(MoreActivity.this);
            }
        });
        loadData();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                if (MoreActivity.getSelectedItem(MoreActivity.this) != null) {
                    DetailActivity.start(MoreActivity.getActivityContext(MoreActivity.this), MoreActivity.getSelectedItem(MoreActivity.this));
                }
                MoreActivity.setSelectedItem(MoreActivity.this, null);
            }
        });
    }

    /**
     * Memoises findViewById per id; ids that return null are looked up again on each call, since a
     * stored null reads as a miss.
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

    public static final class MoreActivityNavigator {
        private MoreActivityNavigator() {
        }

        /**
         * The marker argument is ignored; this constructor exists so the static Companion field
         * can be built.
         */
        public MoreActivityNavigator(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Passes the title as the "title" extra that initView reads.
         */
        public final void start(Context context, String title) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, MoreActivity.class, new Pair[]{TuplesKt.to("title", title)});
        }
    }
}

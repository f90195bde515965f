/*
 * Shows DataModel rows 50 to 99 from MovieDao in a two-column grid, the rows ShareFragment leaves
 * out. A tap stores the item and shows an interstitial ad; when onAdClosed runs, the stored item
 * opens in ArticleDetailActivity.
 */
package com.braletor.film.video.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braletor.film.video.activity.ArticleDetailActivity;
import com.braletor.film.video.adapter.DataModelAdapter;
import com.braletor.film.video.base.BaseFragment;
import com.braletor.film.video.decoration.GridSpacingItemDecoration;
import com.braletor.film.video.entity.DataModel;
import com.braletor.film.video.util.MovieDao;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import hummingbird.drama.player.R;

import java.util.List;

public class ShareFragment2 extends BaseFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    private DataModelAdapter adapter;
    private DataModel selectedData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initViews() {
        List<DataModel> datas = MovieDao.queryDataModels();

        list1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // 10 dp for both gap and top offset: the columns sit 10 dp apart and each row but the
        // first is pushed down 10 dp.
        list1.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 10)));
        // The end index is exclusive, so this takes 50 items and throws unless the query returns
        // at least 100 rows.
        adapter = new DataModelAdapter(datas.subList(50, 100));
        list1.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedData = this.adapter.getItem(position);
            showInterstitialAd();
        });
    }

    private void openPendingArticle() {
        if (selectedData != null) {
            ArticleDetailActivity.start(getContext(), selectedData);
        }
        // Reset after each ad close so that one tap opens the article at most once.
        selectedData = null;
    }

    @Override
    protected void onAdClosed() {
        list1.post(() -> {
            openPendingArticle();
        });
    }
}

/*
 * Binds DataModel rows to item_movie cards. The public constructor starts with no data, and the
 * protected one lets a subclass start with a list. convert loads img into iv_img with Glide and
 * sets the title.
 */
package com.braletor.film.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braletor.film.video.entity.DataModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import hummingbird.drama.player.R;

/**
 * Cards with the picture and title of a movie or article.
 */
public class MovieAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public MovieAdapter() {
        super(R.layout.item_movie);
    }

    protected MovieAdapter(List<DataModel> data) {
        super(R.layout.item_movie, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        // The ic_empty placeholder stays on the card while the picture loads.
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_title, item.title);
    }
}

/*
 * Binds Tab2Model quotes to item_tab2 cards from a list given at construction: Glide loads img
 * into iv_img, and the two texts fill tv_title1 and tv_title2.
 */
package com.braletor.film.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braletor.film.video.entity.Tab2Model;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import hummingbird.drama.player.R;

/**
 * Film quotes: the still, the quote (title1) and the film it comes from (title2).
 */
public class Tab2Adapter extends BaseQuickAdapter<Tab2Model, BaseViewHolder> {

    public Tab2Adapter(List<Tab2Model> data) {
        super(R.layout.item_tab2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Tab2Model item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.getView(R.id.iv_img));
        // title1 and title2 go to separate text views, so their order here decides which text
        // shows where.
        holder.setText(R.id.tv_title1, item.title1);
        holder.setText(R.id.tv_title2, item.title2);
    }
}

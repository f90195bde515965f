/*
 * Binds Tab1Model categories into item_bottom rows and sets only the name text on each; the list
 * stays empty until the caller supplies data.
 */
package com.braletor.film.video.adapter;

import com.braletor.film.video.entity.Tab1Model;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import hummingbird.drama.player.R;

/**
 * Category chips showing each Tab1Model's name.
 */
public class BottomAdapter extends BaseQuickAdapter<Tab1Model, BaseViewHolder> {

    public BottomAdapter() {
        super(R.layout.item_bottom);
    }

    @Override
    protected void convert(BaseViewHolder holder, Tab1Model item) {
        holder.setText(R.id.tv_name, item.name);
    }
}

/*
 * Binds MediaModel videos into cards: Glide loads the file path into iv_thumb, and the name goes
 * into tv_name. The protected constructor lets a subclass use its own layout, which must still
 * hold both ids because convert looks them up.
 */
package com.braletor.film.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import hummingbird.drama.player.R;

/**
 * Small video cards for a horizontal list: a frame of the video and its name.
 */
public class TopAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public TopAdapter() {
        this(R.layout.item_top);
    }

    protected TopAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        Glide.with(getContext())
                .load(item.getPath())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.getView(R.id.iv_thumb));
        holder.setText(R.id.tv_name, item.getName());
    }
}

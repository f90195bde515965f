package com.braletor.film.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braletor.film.video.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import hummingbird.drama.player.R;

/**
 * Rows of local videos: a frame of the video, its name, length and file size.
 */
public class LocalVideoAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public LocalVideoAdapter() {
        super(R.layout.item_local_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        Glide.with(getContext())
                .load(item.getPath())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.getView(R.id.iv_thumb));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_duration, item.getDurationText());
        holder.setText(R.id.tv_size, FileUtils.formatSize(item.getSize()));
    }
}

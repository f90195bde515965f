package com.braletor.film.video.adapter;

import com.braletor.film.video.util.FileUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import hummingbird.drama.player.R;

/**
 * Rows of local videos: the card of TopAdapter with the video's length and file size.
 */
public class LocalVideoAdapter extends TopAdapter {

    public LocalVideoAdapter() {
        super(R.layout.item_local_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        super.convert(holder, item);
        holder.setText(R.id.tv_duration, item.getDurationText());
        holder.setText(R.id.tv_size, FileUtils.formatSize(item.getSize()));
    }
}

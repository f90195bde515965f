package com.braletor.film.video.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;

import java.io.IOException;

/**
 * The editor's range bar. Values are milliseconds of the video, and the video's first frame is
 * the background.
 */
public class VideoCropSeekBar extends VideoSliceSeekBar {
    private OnSectionChange onSectionChange;

    public interface OnSectionChange {
        void onChange(long leftMs, long rightMs);
    }

    public VideoCropSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first frame of the video as the background.
     */
    public void setVideoUri(Uri uri) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(getContext(), uri);
        setBackground(new BitmapDrawable(getResources(), retriever.getFrameAtTime(0)));
        retriever.release();
    }

    /**
     * The whole span becomes selectable and selected: left at 0, right at ms.
     */
    public void setCropMaxInterval(long ms) {
        setMaxValue((int) ms);
        setLeftProgress(0);
        setRightProgress((int) ms);
    }

    public void setOnSectionChange(OnSectionChange onSectionChange) {
        this.onSectionChange = onSectionChange;
    }

    /**
     * The left thumb in milliseconds.
     */
    public long getLeftSlideSecond() {
        return getLeftProgress();
    }

    /**
     * The right thumb in milliseconds.
     */
    public long getRightSlideSecond() {
        return getRightProgress();
    }

    @Override
    protected void notifyChange() {
        super.notifyChange();
        if (onSectionChange != null) {
            onSectionChange.onChange(getLeftProgress(), getRightProgress());
        }
    }
}

package com.braletor.film.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;

/**
 * The editor's range bar. Values are milliseconds of the video, and the video's first frame is
 * the background.
 */
public class VideoCropSeekBar extends VideoSliceSeekBar {
    private OnSectionChange onSectionChange;

    public interface OnSectionChange {
        void onChange(long leftMs, long rightMs);
    }

    public VideoCropSeekBar(Context context) {
        super(context);
    }

    public VideoCropSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCropSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the first frame of the video as the background. A video that cannot be read leaves
     * the background as it was.
     */
    public void setVideoUri(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                setBackground(new BitmapDrawable(getResources(), frame));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The whole span becomes selectable and selected: left at 0, right at ms.
     */
    public void setCropMaxInterval(long ms) {
        int max = (int) Math.min(ms, Integer.MAX_VALUE);
        setMaxValue(max);
        setLeftProgress(0);
        setRightProgress(max);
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

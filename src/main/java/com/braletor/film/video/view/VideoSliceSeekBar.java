/*
 * Draws and edits a two-thumb range over 0..maxValue. Both setters clamp their input against the
 * other thumb and the bounds. notifyChange then redraws and reports both values to the listener.
 * onTouchEvent maps the touch x to a value with the inverse of toX and passes it to one of the
 * setters, so touches and code calls go through the same clamping. The thumb to move is chosen
 * once per gesture, on ACTION_DOWN, and kept for the moves that follow.
 */
package com.braletor.film.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with two thumbs over 0..max. A touch drags the nearer thumb; the left thumb stays
 * at least the minimum difference below the right one. The listener hears every change.
 */
public class VideoSliceSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius = 10 * getResources().getDisplayMetrics().density;
    private int maxValue = 100;
    private int leftProgress = 0;
    private int rightProgress = 100;
    private int progressMinDiff = 0;
    private boolean draggingLeft;
    private SeekBarChangeListener listener;

    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int leftThumb, int rightThumb);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(thumbRadius / 3);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setLeftProgress(int progress) {
        // The upper bound applies first, then the floor of 0 wins: with right 100 and min diff 30,
        // a request of 90 gives 70 and a request of -5 gives 0.
        leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
        notifyChange();
    }

    public void setRightProgress(int progress) {
        // The lower bound applies first, then maxValue wins: with left 20, min diff 30 and max
        // 100, a request of 40 gives 50 and a request of 150 gives 100.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        notifyChange();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    protected void notifyChange() {
        invalidate();
        if (listener != null) {
            listener.SeekBarValueChanged(leftProgress, rightProgress);
        }
    }

    private float toX(int value) {
        // Thumbs sit one radius in from each edge so their circles fit. With width 220 px at
        // density 1 (radius 10), toX(50) with max 100 = 10 + 200 * 50 / 100 = 110. Math.max guards
        // against a max of zero.
        return thumbRadius + (getWidth() - 2 * thumbRadius) * value / Math.max(1, maxValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(0), y, toX(maxValue), y, paint);
        paint.setColor(0xFF1E6FFF);
        canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
        canvas.drawCircle(toX(leftProgress), y, thumbRadius, paint);
        canvas.drawCircle(toX(rightProgress), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is the inverse of toX: on that view, x 110 gives round(100 * 100 / 200) = 50.
        // Values past either end are left for the setters to clamp.
        int value = Math.round((event.getX() - thumbRadius) * maxValue / Math.max(1, getWidth() - 2 * thumbRadius));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // On a tie, including both thumbs at the same value, the right thumb moves.
            draggingLeft = Math.abs(value - leftProgress) < Math.abs(value - rightProgress);
        }
        if (draggingLeft) {
            setLeftProgress(value);
        } else {
            setRightProgress(value);
        }
        // Consumes every event so that the later MOVE events of the gesture keep arriving.
        return true;
    }
}

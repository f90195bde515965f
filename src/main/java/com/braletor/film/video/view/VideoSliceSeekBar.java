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
 * at least the minimum difference below the right one. The listener hears every change, from
 * touches and from the setters.
 */
public class VideoSliceSeekBar extends View {
    private static final int THUMB_NONE = 0;
    private static final int THUMB_LEFT = 1;
    private static final int THUMB_RIGHT = 2;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float thumbRadius;
    private int maxValue = 100;
    private int leftProgress = 0;
    private int rightProgress = 100;
    private int progressMinDiff = 0;
    private int selectedThumb = THUMB_NONE;
    private SeekBarChangeListener listener;

    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int leftThumb, int rightThumb);
    }

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.parseColor("#FF1E6FFF"));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbBorderPaint.setColor(Color.parseColor("#FF1E6FFF"));
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(2 * density);
        shadePaint.setColor(Color.argb(120, 0, 0, 0));
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Thumbs above the new maximum are pulled back to it.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(0, maxValue);
        if (rightProgress > this.maxValue || leftProgress > this.maxValue) {
            rightProgress = Math.min(rightProgress, this.maxValue);
            leftProgress = Math.min(leftProgress, rightProgress);
            notifyChange();
        }
        invalidate();
    }

    public void setLeftProgress(int progress) {
        leftProgress = clampLeft(progress);
        notifyChange();
        invalidate();
    }

    public void setRightProgress(int progress) {
        rightProgress = clampRight(progress);
        notifyChange();
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = Math.max(0, progressMinDiff);
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    /**
     * Called after every change of either thumb; subclasses may add their own listeners.
     */
    protected void notifyChange() {
        if (listener != null) {
            listener.SeekBarValueChanged(leftProgress, rightProgress);
        }
    }

    private int clampLeft(int value) {
        return Math.max(0, Math.min(value, rightProgress - progressMinDiff));
    }

    private int clampRight(int value) {
        return Math.min(maxValue, Math.max(value, leftProgress + progressMinDiff));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float valueToX(int value) {
        return maxValue == 0 ? trackStart() : trackStart() + trackWidth() * value / maxValue;
    }

    private int xToValue(float x) {
        float ratio = (x - trackStart()) / trackWidth();
        return Math.round(Math.max(0f, Math.min(1f, ratio)) * maxValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desired = (int) (thumbRadius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float leftX = valueToX(leftProgress);
        float rightX = valueToX(rightProgress);
        // The parts outside the range are dimmed, so a background frame shows the selection.
        canvas.drawRect(0, 0, leftX, getHeight(), shadePaint);
        canvas.drawRect(rightX, 0, getWidth(), getHeight(), shadePaint);
        canvas.drawLine(trackStart(), centerY, trackStart() + trackWidth(), centerY, trackPaint);
        canvas.drawLine(leftX, centerY, rightX, centerY, rangePaint);
        canvas.drawCircle(leftX, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(rightX, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(leftX, centerY, thumbRadius, thumbBorderPaint);
        canvas.drawCircle(rightX, centerY, thumbRadius, thumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float leftX = valueToX(leftProgress);
                float rightX = valueToX(rightProgress);
                float leftDistance = Math.abs(x - leftX);
                float rightDistance = Math.abs(x - rightX);
                // On a tie (thumbs on top of each other) the side of the touch decides.
                if (leftDistance < rightDistance || (leftDistance == rightDistance && x < leftX)) {
                    selectedThumb = THUMB_LEFT;
                } else {
                    selectedThumb = THUMB_RIGHT;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(x);
                selectedThumb = THUMB_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                selectedThumb = THUMB_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        int value = xToValue(x);
        if (selectedThumb == THUMB_LEFT) {
            value = clampLeft(value);
            if (value != leftProgress) {
                leftProgress = value;
                notifyChange();
                invalidate();
            }
        } else if (selectedThumb == THUMB_RIGHT) {
            value = clampRight(value);
            if (value != rightProgress) {
                rightProgress = value;
                notifyChange();
                invalidate();
            }
        }
    }
}

/*
 * Moves itself by the raw screen distance between touch events, so the drag stays correct even
 * though the view's own position changes under the finger. onTouchEvent notifies the touch
 * listener on down, move and up or cancel, and on moves only it also tells the limits listener the
 * new centre. The limits default to the full int range, so no centre is out of limits until
 * setLimitsX or setLimitsY narrows them.
 */
package com.braletor.film.video.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker the user drags with a finger. Its centre is checked against the limit rectangle on
 * every move; a centre outside it marks the view as out of limits.
 */
public class TouchView extends View {
    /**
     * Limits use the same coordinates as getX and getY and are compared with the view's centre,
     * not its edges.
     */
    private int minX = Integer.MIN_VALUE;
    private int maxX = Integer.MAX_VALUE;
    private int minY = Integer.MIN_VALUE;
    private int maxY = Integer.MAX_VALUE;
    /**
     * Raw screen position of the previous event; raw coordinates do not shift when the view moves,
     * unlike event.getX.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * Kept after the finger lifts and not reset on a new down, so onUp can read isOutLimits for
     * the final position.
     */
    private boolean outLimits;
    private OnLimitsListener limitsListener;
    private OnTouchListener touchListener;

    public interface OnLimitsListener {
        void OnInnerLimits(float x, float y);

        void OnOutLimits(float x, float y);
    }

    public interface OnTouchListener {
        void onDown(TouchView view, MotionEvent event);

        void onMove(TouchView view, MotionEvent event);

        void onUp(TouchView view, MotionEvent event);
    }

    public TouchView(Context context) {
        super(context);
    }

    public void setLimitsX(int min, int max) {
        minX = min;
        maxX = max;
    }

    public void setLimitsY(int min, int max) {
        minY = min;
        maxY = max;
    }

    public void setOnLimitsListener(OnLimitsListener listener) {
        limitsListener = listener;
    }

    /**
     * Takes this class's OnTouchListener, so it overloads View.setOnTouchListener rather than
     * replacing it.
     */
    public void setOnTouchListener(TouchView.OnTouchListener listener) {
        touchListener = listener;
    }

    /**
     * True when the last move left the view's centre outside the limits.
     */
    public boolean isOutLimits() {
        return outLimits;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (touchListener != null) {
                    touchListener.onDown(this, event);
                }
                // Returning true on down claims the gesture, so the move and up events reach this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // For example, a view at x 100 whose finger moves from raw 300 to raw 320 ends at
                // x 120.
                setX(getX() + rawX - lastRawX);
                setY(getY() + rawY - lastRawY);
                lastRawX = rawX;
                lastRawY = rawY;
                // The centre comes from the new position; x 120 with width 80 gives 160.
                float centerX = getX() + getWidth() / 2f;
                float centerY = getY() + getHeight() / 2f;
                // The bounds are inclusive, so a centre exactly on min or max counts as inside.
                outLimits = centerX < minX || centerX > maxX || centerY < minY || centerY > maxY;
                if (limitsListener != null) {
                    // The limits listener hears every move, inside or outside the limits, not just
                    // changes between the two.
                    if (outLimits) {
                        limitsListener.OnOutLimits(centerX, centerY);
                    } else {
                        limitsListener.OnInnerLimits(centerX, centerY);
                    }
                }
                if (touchListener != null) {
                    touchListener.onMove(this, event);
                }
                return true;
            // Cancel is handled like up, so a drag taken over by a parent still ends with onUp.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onUp(this, event);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

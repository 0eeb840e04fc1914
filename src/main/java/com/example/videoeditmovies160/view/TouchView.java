/*
 * Drags itself by adding the finger's raw screen movement to its translation. After each move it
 * finds its centre on screen and compares it with the limits set by setLimitsX and setLimitsY.
 * outLimits keeps the last result, so the limits listener hears only crossings, not every move.
 * The touch listener is passed each down, move and up.
 */
package com.example.videoeditmovies160.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker moved with a finger. It tells the limits listener when its centre leaves or comes back
 * into the limits (screen coordinates) and the touch listener of down, move and up.
 */
public class TouchView extends View {
    public interface OnLimitsListener {
        void onOutLimits(float x, float y);

        void onInnerLimits(float x, float y);
    }

    public interface OnTouchEventListener {
        void onDown(TouchView touchView, MotionEvent motionEvent);

        void onUp(TouchView touchView, MotionEvent motionEvent);

        void onMove(TouchView touchView, MotionEvent motionEvent);
    }

    /**
     * Limits are screen pixels compared with the view's centre. They all start at 0, so before
     * they are set, any centre right of or below the origin counts as out.
     */
    private int minX, maxX, minY, maxY;
    private boolean outLimits;
    private float lastX, lastY;
    private OnLimitsListener limitsListener;
    private OnTouchEventListener touchListener;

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

    public boolean isOutLimits() {
        return outLimits;
    }

    public void setOnLimitsListener(OnLimitsListener listener) {
        limitsListener = listener;
    }

    public void setOnTouchListener(OnTouchEventListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses raw screen coordinates because getX is relative to this view, which the handler
        // itself moves.
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) touchListener.onDown(this, event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's step since the last event. Since lastX is recorded on the
                // down, the first step starts at the touch point.
                setTranslationX(getTranslationX() + x - lastX);
                setTranslationY(getTranslationY() + y - lastY);
                int[] location = new int[2];
                getLocationOnScreen(location);
                float centreX = location[0] + getWidth() / 2f, centreY = location[1] + getHeight() / 2f;
                // A centre beyond any of the four limits counts as out. A centre exactly on a
                // limit is still in.
                boolean out = centreX < minX || centreX > maxX || centreY < minY || centreY > maxY;
                // Fires only when the state changes, so three moves outside in a row give one
                // onOutLimits.
                if (out != outLimits && limitsListener != null) {
                    if (out) limitsListener.onOutLimits(centreX, centreY);
                    else limitsListener.onInnerLimits(centreX, centreY);
                }
                outLimits = out;
                if (touchListener != null) touchListener.onMove(this, event);
                break;
            case MotionEvent.ACTION_UP:
                if (touchListener != null) touchListener.onUp(this, event);
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}

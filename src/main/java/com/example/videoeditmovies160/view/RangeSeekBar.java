/*
 * Maps values linearly onto the view's width, with absoluteMin at x 0 and absoluteMax at the right
 * edge; toValue maps back and clamps to the width. A down within three thumb widths of the nearer
 * thumb captures it. Moves then set that thumb's value, clamped by the absolute limits and by the
 * other thumb less minCutTime. Up or cancel releases the thumb.
 */
package com.example.videoeditmovies160.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trim range over the thumbnail strip: two thumbs across the whole width from the lowest to
 * the highest value, kept at least the minimum cut time apart; the listener hears down, move
 * (while notifyWhileDragging) and up with the values and the pressed thumb.
 */
public class RangeSeekBar extends View {
    public enum Thumb {MIN, MAX}

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    private final Paint paint = new Paint();
    /**
     * The limits must differ, since toX divides by their difference.
     */
    private final long absoluteMin, absoluteMax;
    private final float thumbWidth;
    /**
     * minCutTime is the smallest gap kept between the two values, in the same units. It starts at
     * 0.
     */
    private long minValue, maxValue, minCutTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        minValue = absoluteMin;
        maxValue = absoluteMax;
        thumbWidth = 10 * getResources().getDisplayMetrics().density;
    }

    public void setSelectedMinValue(long value) {
        minValue = value;
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        maxValue = value;
        invalidate();
    }

    public long getSelectedMinValue() {
        return minValue;
    }

    public long getSelectedMaxValue() {
        return maxValue;
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float toX(long value) {
        // For example, values 0..60000 on a 600 px view put 15000 at x 150.
        return (float) (value - absoluteMin) / (absoluteMax - absoluteMin) * getWidth();
    }

    private long toValue(float x) {
        // Clamping the fraction to 0..1 holds a finger past either edge at the limit. With the
        // same bar, x 700 gives 60000.
        return absoluteMin + (long) (Math.max(0, Math.min(1, x / getWidth())) * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes straight from the spec, and the height asks for 62 dp, which resolveSize
        // fits to the parent's limit.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) (62 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = toX(minValue), right = toX(maxValue);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        // White bars 4 px thick run along the top and bottom between the thumbs, then
        // thumbWidth-wide blocks are drawn inside each end.
        canvas.drawRect(left, 0, right, 4, paint);
        canvas.drawRect(left, getHeight() - 4, right, getHeight(), paint);
        canvas.drawRect(left, 0, left + thumbWidth, getHeight(), paint);
        canvas.drawRect(right - thumbWidth, 0, right, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x = event.getX();
        if (action == MotionEvent.ACTION_DOWN) {
            float toMin = Math.abs(x - toX(minValue)), toMax = Math.abs(x - toX(maxValue));
            // A down farther than three thumb widths from both thumbs is refused. With 10 dp
            // thumbs, that limit is 30 dp.
            if (Math.min(toMin, toMax) > thumbWidth * 3) {
                return false;
            }
            // Ties go to MAX, so when both thumbs sit at the same point the right one is taken.
            pressedThumb = toMin < toMax ? Thumb.MIN : Thumb.MAX;
        } else if (pressedThumb == null) {
            return false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (pressedThumb == Thumb.MIN) {
                // Min can't go below absoluteMin or come closer than minCutTime to max. For
                // example, max 40000, minCutTime 3000 and a finger at 39000 set min to 37000.
                minValue = Math.max(absoluteMin, Math.min(toValue(x), maxValue - minCutTime));
            } else {
                maxValue = Math.min(absoluteMax, Math.max(toValue(x), minValue + minCutTime));
            }
            invalidate();
            // Without notifyWhileDragging, moves only redraw, but the listener still hears the
            // down, up and cancel events.
            if (!notifyWhileDragging) {
                return true;
            }
        }
        if (listener != null) {
            // isMin repeats pressedThumb == MIN as a plain flag.
            listener.onRangeSeekBarValuesChanged(this, minValue, maxValue, action, pressedThumb == Thumb.MIN, pressedThumb);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Clearing the thumb after the listener call lets up and cancel still report it. Later
            // events with no new down are then declined.
            pressedThumb = null;
        }
        return true;
    }
}

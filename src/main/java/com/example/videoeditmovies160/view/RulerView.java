/*
 * Stores the chosen speed as tenths in value, from 5 to 30 and starting at 10 (1.0). Every tick is
 * drawn at an offset from value times gap, so a drag changes value rather than scrolling. Moves
 * report the unrounded value as one-decimal text, and a release rounds it to a whole tick and
 * reports that. Each event ends with a redraw.
 */
package com.example.videoeditmovies160.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * The speed ruler: ticks from 0.5 to 3.0 in steps of 0.1 slide under a fixed centre mark. While
 * dragged it reports the value under the mark; on release it snaps to a tick and reports that,
 * as text such as "1.5".
 */
public class RulerView extends View {
    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }

    /**
     * Tick range in tenths: 5 is 0.5 and 30 is 3.0.
     */
    private static final int MIN = 5, MAX = 30;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Neighbouring ticks are 10 dp apart, so a 10 dp drag changes value by one tenth.
     */
    private final float gap;
    private float value = 10;
    private float lastX;
    private OnChooseResulterListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = 10 * getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    private String result() {
        // For example, value 15 gives "1.5", and during a drag 14.96 also reads "1.5".
        return String.format(Locale.US, "%.1f", value / 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f, bottom = getHeight();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        for (int tick = MIN; tick <= MAX; tick++) {
            // Ticks sit relative to the value: with value 12, tick 10 is drawn 2 gaps left of
            // centre.
            float x = centre + (tick - value) * gap;
            // Every fifth tick (0.5, 1.0, ... 3.0) is half-height and labelled. The rest are
            // quarter-height.
            boolean major = tick % 5 == 0;
            canvas.drawLine(x, bottom, x, bottom - (major ? bottom / 2 : bottom / 4), paint);
            if (major) {
                canvas.drawText(String.format(Locale.US, "%.1f", tick / 10f), x, bottom / 3, paint);
            }
        }
        paint.setColor(0xFF007AFF);
        paint.setStrokeWidth(6);
        canvas.drawLine(centre, 0, centre, bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Dragging right lowers the value, like pulling the ruler under the mark, clamped to
            // 5..30. For example, a 20 dp drag right from 15 gives 13.
            value = Math.max(MIN, Math.min(MAX, value - (x - lastX) / gap));
            if (listener != null) {
                listener.onScrollResult(result());
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Snaps to the nearest tick, so 14.6 becomes 15 and is reported as "1.5".
            value = Math.round(value);
            if (listener != null) {
                listener.onEndResult(result());
            }
        }
        // A down only records lastX, so the first move is measured from the touch point.
        lastX = x;
        invalidate();
        return true;
    }
}

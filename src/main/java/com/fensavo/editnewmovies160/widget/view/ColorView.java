/*
 * Draws a circle as large as the view allows in the set colour and, when selected, shrinks it
 * inside a dark ring; setColor redraws it.
 */
package com.fensavo.editnewmovies160.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A round colour swatch; setColor(color, selected) sets the colour and rings the swatch when selected. */
public class ColorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private boolean selected;

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        // With r = 60, ring = 10: the fill shrinks to a radius of 40, and the ring's stroke,
        // centred at 55, covers 50 to 60, which leaves a 10-wide gap between them.
        float ring = r / 6;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, selected ? r - 2 * ring : r, paint);
        if (selected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(0xFF222222);
            canvas.drawCircle(cx, cy, r - ring / 2, paint);
        }
    }
}

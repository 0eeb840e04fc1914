/*
 * Keeps the crop box in view coordinates. area() resets the box to the full area (the view less
 * the margins) whenever it is empty; setMargin and onSizeChanged empty it, and the next draw,
 * touch or getCutArr rebuilds it. A touch down picks a corner near the finger, or a move if the
 * finger is inside the box. Later moves either shift the whole box or drag that corner's two
 * edges, clamped to the area. getCutArr converts the box back to offsets from the area's top-left.
 */
package com.example.videoeditmovies160.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop box over the video: it starts as the whole video area (the view less the margins), a
 * corner dragged resizes it and a drag inside moves it, always within that area.
 */
public class CutView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * Hit radius of 24 dp around each corner. A corner drag also stops twice this, 48 dp, from the
     * opposite edges.
     */
    private final float touchSize;
    private int marginLeft, marginTop, marginRight, marginBottom;
    /**
     * -1 means the gesture moves the whole box. 0..3 are top-left, top-right, bottom-left and
     * bottom-right, in the order of the corners array in onTouchEvent.
     */
    private int corner = -1;
    private float lastX, lastY;

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSize = 24 * getResources().getDisplayMetrics().density;
    }

    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        // Emptying the box makes the next area() call rebuild it from the new margins.
        box.setEmpty();
        invalidate();
    }

    /** The box as left, top, right, bottom in pixels of the video area. */
    public float[] getCutArr() {
        area();
        // Subtracting the left and top margins gives area coordinates. For example, a margin of 20
        // and a box.left of 50 give 30.
        return new float[]{box.left - marginLeft, box.top - marginTop, box.right - marginLeft, box.bottom - marginTop};
    }

    public int getRectWidth() {
        return getWidth() - marginLeft - marginRight;
    }

    public int getRectHeight() {
        return getHeight() - marginTop - marginBottom;
    }

    private void area() {
        if (box.isEmpty()) {
            box.set(marginLeft, marginTop, getWidth() - marginRight, getHeight() - marginBottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The old box was in the old size's coordinates. Emptying it lets area() fit the box to
        // the new size.
        box.setEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        area();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Four strips shade everything outside the box: full-width strips above and below it, then
        // strips to its left and right between its top and bottom.
        canvas.drawRect(0, 0, getWidth(), box.top, paint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        canvas.drawRect(box, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            area();
            float[] corners = {box.left, box.top, box.right, box.top, box.left, box.bottom, box.right, box.bottom};
            corner = -1;
            // Later corners overwrite earlier ones, so on a small box where several corners are in
            // reach, the last match wins.
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - corners[2 * i]) < touchSize && Math.abs(y - corners[2 * i + 1]) < touchSize) {
                    corner = i;
                }
            }
            // Returning false for a down outside the box and its corners declines the gesture, so
            // its further events do not come here.
            if (corner < 0 && !box.contains(x, y)) {
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float minX = marginLeft, minY = marginTop, maxX = getWidth() - marginRight, maxY = getHeight() - marginBottom;
            if (corner < 0) {
                // The offset is clamped so no edge leaves the area. For example, box.left 30, minX
                // 20 and a finger step of -15 give max(-10, -15) = -10, which stops the box at the
                // edge.
                float dx = Math.max(minX - box.left, Math.min(maxX - box.right, x - lastX));
                float dy = Math.max(minY - box.top, Math.min(maxY - box.bottom, y - lastY));
                box.offset(dx, dy);
            } else {
                // Even corners (0, 2) drag the left edge and odd ones the right edge. Corners
                // below 2 drag the top edge and the others the bottom edge.
                if (corner % 2 == 0) {
                    box.left = Math.max(minX, Math.min(x, box.right - touchSize * 2));
                } else {
                    box.right = Math.min(maxX, Math.max(x, box.left + touchSize * 2));
                }
                if (corner < 2) {
                    box.top = Math.max(minY, Math.min(y, box.bottom - touchSize * 2));
                } else {
                    box.bottom = Math.min(maxY, Math.max(y, box.top + touchSize * 2));
                }
            }
            invalidate();
        }
        // lastX and lastY update on every event, including the down, so the first move is measured
        // from the touch point.
        lastX = x;
        lastY = y;
        return true;
    }
}

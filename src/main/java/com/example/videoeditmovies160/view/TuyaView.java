/*
 * Keeps strokes as two parallel lists, a Path and a copy of the pen paint for each, so a later
 * colour change leaves earlier strokes as they were drawn. Touches are taken only in draw mode. A
 * down starts a new path, and every later event extends the last path with a straight segment.
 * undo removes the newest pair and redraws.
 */
package com.example.videoeditmovies160.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The doodle layer: in draw mode each finger stroke becomes a path in the pen colour; undo drops the last one. */
public class TuyaView extends View {
    private final List<Path> paths = new ArrayList<>();
    /**
     * Same length and order as paths, so index i holds the paint for paths[i].
     */
    private final List<Paint> paints = new ArrayList<>();
    private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawMode;

    public TuyaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pen.setColor(Color.WHITE);
        pen.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp wide with round caps and joins, which keeps segment ends smooth.
        pen.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        pen.setStrokeCap(Paint.Cap.ROUND);
        pen.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    public void setNewPaintColor(int color) {
        pen.setColor(color);
    }

    public int getPathSum() {
        return paths.size();
    }

    public void undo() {
        if (!paths.isEmpty()) {
            // Both lists lose their last entry together so they stay paired.
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With draw mode off the view declines the touch, so it goes to views beneath.
        if (!drawMode) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            paths.add(path);
            // Copying the pen fixes this stroke's colour and width, even if setNewPaintColor is
            // called later.
            paints.add(new Paint(pen));
        } else if (!paths.isEmpty()) {
            // Moves and the up event both add a segment, so the lift point ends the stroke.
            paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
        }
        invalidate();
        return true;
    }
}

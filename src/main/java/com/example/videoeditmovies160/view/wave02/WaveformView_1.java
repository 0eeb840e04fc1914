package com.example.videoeditmovies160.view.wave02;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a SoundFile's loudness across the view's width: one vertical line per pixel, centred in
 * the area below line_offset, scaled to the loudest frame.
 */
public class WaveformView_1 extends View {
    private final Paint paint = new Paint();
    private SoundFile soundFile;
    private int lineOffset;

    public WaveformView_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF34C759);
    }

    public void setLine_offset(int lineOffset) {
        this.lineOffset = lineOffset;
        invalidate();
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    public void setDensity(float density) {
        paint.setStrokeWidth(density);
    }

    /** The sound's length in ms, 0 before a sound is set. */
    public int getDuration() {
        return soundFile == null ? 0 : soundFile.getDurationMs();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (soundFile == null || soundFile.getNumFrames() == 0) {
            return;
        }
        int frames = soundFile.getNumFrames();
        // Starting at 1 avoids dividing by zero when every frame is silent; such a file draws
        // zero-height lines.
        int max = 1;
        for (int i = 0; i < frames; i++) {
            max = Math.max(max, soundFile.getFrameGain(i));
        }
        // The top lineOffset pixels stay empty. Lines are mirrored about the middle of the
        // remaining height.
        float half = (getHeight() - lineOffset) / 2f, centre = lineOffset + half;
        for (int x = 0; x < getWidth(); x++) {
            // Pixel x shows frame x*frames/width. With 300 frames across 600 px, each frame fills
            // two columns; with more frames than pixels, some frames are skipped. The long product
            // avoids int overflow.
            float h = half * soundFile.getFrameGain((int) ((long) x * frames / getWidth())) / max;
            canvas.drawLine(x, centre - h, x, centre + h, paint);
        }
    }
}

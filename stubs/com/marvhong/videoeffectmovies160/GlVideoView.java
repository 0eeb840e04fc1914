package com.marvhong.videoeffectmovies160;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.View;

import com.marvhong.videoeffectmovies160.filter.GlFilter;

/**
 * Stands in for the video-effect library's GL preview view (a GLSurfaceView that renders the
 * player's frames through the chosen filter). This plain view hands an off-screen SurfaceTexture
 * to the callback once it is attached and keeps the filter it is given; it draws no frames.
 */
public class GlVideoView extends View {
    public interface SurfaceCallback {
        void onSurfaceCreated(SurfaceTexture surface);
    }

    private GlFilter filter;

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void init(SurfaceCallback callback) {
        post(() -> callback.onSurfaceCreated(new SurfaceTexture(0)));
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }

    public GlFilter getFilter() {
        return filter;
    }
}

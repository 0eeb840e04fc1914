package com.example.videoeditmovies160.view.wave02;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The horizontal scroller that carries the music waveform; the editor scrolls it with the playback. */
public class ObservableScrollView extends HorizontalScrollView {
    /**
     * Adds nothing to HorizontalScrollView; the attrs constructor lets layouts inflate it.
     */
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

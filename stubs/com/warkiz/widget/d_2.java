package com.warkiz.widget;

/**
 * Stand-in for IndicatorSeekBar's OnSeekChangeListener, under the name its caller uses:
 * a = onStartTrackingTouch, b = onStopTrackingTouch, c = onSeeking.
 */
public interface d_2 {
    void a(IndicatorSeekBar seekBar);

    void b(IndicatorSeekBar seekBar);

    void c(e seekParams);
}

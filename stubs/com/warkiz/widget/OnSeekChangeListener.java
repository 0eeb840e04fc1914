package com.warkiz.widget;

/** Stand-in for IndicatorSeekBar's OnSeekChangeListener. */
public interface OnSeekChangeListener {
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);

    void onSeeking(SeekParams seekParams);
}

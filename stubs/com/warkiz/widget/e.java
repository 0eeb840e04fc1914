package com.warkiz.widget;

/** Stand-in for IndicatorSeekBar's SeekParams, under the name its caller uses; the caller reads none of it. */
public class e {
}

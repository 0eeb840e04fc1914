package com.warkiz.widget;

/** Stand-in for IndicatorSeekBar's SeekParams; the caller reads none of it. */
public class SeekParams {
}

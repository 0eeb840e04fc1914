/*
 * One page view is on screen at a time: show removes all children, asks the factory for the view
 * at the wrapped index and records that index in position. The turn runnable moves position on by
 * one and reposts itself, so after start the pages cycle until the view is detached. The click
 * listener set in the constructor reports the current position only when there is data and a
 * listener.
 */
package com.sollano.newmovies160.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sollano.newmovies160.entitys.MovieEntity;

import java.util.ArrayList;
import java.util.List;

/** Shows the pages of its data list one at a time; start() turns them every few seconds; a tap reports the shown position. */
public class BannerView extends FrameLayout {
    /**
     * 3000 ms between pages; the first turn after start also waits this long.
     */
    private static final long INTERVAL_MS = 3000;
    private BannerViewFactory factory;
    private List<MovieEntity> dataList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private int position;
    /**
     * Reposting from inside run keeps a single chain going, and start removes any pending run
     * first so repeated calls never run two chains.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show(position + 1);
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (itemClickListener != null && !dataList.isEmpty()) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    public void setViewFactory(BannerViewFactory factory) {
        this.factory = factory;
    }

    /** Shows the first page of the list (the factory must be set). */
    public void setDataList(List<MovieEntity> dataList) {
        this.dataList = dataList;
        show(0);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void start() {
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL_MS);
    }

    private void show(int index) {
        removeAllViews();
        // With an empty list the banner shows nothing, and position keeps its last value.
        if (!dataList.isEmpty()) {
            // The modulo wraps the index: with 5 pages, turning from position 4 shows index 5 % 5
            // = 0.
            position = index % dataList.size();
            addView(factory.create(getContext(), position));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the turning so the runnable does not keep posting after the view leaves the
        // window; start must be called again to resume.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}

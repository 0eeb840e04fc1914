/*
 * Feeds the trim strip's RecyclerView from a list that only grows. Each VideoEditInfo passed to
 * addItemVideoInfo becomes one fixed-width ImageView, and Glide loads that cell's picture from the
 * saved frame file. Items are added one at a time, so the strip fills in from left to right.
 */
package com.example.videoeditmovies160.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.videoeditmovies160.model.VideoEditInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The trim strip: one thumbnail image per extracted frame, each itemWidth pixels wide. */
public class TrimVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<VideoEditInfo> infos = new ArrayList<>();
    private final Context context;
    private final int itemWidth;

    public TrimVideoAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The width is fixed at itemWidth and the height fills the strip. CENTER_CROP crops the
        // frame to that cell instead of letterboxing it.
        image.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(new File(infos.get(position).path)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public void addItemVideoInfo(VideoEditInfo info) {
        infos.add(info);
        // Only the new last position is announced, so existing cells are not rebound. For example,
        // with 3 items the fourth insert notifies position 3.
        notifyItemInserted(infos.size() - 1);
    }
}

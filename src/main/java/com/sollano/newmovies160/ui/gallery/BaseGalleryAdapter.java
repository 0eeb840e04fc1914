/*
 * Generic base for RecyclerView gallery adapters. It holds the item list, the click listener and
 * the parent size, and subclasses supply the item layout through getId and fill each row through
 * setData. A caller sets the list with one of the setDataList overloads, each of which replaces
 * the whole list and triggers a full rebind. Binding then calls setData and wires a click that
 * reports the row's adapter position to the listener.
 */
package com.sollano.newmovies160.ui.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jylx.lggys.R;

import java.util.List;

public abstract class BaseGalleryAdapter<T> extends RecyclerView.Adapter<BaseGalleryAdapter.ViewHolder> {

    private List<T> dataList;
    private OnItemClickListener onItemClickListener;
    /**
     * Parent size stored by the three-argument setDataList; it stays 0 until then, which
     * subclasses can read as "no size given".
     */
    public int parentWidth, parentHeight;
    private static DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback<GalleryItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull GalleryItem oldItem, @NonNull GalleryItem newItem) {
            return areItemsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull GalleryItem oldItem, @NonNull GalleryItem newItem) {
            return areContentsTheSame(oldItem, newItem);
        }
    };

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Returns null instead of throwing when no list is set or the position is at or past its end.
     */
    public T getItem(int position) {
        if (dataList != null && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Replaces the list reference rather than copying into it, then triggers a full rebind;
     * passing null empties the gallery because getItemCount then returns 0.
     */
    public void setDataList(List<T> dataList) {

        this.dataList = dataList;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the subclass layout without attaching it; RecyclerView adds the view to the
        // list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getId(), null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Null entries are skipped so setData only sees filled slots, but the tag and click
        // listener below are still set on them.
        if (dataList != null && dataList.get(position) != null) {
            setData(holder, position);
        }
        holder.itemView.setTag(position);
        // The click reports the position captured at bind time, not the holder's current adapter
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Like setDataList, but also stores the parent size that subclasses use to size each item; the
     * fields are set before the notify so the rebind sees the new size.
     */
    public void setDataList(List<T> dataList, int parentWidth, int parentHeight) {
        this.dataList = dataList;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default super implementation delegates to the two-argument onBindViewHolder, so
        // setData runs there for non-null entries and once more here without the null check.
        super.onBindViewHolder(holder, position, payloads);

        setData(holder, position);

    }

    /**
     * Looks up the image and text views once per inflated row; either stays null if the layout
     * lacks that id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            textView = itemView.findViewById(R.id.textview);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public abstract int getId();

    public abstract void setData(ViewHolder holder, int position);

    public abstract boolean areItemsTheSame(@NonNull GalleryItem oldItem, @NonNull GalleryItem newItem);

    public abstract boolean areContentsTheSame(@NonNull GalleryItem oldItem, @NonNull GalleryItem newItem);
}

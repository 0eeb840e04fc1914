/*
 * Shows video file paths, each with a frame grabbed from the file and its length in whole seconds,
 * and lets the user pick one or remove one. The list and the picked path are MutableLiveData
 * objects shared with the caller. The adapter observes both with the context as lifecycle owner,
 * and each change redraws every row. Tapping a row publishes its path. Tapping the close icon
 * removes the item from the list and sets the list back, which fires the list observer.
 */
package com.fensavo.editnewmovies160.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.makeramen.roundedimageview.RoundedImageView;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.fensavo.editnewmovies160.R;

import java.io.IOException;
import java.util.List;

public class VideoGalleryAdapter extends BaseRecylerAdapter<String> {
    private Context context;
    private final MutableLiveData<List<String>> mutableList;
    /**
     * This initial instance is replaced by the constructor's argument.
     */
    private MutableLiveData<String> selectedFilePath = new MutableLiveData<>();

    public VideoGalleryAdapter(Context context, MutableLiveData<List<String>> mutableList, MutableLiveData<String> selectedFilePath, int i) {
        super(context, mutableList.getValue(), i);
        this.context = context;
        this.mutableList = mutableList;
        // The cast throws ClassCastException when the context is not a LifecycleOwner. LiveData
        // drops both observers once that owner is destroyed.
        LifecycleOwner owner = (LifecycleOwner) context;
        mutableList.observe(owner, new Observer<List<String>>() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(List<String> list) {
                // The adapter then holds the very list the LiveData carries, so in-place removals
                // are seen here too.
                VideoGalleryAdapter.this.mDatas = list;
                VideoGalleryAdapter.this.notifyDataSetChanged();
            }
        });
        this.selectedFilePath = selectedFilePath;
        selectedFilePath.observe(owner, new Observer<String>() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(String str) {
                VideoGalleryAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override // com.viterbi.common.base.BaseRecylerAdapter
    public void convert(MyRecylerViewHolder myRecylerViewHolder, final int i) {
        final String path = this.mDatas.get(i);
        RoundedImageView roundedImageView = myRecylerViewHolder.getView(R.id.round_image);
        TextView textView = myRecylerViewHolder.getView(R.id.duration);
        ImageView imageView = myRecylerViewHolder.getView(R.id.ic_close);
        // A new retriever is made on every bind, so the frame and duration are read from the file
        // each time a row is drawn. The retriever is released afterward.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(path);
        roundedImageView.setImageBitmap(mediaMetadataRetriever.getFrameAtTime());
        // the duration is in milliseconds
        textView.setText((Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000) + "s");
        // release is declared to throw IOException, so it sits in a try.
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        MutableLiveData<String> selected = this.selectedFilePath;
        // A row counts as selected only when the shared value is non-null and equals this row's
        // path, so a null value unselects every row.
        if (selected == null || selected.getValue() == null || !this.selectedFilePath.getValue().equals(path)) {
            roundedImageView.setBorderColor(Color.TRANSPARENT);
            imageView.setVisibility(View.GONE);
        } else {
            // The selected item gets a border and a visible close icon; unselected items get
            // a transparent border and a hidden icon.
            roundedImageView.setBorderColor(-4521539);
            imageView.setVisibility(View.VISIBLE);
        }
        myRecylerViewHolder.getHolderView().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Reads the path from the LiveData's list at the bound position and publishes it.
                // The observer then redraws so the border and close icon move to this row.
                VideoGalleryAdapter.this.selectedFilePath.setValue(VideoGalleryAdapter.this.mutableList.getValue().get(i));
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                List<String> value = VideoGalleryAdapter.this.mutableList.getValue();
                // Removes from the shared list in place and sets it back so the list observer
                // fires and redraws. If the removed path was the selected one, selectedFilePath
                // keeps its value.
                value.remove(i);
                VideoGalleryAdapter.this.mutableList.setValue(value);
            }
        });
    }
}

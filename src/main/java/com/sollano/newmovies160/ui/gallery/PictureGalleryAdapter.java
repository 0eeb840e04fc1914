/*
 * Gallery adapter for movie entries. It inflates item_picture, sizes the image to 80% of the
 * parent size when one was given, loads the cover through Glide and shows the title.
 */
package com.sollano.newmovies160.ui.gallery;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.jylx.lggys.R;
import com.sollano.newmovies160.entitys.MovieEntity;

public class PictureGalleryAdapter extends BaseGalleryAdapter<MovieEntity> {
    private static final String TAG = "PictureGalleryAdapter";

    @Override
    public int getId() {
        return R.layout.item_picture;
    }

    @Override
    public void setData(ViewHolder holder, int position) {
        if (getDataList().get(position) == null) {
            return;
        }

        ImageView imageView = holder.imageView;
        // parentWidth is 0 unless the three-argument setDataList was used; a 1000 by 600 parent
        // gives an 800 by 480 image. The params object is edited in place.
        if (parentWidth != 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (int) (parentWidth * 0.8f);
            layoutParams.height = (int) (parentHeight * 0.8f);

        }
        Log.d(TAG, "position =" + position + ",current size = " + getDataList().size());
        MovieEntity entity = getDataList().get(position);
        String imageUrl = "";
        // Uses the cover image and falls back to imgUrl when the cover is null or empty.
        if (!TextUtils.isEmpty(entity.getCover_img())) {
            imageUrl = entity.getCover_img();
        } else {
            imageUrl = entity.getImgUrl();
        }
        Glide.with(imageView).load(imageUrl).into(imageView);
        holder.textView.setText(entity.getTitle());
    }

    @Override
    public boolean areItemsTheSame(@NonNull GalleryItem oldItem, @NonNull GalleryItem newItem) {
        // Items match by itemId alone, while contents are compared through their content strings
        // with equals.
        return oldItem.itemId == newItem.itemId;
    }

    @Override
    public boolean areContentsTheSame(@NonNull GalleryItem oldItem, @NonNull GalleryItem newItem) {
        return oldItem.content.equals(newItem.content);
    }
}

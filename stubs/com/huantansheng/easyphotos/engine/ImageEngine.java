package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Stand-in for EasyPhotos' image loading engine: how the album draws a photo. */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}

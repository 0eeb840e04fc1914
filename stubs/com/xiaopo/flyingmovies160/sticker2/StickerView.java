package com.xiaopo.flyingmovies160.sticker2;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands in for the second sticker library's StickerView (image stickers: addSticker(Bitmap),
 * hideBorder()); it behaves as the sticker.StickerView stand-in.
 */
public class StickerView extends com.xiaopo.flyingmovies160.sticker.StickerView {
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

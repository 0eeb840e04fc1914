package com.xiaopo.flyingmovies160.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stands in for the sticker library's StickerView: each added bitmap is a child image, centred
 * at first, dragged with a finger while the view is enabled; the one touched last has a white border until hideBorder().
 */
public class StickerView extends FrameLayout {
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Bitmap bitmap) {
        ImageView sticker = new ImageView(getContext());
        sticker.setImageBitmap(bitmap);
        sticker.setPadding(4, 4, 4, 4);
        sticker.setOnTouchListener(this::drag);
        addView(sticker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        select(sticker);
    }

    public void hideBorder() {
        select(null);
    }

    private void select(View sticker) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            GradientDrawable border = null;
            if (child == sticker) {
                border = new GradientDrawable();
                border.setStroke(2, Color.WHITE);
            }
            child.setBackground(border);
        }
    }

    private boolean drag(View sticker, MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            select(sticker);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            sticker.setTranslationX(sticker.getTranslationX() + event.getRawX() - lastX);
            sticker.setTranslationY(sticker.getTranslationY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}

/*
 * Drives the text tab through the shared binding. The constructor wires the add and colour
 * buttons, prepare resets the text entry and the colour swatch, and setEditing turns
 * sticker_view's touch on or off. addText renders the trimmed text into a bitmap just big enough
 * for it and passes it to sticker_view as a sticker. colorIndex is the one piece of state, and
 * both the swatch and the text paint use it.
 */
package com.example.videoeditmovies160.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.example.videoeditmovies160.R;
import com.example.videoeditmovies160.databinding.VeActivityVideoEditingBinding;
import com.example.videoeditmovies160.utils.UIUtils;

/**
 * The text tab: iv_add turns et_text's text into a text sticker on sticker_view, its size in dp
 * from the seekbar and its colour the one shown in cl_color (a tap there picks the next colour).
 */
public class TextStickerPresenter {
    private final int[] colors = {R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5};
    private final Activity activity;
    private final VeActivityVideoEditingBinding binding;
    private int colorIndex;

    public TextStickerPresenter(Activity activity, VeActivityVideoEditingBinding binding) {
        this.activity = activity;
        this.binding = binding;
        binding.ivAdd.setOnClickListener(v -> addText());
        binding.clColor.setOnClickListener(v -> {
            // Cycles through the five colours and wraps around, so index 4 goes back to 0.
            colorIndex = (colorIndex + 1) % colors.length;
            binding.view.setBackgroundColor(color());
        });
    }

    private int color() {
        return ContextCompat.getColor(activity, colors[colorIndex]);
    }

    public void prepare() {
        binding.etText.setText("");
        binding.view.setBackgroundColor(color());
    }

    public void setEditing(boolean editing) {
        binding.stickerView.setEnabled(editing);
        if (!editing) {
            binding.stickerView.hideBorder();
        }
    }

    private void addText() {
        String text = binding.etText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Seekbar progress is the text size in dp, with a floor of 8, so progress 0 still gives 8
        // dp text.
        paint.setTextSize(UIUtils.dp2px(Math.max(8, binding.seekbar.getProgress())));
        paint.setColor(color());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The width is the measured text width rounded up, and the height is the ascent-to-descent
        // span rounded up. Each gets one extra pixel so antialiased edges are not cut.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 1,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 1, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so drawing at y = -ascent puts the top of the tallest glyph at row 0
        // of the bitmap.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        binding.stickerView.addSticker(bitmap);
        // The entry is cleared only after a sticker was added. Empty or blank input returns
        // earlier and leaves the entry as it was.
        binding.etText.setText("");
    }
}

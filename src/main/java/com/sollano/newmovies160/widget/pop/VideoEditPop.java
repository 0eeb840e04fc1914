package com.sollano.newmovies160.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jylx.lggys.R;

/** The video edit menu: four entries tagged "tv_01" to "tv_04" (filter, subtitle, cropping time, shifting). */
public class VideoEditPop extends PopupWindow {

    public VideoEditPop(Context context) {
        // The last argument makes the window focusable, so it takes key events such as back while
        // it is shown.
        super(LayoutInflater.from(context).inflate(R.layout.pop_video_edit, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the menu below the anchor; a tapped entry closes it and hands its tag to the listener. */
    public void showPop(View anchor, OnSelectListener listener) {
        // The content root must be a ViewGroup whose direct children are the entries. Each call to
        // showPop sets their click listeners again, so only the latest listener is heard.
        ViewGroup entries = (ViewGroup) getContentView();
        for (int i = 0; i < entries.getChildCount(); i++) {
            entries.getChildAt(i).setOnClickListener(v -> {
                // The menu is closed before the listener runs.
                dismiss();
                // The tag is null for an entry that has none.
                listener.onSelect(v.getTag());
            });
        }
        showAsDropDown(anchor);
    }

    public interface OnSelectListener {
        void onSelect(Object tag);
    }
}

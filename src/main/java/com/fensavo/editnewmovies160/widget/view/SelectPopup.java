/*
 * Shows the given options as a list in a white popup under an anchor view, with the selected one
 * marked by SingleSelectedAdapter. Each show builds a new adapter and sizes the popup to the
 * anchor's width. A tap closes the popup first, then passes the view, position and item to the
 * caller's listener.
 */
package com.fensavo.editnewmovies160.widget.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.ui.adapter.SingleSelectedAdapter;
import com.viterbi.common.baseUi.baseAdapter.BaseClickListener;
import com.viterbi.common.entity.KeyValueEntity;

import java.util.List;

/** A drop-down list of options under its anchor, the current one marked; a tap closes it and reports the option. */
public class SelectPopup extends PopupWindow {
    private final Activity activity;
    private final RecyclerView list;

    public SelectPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        setContentView(list);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable together with outside-touchable lets a touch outside close the popup with no
        // choice made, and then the listener is not called.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(View anchor, List<KeyValueEntity> options, KeyValueEntity selected, BaseClickListener listener) {
        SingleSelectedAdapter adapter = new SingleSelectedAdapter(activity, options, R.layout.vbv_item_single_selected);
        adapter.setSelected(selected);
        adapter.setOnItemClickLitener((view, position, item) -> {
            dismiss();
            listener.baseOnClick(view, position, item);
        });
        list.setAdapter(adapter);
        // The width is read at each show, so it follows the anchor's current laid-out width.
        setWidth(anchor.getWidth());
        showAsDropDown(anchor);
    }
}

package com.viterbi.common.baseUi.baseAdapter;

import android.view.View;

/** Click on an item of a list: the clicked view, its position and its item. */
public interface BaseClickListener {
    /**
     * item is untyped, so the listener casts it to the list's row type.
     */
    void baseOnClick(View v, int position, Object item);
}

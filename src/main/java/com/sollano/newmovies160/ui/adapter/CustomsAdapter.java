package com.sollano.newmovies160.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jylx.lggys.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

/** Level grid: a cell shows its level number and is marked activated (drawn locked) past the saved progress. */
public class CustomsAdapter extends BaseRecylerAdapter<String> {
    private int mCurrent;

    public CustomsAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Stores the saved progress and redraws every cell, since any cell's locked state may change.
     */
    public void setmCurrent(int current) {
        mCurrent = current;
        notifyDataSetChanged();
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView num = holder.getTextView(R.id.tv_num);
        num.setText(String.valueOf(position + 1));
        // Positions are 0-based: with progress 2, levels 1 to 3 are open and level 4 onward is
        // locked.
        num.setActivated(position > mCurrent);
    }
}

/*
 * Binds a list of color ints to rows by painting each row's avater image view background with its
 * item's color. Rows draw the same whatever selectedIndex holds.
 */
package com.fensavo.editnewmovies160.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.fensavo.editnewmovies160.R;

import java.util.List;

public class BgAdapter extends BaseRecylerAdapter<Integer> {
    /**
     * Starts at -1, an index no row has, until a caller sets it.
     */
    private int selectedIndex = -1;

    public BgAdapter(Context context, List<Integer> list, int i) {
        super(context, list, i);
    }

    @Override // com.viterbi.common.base.BaseRecylerAdapter
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int i) {
        myRecylerViewHolder.getImageView(R.id.avater).setBackgroundColor(mDatas.get(i));
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }
}

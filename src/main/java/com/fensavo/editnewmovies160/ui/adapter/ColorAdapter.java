/*
 * Binds color ints to ColorView swatches and marks one as selected. Callers set selectedIndex and
 * then refresh the adapter. convert passes true to ColorView.setColor only for the row whose
 * position equals that index.
 */
package com.fensavo.editnewmovies160.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.widget.view.ColorView;

import java.util.List;

public class ColorAdapter extends BaseRecylerAdapter<Integer> {
    /**
     * -1 matches no position, so nothing is marked until a caller picks one.
     */
    private int selectedIndex = -1;

    public ColorAdapter(Context context, List<Integer> list, int i) {
        super(context, list, i);
    }

    @Override // com.viterbi.common.base.BaseRecylerAdapter
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int i) {
        ((ColorView) myRecylerViewHolder.getView(R.id.color_view)).setColor(mDatas.get(i), i == this.selectedIndex);
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Does not notify the adapter, so the caller must refresh for the mark to move.
     */
    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }
}

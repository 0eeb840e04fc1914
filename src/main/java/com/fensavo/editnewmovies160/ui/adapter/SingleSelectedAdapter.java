package com.fensavo.editnewmovies160.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.e.c_2;
import com.fensavo.editnewmovies160.R$drawable;
import com.fensavo.editnewmovies160.R$id;

import java.util.List;

public class SingleSelectedAdapter extends BaseRecylerAdapter<c_2> {
    private Context context;
    private c_2 selectedEntity;

    public SingleSelectedAdapter(Context context, List<c_2> list, int i) {
        super(context, list, i);
        this.context = context;
    }

    @Override // com.viterbi.common.base.BaseRecylerAdapter
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int i) {
        myRecylerViewHolder.setText(R$id.tv_name, this.mDatas.get(i).b());
        c_2 selected = this.selectedEntity;
        // Selection is matched by a() equality rather than identity, so an equal copy still
        // highlights. A null selection highlights nothing.
        if (selected == null || !selected.a().equals(this.mDatas.get(i).a())) {
            myRecylerViewHolder.itemView.setBackgroundResource(R$drawable.vbv_shape_bg_single_item);
        } else {
            myRecylerViewHolder.itemView.setBackgroundResource(R$drawable.shape_bg_btn);
        }
    }

    /**
     * No refresh here; callers must notify the adapter after changing the selection.
     */
    public void setSelected(c_2 selectedEntity) {
        this.selectedEntity = selectedEntity;
    }
}

/*
 * Shows KeyValueEntity items by their value text. Any row whose key equals the selected entity's
 * key gets the shape_bg_btn background, and every other row gets the plain single-item background.
 */
package com.fensavo.editnewmovies160.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.entity.KeyValueEntity;
import com.fensavo.editnewmovies160.R;

import java.util.List;

public class SingleSelectedAdapter extends BaseRecylerAdapter<KeyValueEntity> {
    private Context context;
    /**
     * Null until setSelected is called.
     */
    private KeyValueEntity selectedEntity;

    public SingleSelectedAdapter(Context context, List<KeyValueEntity> list, int i) {
        super(context, list, i);
        this.context = context;
    }

    @Override // com.viterbi.common.base.BaseRecylerAdapter
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int i) {
        myRecylerViewHolder.setText(R.id.tv_name, this.mDatas.get(i).getValue());
        KeyValueEntity selected = this.selectedEntity;
        // Selection is matched by getKey() equality rather than identity, so an equal copy still
        // highlights. A null selection highlights nothing.
        if (selected == null || !selected.getKey().equals(this.mDatas.get(i).getKey())) {
            myRecylerViewHolder.itemView.setBackgroundResource(R.drawable.vbv_shape_bg_single_item);
        } else {
            myRecylerViewHolder.itemView.setBackgroundResource(R.drawable.shape_bg_btn);
        }
    }

    /**
     * Only stores the entity, so the caller must refresh the adapter for the highlight to move. A
     * non-null entity's key must itself be non-null, since convert calls equals on it.
     */
    public void setSelected(KeyValueEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
    }
}

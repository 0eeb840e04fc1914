/*
 * Shows a list of CameraBgBean items as thumbnails. Each row's iv_tem image gets the bean's
 * min_img as a drawable resource id, and max_img is not read here. Because the value goes straight
 * to setImageResource, it must be a valid resource id.
 */
package com.fensavo.editnewmovies160.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.entitys.CameraBgBean;

import java.util.List;

public class CameraTemplateAdapter extends BaseRecylerAdapter<CameraBgBean> {
    public CameraTemplateAdapter(Context context, List<CameraBgBean> list, int i) {
        super(context, list, i);
    }

    @Override // com.viterbi.common.base.BaseRecylerAdapter
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int i) {
        myRecylerViewHolder.setImageResource(R.id.iv_tem, this.mDatas.get(i).getMin_img());
    }
}

package com.fensavo.editnewmovies160.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.g;
import com.bumptech.glide.load.o.j;
import com.bumptech.glide.o.h;
import com.viterbi.common.R$drawable;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.fensavo.editnewmovies160.R$id;
import com.fensavo.editnewmovies160.entitys.VbvRecordVideoEntity;
import com.fensavo.editnewmovies160.utils.VTBTimeUtils;

import java.util.List;

public class RecordVideoAdapter extends BaseRecylerAdapter<VbvRecordVideoEntity> {
    private Context context;
    private BaseRecylerAdapter.a_2<VbvRecordVideoEntity> onClick;

    public RecordVideoAdapter(Context context, List<VbvRecordVideoEntity> list, int i) {
        super(context, list, i);
        this.context = context;
    }

    @Override // com.viterbi.common.base.BaseRecylerAdapter
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int i) {
        int errorRes = R$drawable.ic_base_error;
        h options = ((h) ((h) new h().c()).S(errorRes)).h(errorRes).T(g.HIGH).f(j.a);
        myRecylerViewHolder.setImageByUrlHasTag(this.context, R$id.iv_image, this.mDatas.get(i).getPath(), options);
        myRecylerViewHolder.setText(R$id.tv_name, this.mDatas.get(i).getContent());
        // The same timestamp is shown twice: once as month/day and once in formatDateTime's
        // default format.
        myRecylerViewHolder.setText(R$id.tv_time_02, VTBTimeUtils.formatDateTime(this.mDatas.get(i).getCreateTime(), "MM/dd"));
        myRecylerViewHolder.setText(R$id.tv_time, VTBTimeUtils.formatDateTime(this.mDatas.get(i).getCreateTime()));
        // Deletion is left to the listener; without one set, the tap does nothing.
        myRecylerViewHolder.getView(R$id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (RecordVideoAdapter.this.onClick != null) {
                    RecordVideoAdapter.this.onClick.a(view, i, (VbvRecordVideoEntity) RecordVideoAdapter.this.mDatas.get(i));
                }
            }
        });
    }

    public void setOnButtonClickListener(BaseRecylerAdapter.a_2<VbvRecordVideoEntity> onClick) {
        this.onClick = onClick;
    }
}

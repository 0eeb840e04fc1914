/*
 * Lists recorded videos, each with an image loaded from its path, its content text, and its
 * creation time shown in two formats. The delete icon removes nothing itself. It hands the
 * position and entity to the listener set through setOnButtonClickListener, and with no listener
 * the tap is ignored.
 */
package com.fensavo.editnewmovies160.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.entitys.VbvRecordVideoEntity;
import com.fensavo.editnewmovies160.utils.VTBTimeUtils;

import java.util.List;

public class RecordVideoAdapter extends BaseRecylerAdapter<VbvRecordVideoEntity> {
    private Context context;
    private BaseRecylerAdapter.OnButtonClickListener<VbvRecordVideoEntity> onClick;

    public RecordVideoAdapter(Context context, List<VbvRecordVideoEntity> list, int i) {
        super(context, list, i);
        this.context = context;
    }

    @Override // com.viterbi.common.base.BaseRecylerAdapter
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int i) {
        // Uses the same request setup as MediaAdapter: the error drawable serves as placeholder
        // and error image, with a centre crop and full disk caching.
        int errorRes = com.viterbi.common.R.drawable.ic_base_error;
        RequestOptions options = new RequestOptions().centerCrop().placeholder(errorRes).error(errorRes).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        myRecylerViewHolder.setImageByUrlHasTag(this.context, R.id.iv_image, this.mDatas.get(i).getPath(), options);
        myRecylerViewHolder.setText(R.id.tv_name, this.mDatas.get(i).getContent());
        // "MM/dd" gives a two-digit month and a two-digit day separated by a slash, while tv_time
        // uses VTBTimeUtils' default format.
        myRecylerViewHolder.setText(R.id.tv_time_02, VTBTimeUtils.formatDateTime(this.mDatas.get(i).getCreateTime(), "MM/dd"));
        myRecylerViewHolder.setText(R.id.tv_time, VTBTimeUtils.formatDateTime(this.mDatas.get(i).getCreateTime()));
        myRecylerViewHolder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (RecordVideoAdapter.this.onClick != null) {
                    // Passes the position captured at bind time together with the item currently
                    // at that position.
                    RecordVideoAdapter.this.onClick.onButtonClick(view, i, RecordVideoAdapter.this.mDatas.get(i));
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns delete taps off.
     */
    public void setOnButtonClickListener(BaseRecylerAdapter.OnButtonClickListener<VbvRecordVideoEntity> onClick) {
        this.onClick = onClick;
    }
}

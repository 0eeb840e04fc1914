/*
 * Lists files as rows with a thumbnail, name, size and media length, and supports a multi-select
 * edit mode. The selection lives in checkShop. addSelected toggles one item, selectAll fills or
 * empties it, and changeEditStatus clears it; each of these redraws every row. In edit mode each
 * row shows a select icon. Clicking it only forwards the position and item to the registered
 * listener, and the adapter itself leaves the selection unchanged on that click.
 */
package com.fensavo.editnewmovies160.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.kathline.library.content.ZFileBean;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.utils.MediaUtil;
import com.fensavo.editnewmovies160.R;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaAdapter extends BaseRecylerAdapter<ZFileBean> {
    /**
     * May stay null; taps on the select icon are then ignored.
     */
    private BaseRecylerAdapter.OnButtonClickListener<ZFileBean> buttonClickListener;
    /**
     * Selected items, matched through ZFileBean.equals by contains and remove, and kept in the
     * order they were picked.
     */
    private List<ZFileBean> checkShop = new ArrayList<>();
    private Context context;
    private Boolean editMode = Boolean.FALSE;
    private int type;

    public LocalMediaAdapter(Context context, List<ZFileBean> list, int i, int type) {
        super(context, list, i);
        this.type = type;
        this.context = context;
    }

    /**
     * A toggle: an item already selected is removed, otherwise it is appended. Calling twice with
     * the same item leaves the selection as it was.
     */
    public void addSelected(ZFileBean zFileBean) {
        if (this.checkShop.contains(zFileBean)) {
            this.checkShop.remove(zFileBean);
        } else {
            this.checkShop.add(zFileBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Entering or leaving edit mode always discards the earlier selection.
     */
    public void changeEditStatus(boolean editMode) {
        this.checkShop.clear();
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override // com.viterbi.common.base.BaseRecylerAdapter
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int i) {
        // type 2 items get no thumbnail
        if (this.type != 2) {
            // Glide is tied to the adapter's context, so the load follows that context's
            // lifecycle.
            Glide.with(this.context).asBitmap().load(this.mDatas.get(i).getFilePath()).into(myRecylerViewHolder.getImageView(R.id.iv_media));
        }
        myRecylerViewHolder.setText(R.id.name, this.mDatas.get(i).getFileName());
        myRecylerViewHolder.setText(R.id.size, this.mDatas.get(i).getSize());
        TextView textView = myRecylerViewHolder.getTextView(R.id.tv_media_length);
        // the formatted length is cached in the view's tag, with the path it was read for
        if (textView.getTag() == null || !this.mDatas.get(i).getFilePath().equals(textView.getTag(R.id.tv_media_length))) {
            // Reading the duration opens the file, so it runs only when this view was not yet
            // tagged for this path. A recycled view that showed another file reads it again.
            String length = MediaUtil.formatDuration(MediaUtil.getDuration(this.mDatas.get(i).getFilePath()));
            textView.setText(length);
            textView.setTag(length);
            textView.setTag(R.id.tv_media_length, this.mDatas.get(i).getFilePath());
        } else {
            textView.setText((String) textView.getTag());
        }
        if (this.checkShop.contains(this.mDatas.get(i))) {
            myRecylerViewHolder.getImageView(R.id.iv_select).setImageResource(R.mipmap.ic_selected);
        } else {
            myRecylerViewHolder.getImageView(R.id.iv_select).setImageResource(R.mipmap.ic_unchecked);
        }
        if (this.editMode) {
            myRecylerViewHolder.getImageView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            myRecylerViewHolder.getImageView(R.id.iv_select).setVisibility(View.GONE);
        }
        // The listener captures the position as bound and passes the item at that position when
        // clicked.
        myRecylerViewHolder.getView(R.id.iv_select).setOnClickListener(view -> {
            if (this.buttonClickListener != null) {
                this.buttonClickListener.onButtonClick(view, i, this.mDatas.get(i));
            }
        });
    }

    /**
     * Returns the live list itself, so later toggles show up in what callers hold.
     */
    public List<ZFileBean> getSelectedData() {
        return this.checkShop;
    }

    /**
     * Reports the edit-mode flag last set by changeEditStatus.
     */
    public Boolean getaBoolean() {
        return this.editMode;
    }

    /**
     * Decides on size alone: a selection as large as the data is cleared, otherwise it is replaced
     * by every item. For example, 3 of 5 picked becomes all 5, and 5 of 5 becomes none.
     */
    public void selectAll() {
        if (this.checkShop.size() == this.mDatas.size()) {
            this.checkShop.clear();
        } else {
            this.checkShop.clear();
            this.checkShop.addAll(this.mDatas);
        }
        notifyDataSetChanged();
    }

    public void setButtonClickListener(BaseRecylerAdapter.OnButtonClickListener<ZFileBean> buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}

/*
 * Shows album entries as images loaded from their path and lets each row be deleted after a
 * confirm dialog. Confirming deletes the entry through the album DAO, deletes its file, drops it
 * from the list and redraws every row. Cancelling changes nothing.
 */
package com.fensavo.editnewmovies160.ui.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.dao.VbvDatabaseManager;
import com.fensavo.editnewmovies160.entitys.VbvAlbumEntity;

import java.io.File;
import java.util.List;

public class MediaAdapter extends BaseRecylerAdapter<VbvAlbumEntity> {
    private Context context;

    public MediaAdapter(Context context, List<VbvAlbumEntity> list, int i) {
        super(context, list, i);
        this.context = context;
    }

    @Override // com.viterbi.common.base.BaseRecylerAdapter
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int i) {
        // The library's error drawable doubles as the placeholder, so rows show it while loading
        // and on failure.
        int errorRes = com.viterbi.common.R.drawable.ic_base_error;
        // centerCrop fills the view, and DiskCacheStrategy.ALL keeps both the source and the
        // transformed image in Glide's disk cache.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(errorRes).error(errorRes).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        myRecylerViewHolder.setImageByUrlHasTag(this.context, R.id.iv, this.mDatas.get(i).getPath(), options);
        myRecylerViewHolder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                com.viterbi.common.widget.dialog.DialogUtil.showConfirmDialog(MediaAdapter.this.context, "", MediaAdapter.this.context.getString(R.string.vbv_hint_01), new com.viterbi.common.widget.dialog.ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm() {
                        // The order matters: the database row and the file are deleted while the
                        // entry still sits at position i, because both steps read mDatas.get(i).
                        // Only then is it taken out of the list.
                        VbvDatabaseManager.getInstance(MediaAdapter.this.context).getAlbumDao().delete(MediaAdapter.this.mDatas.get(i));
                        FileUtils.delete(new File(MediaAdapter.this.mDatas.get(i).getPath()));
                        MediaAdapter.this.mDatas.remove(i);
                        MediaAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}

/*
 * Binds each MovieEntity of the adapter's list to one row. Glide loads the cover into iv_cover,
 * and the title and score go to tv_name and tv_score, so any row layout used with this adapter
 * must hold those three ids.
 */
package com.sollano.newmovies160.ui.movie.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.jylx.lggys.R;
import com.sollano.newmovies160.entitys.MovieEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

/** Movie rows (item_movie, item_movie2, item_movie4): cover, title and score. */
public class MovieAdapter extends BaseRecylerAdapter<MovieEntity> {

    public MovieAdapter(Context context, List<MovieEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        MovieEntity movie = mDatas.get(position);
        Glide.with(mContext).load(coverOf(movie)).into(holder.getImageView(R.id.iv_cover));
        holder.setText(R.id.tv_name, movie.getTitle());
        holder.setText(R.id.tv_score, movie.getScore());
    }

    /** The movie's cover_img, or its imgUrl when it has none. */
    public static String coverOf(MovieEntity movie) {
        // TextUtils.isEmpty treats null and "" alike, so a movie whose cover_img is null or empty
        // shows its imgUrl. If both are empty, the imgUrl value is what Glide receives.
        return TextUtils.isEmpty(movie.getCover_img()) ? movie.getImgUrl() : movie.getCover_img();
    }
}

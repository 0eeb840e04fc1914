/*
 * Builds the banner's pages from a list of movies: create makes a center-cropped ImageView for a
 * position and has Glide load that movie's cover into it, returning the view before the image has
 * loaded.
 */
package com.sollano.newmovies160.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sollano.newmovies160.entitys.MovieEntity;
import com.sollano.newmovies160.ui.movie.adapter.MovieAdapter;

import java.util.List;

/** Makes the banner's page for a position: the cover of the movie at that position. */
public class BannerViewFactory {
    private final List<MovieEntity> entities;

    public BannerViewFactory(List<MovieEntity> entities) {
        this.entities = entities;
    }

    public View create(Context context, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // position must be an index of entities, or get throws.
        Glide.with(context).load(MovieAdapter.coverOf(entities.get(position))).into(image);
        return image;
    }
}

/*
 * start passes the movie id as a long extra. onCreate looks the row up through the movie DAO,
 * titles the bar with MovieListActivity.initTitle, and loads the cover through
 * MovieAdapter.coverOf, so the detail screen and the list rows pick the same image.
 */
package com.sollano.newmovies160.ui.movie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jylx.lggys.R;
import com.sollano.newmovies160.dao.DatabaseManager;
import com.sollano.newmovies160.entitys.MovieEntity;
import com.sollano.newmovies160.ui.movie.adapter.MovieAdapter;

/** A movie's details: cover, title, score and description. */
public class MovieShowActivity extends AppCompatActivity {

    public static void start(Context context, long id) {
        context.startActivity(new Intent(context, MovieShowActivity.class).putExtra("id", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_show);
        // A missing extra reads as id 0, and the lookup runs synchronously on the main thread.
        MovieEntity movie = DatabaseManager.getInstance(this).getMovieEntityDao().findById(getIntent().getLongExtra("id", 0));
        MovieListActivity.initTitle(this, movie.getTitle());
        // Glide ties the request to this activity, so the load is cancelled when the activity is
        // destroyed.
        Glide.with(this).load(MovieAdapter.coverOf(movie)).into((ImageView) findViewById(R.id.iv_cover));
        ((TextView) findViewById(R.id.tv_name)).setText(movie.getTitle());
        ((TextView) findViewById(R.id.tv_score)).setText(getString(R.string.app_score, movie.getScore()));
        ((TextView) findViewById(R.id.tv_desc)).setText(movie.getDesc());
    }
}

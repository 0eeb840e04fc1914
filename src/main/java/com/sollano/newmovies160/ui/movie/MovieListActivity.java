package com.sollano.newmovies160.ui.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jylx.lggys.R;
import com.sollano.newmovies160.dao.DatabaseManager;
import com.sollano.newmovies160.dao.MovieDao;
import com.sollano.newmovies160.entitys.MovieEntity;
import com.sollano.newmovies160.ui.movie.adapter.MovieAdapter;

import java.util.List;

/**
 * The movies of a label (a type), best score first; for an empty label the home card's list of
 * that entry: entry 0 and 1 are the first and second thirds of the movies that are no short
 * dramas (as the home tab's kinds "0" and "1" slice them). A tapped movie opens its details.
 */
public class MovieListActivity extends AppCompatActivity {

    /**
     * A null or empty label selects entry mode, where entry indexes R.array.app_entries and picks
     * the third of the list.
     */
    public static void start(Context context, String label, int entry) {
        context.startActivity(new Intent(context, MovieListActivity.class).putExtra("label", label).putExtra("entry", entry));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        String label = getIntent().getStringExtra("label");
        int entry = getIntent().getIntExtra("entry", 0);
        MovieDao dao = DatabaseManager.getInstance(this).getMovieEntityDao();
        List<MovieEntity> movies;
        if (TextUtils.isEmpty(label)) {
            List<MovieEntity> all = dao.findNotOfType("短剧");
            // Each third has size / 3 movies, rounded down: with 10 movies, entry 0 takes indices
            // 0 to 2 and entry 1 takes 3 to 5.
            movies = all.subList(all.size() / 3 * entry, all.size() / 3 * (entry + 1));
            // In entry mode the screen title comes from the same entry index.
            label = getResources().getStringArray(R.array.app_entries)[entry];
        } else {
            movies = dao.findAllByTypeOrderedByScore(label);
        }
        initList(this, label).addAllAndClear(movies);
    }

    /** Titles the screen's bar, whose back image finishes the screen. */
    static void initTitle(Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.iv_title_back).setOnClickListener(v -> activity.finish());
    }

    /** Titles the screen and sets up its movie list (rv); a tapped movie opens its details. */
    static MovieAdapter initList(Activity activity, String title) {
        initTitle(activity, title);
        // Starts with a null list; callers fill it through the returned adapter.
        MovieAdapter adapter = new MovieAdapter(activity, null, R.layout.item_movie4);
        // Passes the movie id, which MovieShowActivity reads back as its id extra.
        adapter.setOnItemClickLitener((view, position, movie) -> MovieShowActivity.start(activity, movie.getId()));
        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        return adapter;
    }
}

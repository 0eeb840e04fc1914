/*
 * Reuses the movie-list layout and MovieListActivity.initList for its title and list, then makes
 * the layout's search box visible.
 */
package com.sollano.newmovies160.ui.movie;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jylx.lggys.R;
import com.sollano.newmovies160.dao.DatabaseManager;
import com.sollano.newmovies160.ui.movie.adapter.MovieAdapter;

/** Search: the word typed in the box (sent with the keyboard's search key) lists the movies whose titles hold it. */
public class MovieSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        MovieAdapter adapter = MovieListActivity.initList(this, getString(R.string.app_search));
        EditText search = findViewById(R.id.et_search);
        search.setVisibility(View.VISIBLE);
        // The listener ignores actionId, so any editor action runs the search; returning true
        // consumes the action.
        search.setOnEditorActionListener((v, actionId, event) -> {
            String word = search.getText().toString().trim();
            // A blank word passes null instead of querying; otherwise the title query runs on the
            // main thread.
            adapter.addAllAndClear(word.isEmpty() ? null : DatabaseManager.getInstance(this).getMovieEntityDao().query(word));
            return true;
        });
    }
}

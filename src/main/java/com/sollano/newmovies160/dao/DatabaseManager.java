/*
 * Keeps one Room database, movie.db, in a static field per application context, and builds it
 * again when a different application context asks. Before a new instance is handed out, an empty
 * result from the movie DAO's query with an empty string triggers the seed. The detail and
 * play-record DAOs are built by hand once per instance and then cached. Main-thread queries are
 * allowed.
 */
package com.sollano.newmovies160.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.blankj.utilcode.util.ConvertUtils;
import com.sollano.newmovies160.entitys.LinesEntity;
import com.sollano.newmovies160.entitys.MovieDetailEntity;
import com.sollano.newmovies160.entitys.MovieEntity;
import com.sollano.newmovies160.entitys.PlayRecordEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The movie database. On first open it is filled from the asset {@value #SEED_ASSET}: the movies
 * through {@link MovieDao#insertAll}, the `content` and `LinesEntity` rows with parameterised SQL.
 * One instance per application (a new Application, as each Robolectric test has, opens its own).
 */
@Database(entities = {MovieEntity.class, MovieDetailEntity.class, PlayRecordEntity.class, LinesEntity.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {
    static final String SEED_ASSET = "movie_data.json";
    private static DatabaseManager instance;
    // The application context that built instance; a different one forces a new build even when
    // instance is already set.
    private static Context owner;
    private MovieDetailDao movieDetailDao;
    private PlayRecordDao playRecordDao;

    public static synchronized DatabaseManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Synchronized, so two threads asking at once cannot both build and seed.
        if (instance == null || owner != app) {
            DatabaseManager db = Room.databaseBuilder(app, DatabaseManager.class, "movie.db")
                    .allowMainThreadQueries().build();
            if (db.getMovieEntityDao().query("").isEmpty()) {
                // Run in one transaction, a failed seed leaves no partial rows and throws before
                // instance is set, so the next call builds and tries again.
                db.runInTransaction(() -> db.seed(app));
            }
            instance = db;
            owner = app;
        }
        return instance;
    }

    public abstract MovieDao getMovieEntityDao();

    public abstract LinesEntityDao getLinesEntityDao();

    public synchronized MovieDetailDao getMovieDetailDao() {
        if (movieDetailDao == null) {
            // Created once per database instance and reused; being synchronized, concurrent
            // callers share one.
            movieDetailDao = new MovieDetailEntityDao_Impl(this);
        }
        return movieDetailDao;
    }

    public synchronized PlayRecordDao getPlayRecordDao() {
        if (playRecordDao == null) {
            playRecordDao = new PlayRecordEntityDao_Impl(this);
        }
        return playRecordDao;
    }

    private void seed(Context context) {
        try (InputStream in = context.getAssets().open(SEED_ASSET)) {
            JSONObject data = new JSONObject(ConvertUtils.inputStream2String(in, "UTF-8"));
            JSONArray rows = data.getJSONArray("movies");
            List<MovieEntity> movies = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                MovieEntity movie = new MovieEntity();
                // getLong and getString throw on a missing key, which fails the whole seed;
                // cover_img and imgUrl fall back to an empty string through optString.
                movie.setId(row.getLong("id"));
                movie.setTitle(row.getString("title"));
                movie.setType(row.getString("type"));
                movie.setScore(row.getString("score"));
                movie.setCover_img(row.optString("cover_img"));
                movie.setImgUrl(row.optString("imgUrl"));
                movie.setDesc(row.getString("desc"));
                movies.add(movie);
            }
            getMovieEntityDao().insertAll(movies);
            insertRows("content", data.getJSONArray("content"));
            insertRows("LinesEntity", data.getJSONArray("lines"));
        } catch (Exception e) {
            // Any error in reading, parsing or inserting is rethrown unchecked, with the asset's
            // name and the cause.
            throw new IllegalStateException("cannot load " + SEED_ASSET, e);
        }
    }

    /**
     * Inserts each JSON object as a row, its keys naming the columns.
     */
    private void insertRows(String table, JSONArray rows) throws Exception {
        // Writes through the open helper directly, inside the transaction the caller opened.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONArray names = row.names();
            StringBuilder columns = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            Object[] values = new Object[names.length()];
            for (int j = 0; j < values.length; j++) {
                // Column names come from each row's own keys, so rows in one array may fill
                // different columns; names and values share the index j, so they always line up.
                columns.append(j == 0 ? "`" : ",`").append(names.getString(j)).append('`');
                marks.append(j == 0 ? "?" : ",?");
                values[j] = row.get(names.getString(j));
            }
            // For {"id":1,"name":"a"} in content, this runs INSERT INTO `content` (`id`,`name`)
            // VALUES (?,?) with 1 and "a" bound.
            db.execSQL("INSERT INTO `" + table + "` (" + columns + ") VALUES (" + marks + ")", values);
        }
    }
}

/*
 * Checks the DAOs of the app's database singleton against the data it is seeded with; nothing is
 * inserted before the movie queries run. The movie test cross-checks one query against another:
 * the two type filters must split the full list between them, and the limited and paged queries
 * must match slices of the unlimited ones. The second test covers detail lookup by code,
 * play-record insert and update, and the ordering of lines.
 */
package com.sollano.newmovies160.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.sollano.newmovies160.entitys.LinesEntity;
import com.sollano.newmovies160.entitys.MovieEntity;
import com.sollano.newmovies160.entitys.PlayRecordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private final DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void movieQueriesOnSeededData() throws Exception {
        MovieDao dao = db.getMovieEntityDao();
        // An empty search term returns every movie, and the seed holds 15.
        List<MovieEntity> all = dao.query("");
        assertEquals(15, all.size());
        for (MovieEntity m : all) { // every cover names a bundled image
            // A movie with no cover_img falls back to its imgUrl. The asset-URL prefix is stripped
            // so the rest opens as an asset path, and a missing asset throws and fails the test.
            String cover = m.getCover_img().isEmpty() ? m.getImgUrl() : m.getCover_img();
            RuntimeEnvironment.getApplication().getAssets().open(cover.replace("file:///android_asset/", "")).close();
        }
        List<MovieEntity> shorts = dao.findByType("短剧");
        assertTrue(shorts.size() >= 6);
        long lastId = 0;
        for (MovieEntity m : shorts) {
            assertEquals("短剧", m.getType());
            // Ids must strictly increase, so findByType returns rows in id order.
            assertTrue(m.getId() > lastId);
            lastId = m.getId();
        }
        List<MovieEntity> others = dao.findNotOfType("短剧");
        assertEquals(all.size(), shorts.size() + others.size());
        for (MovieEntity m : others) {
            assertTrue(!"短剧".equals(m.getType()));
        }
        // The limited query must equal the first three rows of the full list for the type.
        assertEquals(ids(shorts.subList(0, 3)), ids(dao.findByTypeLimited("短剧", 3)));

        List<MovieEntity> byScore = dao.findAllByTypeOrderedByScore("短剧");
        assertEquals(shorts.size(), byScore.size());
        for (int i = 1; i < byScore.size(); i++) {
            // The check is strictly greater, so the seeded scores of this type must have no ties.
            // Scores are stored as strings and compared as doubles.
            assertTrue(Double.parseDouble(byScore.get(i - 1).getScore()) > Double.parseDouble(byScore.get(i).getScore()));
        }
        // With arguments 2 and 2, the page must cover zero-based score ranks 2 and 3.
        assertEquals(ids(byScore.subList(2, 4)), ids(dao.findPageByTypeOrderedByScore("短剧", 2, 2)));

        MovieEntity first = all.get(0);
        assertEquals(first.getTitle(), dao.findById(first.getId()).getTitle());
        // An unknown id gives null rather than throwing.
        assertNull(dao.findById(9999));

        List<Long> withWord = new ArrayList<>();
        for (MovieEntity m : all) {
            if (m.getTitle().contains("城")) withWord.add(m.getId());
        }
        assertTrue(withWord.size() >= 2);
        // The search must return exactly the titles containing the character, in the same order as
        // the full list.
        assertEquals(withWord, ids(dao.query("城")));
    }

    @Test
    public void detailRecordAndLinesDaos() {
        assertEquals("远方的灯塔", db.getMovieDetailDao().findByCode("2").getTitle());
        assertNull(db.getMovieDetailDao().findByCode("no-such-code"));

        PlayRecordDao records = db.getPlayRecordDao();
        PlayRecordEntity a = record("/a.mp4");
        // Both rows are inserted in one call. setId(1) then makes the update target the first row,
        // which relies on the table numbering ids from 1.
        records.insert(a, record("/b.mp4"));
        a.setId(1);
        a.setUrl("/a2.mp4");
        records.update(a);
        // Reads back through raw SQL, so the check does not depend on the DAO's own queries.
        try (Cursor c = db.query("SELECT url FROM play_record ORDER BY id", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("/a2.mp4", c.getString(0));
        }

        List<LinesEntity> lines = db.getLinesEntityDao().getAllOrderedByCreateTime();
        assertTrue(lines.size() >= 3);
        for (int i = 1; i < lines.size(); i++) {
            // Create times must never increase down the list, so the newest come first and ties
            // are allowed.
            assertTrue(lines.get(i - 1).getCreateTime() >= lines.get(i).getCreateTime());
        }
    }

    private static PlayRecordEntity record(String url) {
        PlayRecordEntity r = new PlayRecordEntity();
        r.setUrl(url);
        r.setDuration(1000);
        return r;
    }

    private static List<Long> ids(List<MovieEntity> movies) {
        List<Long> ids = new ArrayList<>();
        for (MovieEntity m : movies) ids.add(m.getId());
        return ids;
    }
}

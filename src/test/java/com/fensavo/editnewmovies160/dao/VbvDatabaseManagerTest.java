/*
 * Exercises the two DAOs of the VbvDatabaseManager singleton built on the Robolectric application.
 * Record rows come back newest createTime first, and they survive update, single delete and
 * deleteAll. An album row inserted with raw SQL goes away when deleted through an entity that
 * carries only its id.
 */
package com.fensavo.editnewmovies160.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fensavo.editnewmovies160.entitys.VbvAlbumEntity;
import com.fensavo.editnewmovies160.entitys.VbvRecordVideoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VbvDatabaseManagerTest {
    private final VbvDatabaseManager db = VbvDatabaseManager.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void recordDaoKeepsNewestFirstAndEditsRows() {
        VbvRecordVideoDao dao = db.getRecordVideoDao();
        // Rows are inserted oldest first, so the newest-first result shows sorting by createTime
        // and not by insertion order.
        dao.insert(record("old", 1000));
        dao.insert(record("new", 2000));
        List<VbvRecordVideoEntity> list = dao.queryAll();
        assertEquals("new", list.get(0).getKey());
        assertEquals("old", list.get(1).getKey());

        VbvRecordVideoEntity old = list.get(1);
        old.setContent("edited");
        dao.update(old);
        assertEquals("edited", dao.queryAll().get(1).getContent());

        dao.delete(list.get(0));
        list = dao.queryAll();
        assertEquals(1, list.size());
        assertEquals("old", list.get(0).getKey());
        dao.deleteAll();
        assertTrue(dao.queryAll().isEmpty());
    }

    @Test
    public void albumDaoDeletesByRow() {
        // The raw insert bypasses the DAO, so only delete is under test; the entity passed to it
        // has only id 7 set.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO VbvAlbumEntity (id, path) VALUES (?, ?)", new Object[]{7, "/a.mp4"});
        VbvAlbumEntity album = new VbvAlbumEntity();
        album.setId(7);
        db.getAlbumDao().delete(album);
        assertEquals(0, db.query("SELECT * FROM VbvAlbumEntity", null).getCount());
    }

    /**
     * The key sets the path and the content too, so each row is unique.
     */
    private static VbvRecordVideoEntity record(String key, long time) {
        VbvRecordVideoEntity e = new VbvRecordVideoEntity();
        e.setKey(key);
        e.setPath("/sdcard/" + key + ".mp4");
        e.setContent("text " + key);
        e.setCreateTime(time);
        return e;
    }
}

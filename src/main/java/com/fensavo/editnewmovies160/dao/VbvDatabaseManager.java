package com.fensavo.editnewmovies160.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fensavo.editnewmovies160.entitys.VbvAlbumEntity;
import com.fensavo.editnewmovies160.entitys.VbvRecordVideoEntity;

/**
 * The video tools' database. Main-thread queries are allowed because the tools tab deletes a
 * record straight from a click. One instance per application (a new Application, as each
 * Robolectric test has, opens its own).
 */
@Database(entities = {VbvRecordVideoEntity.class, VbvAlbumEntity.class}, version = 1, exportSchema = false)
public abstract class VbvDatabaseManager extends RoomDatabase {
    // instance and owner are only changed together, under the class lock in getInstance.
    private static VbvDatabaseManager instance;
    private static Context owner;

    public static synchronized VbvDatabaseManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The check compares by identity with the application context. A different Application
        // gets a new database built on the same "vbv_video.db" file.
        if (instance == null || owner != app) {
            instance = Room.databaseBuilder(app, VbvDatabaseManager.class, "vbv_video.db")
                    .allowMainThreadQueries().build();
            owner = app;
        }
        return instance;
    }

    public abstract VbvRecordVideoDao getRecordVideoDao();

    public abstract VbvAlbumDao getAlbumDao();
}

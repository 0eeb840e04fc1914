/*
 * Room access to the saved video records: listing, inserting, updating and deleting one or all
 * rows.
 */
package com.fensavo.editnewmovies160.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.fensavo.editnewmovies160.entitys.VbvRecordVideoEntity;

import java.util.List;

@Dao
public interface VbvRecordVideoDao {
    /**
     * Newest first.
     */
    @Query("SELECT * FROM VbvRecordVideoEntity ORDER BY createTime DESC, id DESC")
    List<VbvRecordVideoEntity> queryAll();

    @Insert
    void insert(VbvRecordVideoEntity entity);

    @Update
    void update(VbvRecordVideoEntity entity);

    @Delete
    void delete(VbvRecordVideoEntity entity);

    @Query("DELETE FROM VbvRecordVideoEntity")
    void deleteAll();
}

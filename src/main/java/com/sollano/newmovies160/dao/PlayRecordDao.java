/*
 * Room DAO for play_record rows: update existing records, or insert them and replace any row with
 * the same key.
 */
package com.sollano.newmovies160.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.sollano.newmovies160.entitys.PlayRecordEntity;

@Dao
public interface PlayRecordDao {
    @Update
    void update(PlayRecordEntity... playRecords);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlayRecordEntity... playRecords);


}

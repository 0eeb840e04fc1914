/*
 * Room DAO that returns every LinesEntity row, newest first by its createTime column.
 */
package com.sollano.newmovies160.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.sollano.newmovies160.entitys.LinesEntity;

import java.util.List;

@Dao
public interface LinesEntityDao {
    @Query("SELECT * FROM LinesEntity ORDER BY createTime DESC")
    List<LinesEntity> getAllOrderedByCreateTime();

}

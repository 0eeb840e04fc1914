/*
 * Room DAO exposing a single lookup of a content row by its code column.
 */
package com.sollano.newmovies160.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.sollano.newmovies160.entitys.MovieDetailEntity;

@Dao
public interface MovieDetailDao {
    @Query("SELECT * FROM 'content' where code =:code")
    MovieDetailEntity findByCode(String code);


}

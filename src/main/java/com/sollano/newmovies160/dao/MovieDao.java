/*
 * Room query interface over the s_content table. It offers lookups by id, filters by type in id or
 * score order, a paged score listing, a bulk upsert and a substring search on titles.
 */
package com.sollano.newmovies160.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollano.newmovies160.entitys.MovieEntity;

import java.util.List;

@Dao
public interface MovieDao {
    @Query("SELECT * FROM 's_content' where id =:id")
    MovieEntity findById(long id);

    @Query("SELECT * FROM 's_content' WHERE type = :kind ORDER BY id ASC")
    List<MovieEntity> findByType(String kind);

    @Query("SELECT * FROM 's_content' WHERE type = :kind ORDER BY id ASC LIMIT :limit")
    List<MovieEntity> findByTypeLimited(String kind, int limit);

    @Query("SELECT * FROM 's_content' WHERE type != :kind ORDER BY id ASC")
    List<MovieEntity> findNotOfType(String kind);

    @Query("SELECT DISTINCT * FROM 's_content' WHERE type = :kind ORDER BY score DESC")
    List<MovieEntity> findAllByTypeOrderedByScore(String kind);

    /**
     * Paging is zero-based: page n of size k needs offset n*k. For example, the third page of 20
     * rows uses limit 20 and offset 40.
     */
    @Query("SELECT DISTINCT * FROM 's_content' WHERE type = :kind ORDER BY score DESC LIMIT :limit OFFSET :offset")
    List<MovieEntity> findPageByTypeOrderedByScore(String kind, int limit, int offset);

    /**
     * REPLACE removes any row that clashes on a unique key before inserting, so an existing entry
     * is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MovieEntity> ls);

    /**
     * Matches titles that contain word anywhere. A null word makes the concatenation null, so no
     * row matches.
     */
    @Query("SELECT * FROM `s_content` WHERE title LIKE '%' || :word || '%'")
    List<MovieEntity> query(String word);
}

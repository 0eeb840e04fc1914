/*
 * Room access to album rows; deleting by entity is the only operation.
 */
package com.fensavo.editnewmovies160.dao;

import androidx.room.Dao;
import androidx.room.Delete;

import com.fensavo.editnewmovies160.entitys.VbvAlbumEntity;

@Dao
public interface VbvAlbumDao {
    @Delete
    void delete(VbvAlbumEntity entity);
}

package com.fensavo.editnewmovies160.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class VbvAlbumEntity {
    /**
     * An id of 0 on insert makes Room assign a new one.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String path;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

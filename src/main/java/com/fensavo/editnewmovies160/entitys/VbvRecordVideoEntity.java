/*
 * Serves as both a Room row and an intent extra. Room fills id on insert, and createTime orders
 * queryAll newest first, with id breaking ties.
 */
package com.fensavo.editnewmovies160.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

/**
 * A saved video record (key, file path, the text written for it); passed to VideoRecordActivity as an extra.
 */
@Entity
public class VbvRecordVideoEntity implements Serializable {
    /**
     * Room assigns it on insert; update and delete find the row by it.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String key;
    private String path;
    private String content;
    /**
     * Compared as a plain number in descending order; its unit is whatever callers store.
     */
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

/*
 * Room row for a saved piece of text and its creation time; Room assigns the id when the row is
 * inserted.
 */
package com.sollano.newmovies160.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class LinesEntity {
    /**
     * With autoGenerate, an id of 0 at insert time means Room picks the next key itself.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String content;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

/*
 * Room row for one played video in play_record, holding its kind, address, cover image path,
 * length and creation time. Room generates the id on insert.
 */
package com.sollano.newmovies160.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "play_record")
public class PlayRecordEntity {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * A plain int; no values for it are defined in this class.
     */
    private int type;
    private String url;
    private String coverPath;
    /**
     * duration and createTime are longs whose unit is set by the code that fills them in; nothing
     * here converts them.
     */
    private long duration;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

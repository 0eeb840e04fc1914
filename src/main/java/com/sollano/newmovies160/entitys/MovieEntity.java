/*
 * Room mapping of the movie rows of the s_content table, keyed by a caller-supplied long. type
 * holds the label that list screens filter on, and both cover_img and imgUrl hold image addresses.
 */
package com.sollano.newmovies160.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A movie of the bundled `s_content` table; screens show cover_img, or imgUrl when it is empty.
 */
@Entity(tableName = "s_content")
public class MovieEntity {
    @PrimaryKey
    private long id;
    private String title;
    private String type;
    /**
     * Held as text; the screens show it as stored, without parsing it into a number.
     */
    private String score;
    /**
     * Field names are the column names, so cover_img and imgUrl must match the table's columns
     * exactly.
     */
    private String cover_img;
    private String imgUrl;
    private String desc;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

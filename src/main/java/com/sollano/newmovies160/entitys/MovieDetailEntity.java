/*
 * Room mapping of one row of the content table: a fixed integer key, a code, and text columns for
 * title, image, description, score, introduction, story, actors and publish time. Each column is
 * read and written through a plain getter and setter pair.
 */
package com.sollano.newmovies160.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the `content` table, read by MovieDetailEntityDao_Impl; seeded rows use the movie id as code.
 */
@Entity(tableName = "content")
public class MovieDetailEntity {
    @PrimaryKey
    private int id;
    private String code;
    private String title;
    private String img;
    private String desc;
    /**
     * Score is stored as text, so ordering by it in SQL compares strings and not numbers:
     * ascending, "10.0" comes before "9.5" because '1' sorts before '9'.
     */
    private String score;
    private String intro;
    private String story;
    private String actor;
    /**
     * Room uses the field name as the column name, so renaming this field, underscore included,
     * renames the column.
     */
    private String published_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getPublished_time() {
        return published_time;
    }

    public void setPublished_time(String published_time) {
        this.published_time = published_time;
    }
}

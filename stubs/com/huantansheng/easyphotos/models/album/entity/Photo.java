package com.huantansheng.easyphotos.models.album.entity;

/** Stand-in for EasyPhotos' picked item: its file path. */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}

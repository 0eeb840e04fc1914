package com.huantansheng.easyphotos.c;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/** Stand-in for EasyPhotos' select callback (obfuscated names): b(photos, isOriginal) the result, a() cancelled. */
public abstract class b_2 {
    public abstract void b(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void a();
}

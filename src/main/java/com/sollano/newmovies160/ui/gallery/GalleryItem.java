/*
 * Plain holder pairing a content string with an integer id.
 */
package com.sollano.newmovies160.ui.gallery;

public class GalleryItem {
    public String content;
    public int itemId;
}

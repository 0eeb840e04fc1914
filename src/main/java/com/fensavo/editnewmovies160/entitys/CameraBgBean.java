/*
 * Holds two int values, min_img and max_img, both settable after construction. The constructor
 * takes min first, then max. CameraTemplateAdapter passes min_img to setImageResource.
 */
package com.fensavo.editnewmovies160.entitys;

public class CameraBgBean {
    private int max_img;
    private int min_img;

    public CameraBgBean(int min_img, int max_img) {
        this.min_img = min_img;
        this.max_img = max_img;
    }

    public int getMax_img() {
        return this.max_img;
    }

    public int getMin_img() {
        return this.min_img;
    }

    public void setMax_img(int max_img) {
        this.max_img = max_img;
    }

    public void setMin_img(int min_img) {
        this.min_img = min_img;
    }
}

package com.example.videoeditmovies160.model;

/** One entry of the filter list: its shown name and whether it is the chosen one. */
public class VideoEffect {
    private String name;
    /**
     * Plain flag; setting it does not redraw the list by itself.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

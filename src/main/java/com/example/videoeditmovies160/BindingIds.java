package com.example.videoeditmovies160;

public class BindingIds {

    /**
     * Ids used by setVariable and the change callbacks; they must match the ids InnerBrLookup maps
     * to names.
     */
    public static final int onClickListenerId;
    public static final int allId;
    static {
        onClickListenerId = 1;
        allId = 0;
    }
}

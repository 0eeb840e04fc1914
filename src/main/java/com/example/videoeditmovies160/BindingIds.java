/*
 * Integer ids for the bindable variables, read by the generated binding classes.
 */
package com.example.videoeditmovies160;

public class BindingIds {

    public static final int onClickListenerId = 1;
    public static final int allId = 0;
}

/*
 * Presenter contract for the level picker: a single call that starts loading every mode's levels.
 */
package com.sollano.newmovies160.ui.guess;

import com.viterbi.common.base.BasePresenter;

public interface CustomePresenter extends BasePresenter {
    void loadData();
}

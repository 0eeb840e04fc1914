package com.sollano.newmovies160.ui.guess;

import com.sollano.newmovies160.entitys.GuessEntity;

import java.util.List;

/** The level picker as its presenter sees it: one callback per mode's level list. */
public interface CustomeView {
    /**
     * The list is null when guess.json has no entry for that mode.
     */
    void onList1Data(List<GuessEntity> list);

    void onList2Data(List<GuessEntity> list);

    void onList3Data(List<GuessEntity> list);

    void hideLoading();
}

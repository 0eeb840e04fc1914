/*
 * The asset is parsed by the static readLevels, which DianYinActivity also calls to fetch a single
 * level, so both screens read the same data. loadData runs that read on RxJava's io scheduler and
 * delivers the resulting map on the main thread. There it calls the view's three list callbacks in
 * order and then hides the loading state.
 */
package com.sollano.newmovies160.ui.guess;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollano.newmovies160.entitys.GuessEntity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Reads the three modes' levels from the guess.json asset off the main thread and hands them to the view. */
public class CustomePresenterImpl implements CustomePresenter {
    private final Context context;
    private final CustomeView view;

    public CustomePresenterImpl(Context context, CustomeView view) {
        this.context = context;
        this.view = view;
    }

    /** Every mode's levels under the key its progress is saved by (see DianYinActivity.modeKey). */
    static Map<String, List<GuessEntity>> readLevels(Context context) throws IOException {
        // try-with-resources closes the asset stream even when parsing throws. The JSON must be an
        // object whose keys are mode names and whose values are arrays of levels.
        try (Reader reader = new InputStreamReader(context.getAssets().open("guess.json"), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass keeps the generic Map<String, List<GuessEntity>>
            // type for Gson, which a plain class literal would erase.
            return new Gson().fromJson(reader, new TypeToken<Map<String, List<GuessEntity>>>() {
            }.getType());
        }
    }

    @Override
    public void loadData() {
        // fromCallable lets the checked IOException from readLevels reach the error callback as an
        // error signal.
        Observable.fromCallable(() -> readLevels(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(levels -> {
                    // A mode key missing from the file yields null from Map.get, and that null is
                    // passed to the view as it is.
                    view.onList1Data(levels.get("CUSTOMS_TYPE_GAPFILLING"));
                    view.onList2Data(levels.get("CUSTOMS_TYPE_GUESS"));
                    view.onList3Data(levels.get("CUSTOMS_TYPE_SOUNDMARK"));
                    // Loading is hidden on both success and failure; a failure delivers no lists
                    // at all.
                    view.hideLoading();
                }, e -> view.hideLoading());
    }
}

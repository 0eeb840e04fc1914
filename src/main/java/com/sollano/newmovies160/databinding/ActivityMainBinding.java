/*
 * Holds the four bottom-tab TextViews of activity_main, each found by id in the root when
 * constructed.
 */
package com.sollano.newmovies160.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jylx.lggys.R;
import com.viterbi.common.databinding.BaseDataBinding;

/** Binding for activity_main: the four tabs of the bottom bar. */
public class ActivityMainBinding extends BaseDataBinding {
    /**
     * Each is looked up once here and kept for the binding's life.
     */
    public final TextView tvTabOne, tvTabTwo, tvTabThree, tvTabMy;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        // The four tab ids are also handed to BaseDataBinding along with the root.
        super(component, root, R.id.tv_tab_one, R.id.tv_tab_two, R.id.tv_tab_three, R.id.tv_tab_my);
        tvTabOne = root.findViewById(R.id.tv_tab_one);
        tvTabTwo = root.findViewById(R.id.tv_tab_two);
        tvTabThree = root.findViewById(R.id.tv_tab_three);
        tvTabMy = root.findViewById(R.id.tv_tab_my);
    }
}

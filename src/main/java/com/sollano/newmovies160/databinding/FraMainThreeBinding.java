/*
 * Binds the video-tools tab layout. Its list, empty-data label and frame container are looked up
 * by id into final fields, while four more ids are handed only to the base binding's constructor.
 */
package com.sollano.newmovies160.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jylx.lggys.R;
import com.viterbi.common.databinding.BaseDataBinding;

/** Binding for fra_main_three, the video-tools tab. */
public class FraMainThreeBinding extends BaseDataBinding {
    public final RecyclerView rv;
    public final TextView tvDataEmpty;
    public final FrameLayout container;

    public FraMainThreeBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.tv_clear);
        // The lookups run against the given root, so the root must be the inflated fra_main_three
        // view.
        rv = root.findViewById(R.id.rv);
        tvDataEmpty = root.findViewById(R.id.tv_data_empty);
        container = root.findViewById(R.id.container);
    }
}

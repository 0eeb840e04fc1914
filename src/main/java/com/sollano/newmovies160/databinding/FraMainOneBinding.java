/*
 * Holds the home tab's views as final fields, each looked up once by id on the inflated root so
 * fragments can reach them directly. A second group of eight ids goes only to the base binding's
 * constructor and gets no field here.
 */
package com.sollano.newmovies160.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jylx.lggys.R;
import com.sollano.newmovies160.widget.banner.BannerView;
import com.viterbi.common.databinding.BaseDataBinding;

/** Binding for fra_main_one, the home tab. */
public class FraMainOneBinding extends BaseDataBinding {
    public final BannerView bannerView;
    public final ImageView iv01, iv02;
    public final RecyclerView rv01, rvMovie, rv;
    public final FrameLayout container5;

    public FraMainOneBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.ll_search, R.id.cv_01, R.id.cv_02, R.id.tv_more_02,
                R.id.tv_classes_01, R.id.tv_classes_02, R.id.tv_classes_03, R.id.tv_classes_04);
        // Each lookup searches only this root and returns null when the layout has no view with
        // that id, so these fields are only as complete as fra_main_one.
        bannerView = root.findViewById(R.id.banner_view);
        iv01 = root.findViewById(R.id.iv_01);
        iv02 = root.findViewById(R.id.iv_02);
        rv01 = root.findViewById(R.id.rv_01);
        rvMovie = root.findViewById(R.id.rv_movie);
        rv = root.findViewById(R.id.rv);
        container5 = root.findViewById(R.id.container5);
    }
}

/*
 * Binds the short-drama tab layout by looking up its gallery list and frame container by id on the
 * inflated root. Unlike the other tab bindings, it passes no extra ids to the base binding.
 */
package com.sollano.newmovies160.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.jylx.lggys.R;
import com.sollano.newmovies160.ui.gallery.GalleryRecyclerView;
import com.viterbi.common.databinding.BaseDataBinding;

/** Binding for fra_main_two, the short-drama tab. */
public class FraMainTwoBinding extends BaseDataBinding {
    public final GalleryRecyclerView recyclerViewGallery;
    public final FrameLayout container;

    public FraMainTwoBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerViewGallery = root.findViewById(R.id.recycler_view_gallery);
        container = root.findViewById(R.id.container);
    }
}

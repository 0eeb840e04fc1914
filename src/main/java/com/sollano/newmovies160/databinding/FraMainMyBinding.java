/*
 * Keeps two views of the fra_main_my layout, found by id once at construction, and hands five row
 * ids to BaseDataBinding.
 */
package com.sollano.newmovies160.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jylx.lggys.R;
import com.viterbi.common.databinding.BaseDataBinding;

/** Binding for fra_main_my, the mine tab. */
public class FraMainMyBinding extends BaseDataBinding {
    public final TextView tvCache;
    public final Switch stGxh;

    public FraMainMyBinding(DataBindingComponent component, View root) {
        // These five rows are passed on by id only; no field here holds them.
        super(component, root, R.id.ll_mine_clear, R.id.ll_mine_about_us, R.id.ll_mine_tiaokuan,
                R.id.ll_mine_yinsi, R.id.ll_mine_message);
        tvCache = root.findViewById(R.id.tv_cache);
        stGxh = root.findViewById(R.id.st_gxh);
    }
}

package com.viterbi.common.base;

import androidx.databinding.ViewDataBinding;

/** Screen with the view_toolbar title bar; see BaseActivity. */
public abstract class WrapperBaseActivity<VDB extends ViewDataBinding, P extends BasePresenter> extends BaseActivity<VDB, P> {
}

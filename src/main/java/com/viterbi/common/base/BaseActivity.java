/*
 * Base screen that owns a data binding, an optional presenter and a lazily built loading dialog. A
 * subclass calls setDataBindingLayout from onCreate, which sets the content and then runs initView
 * and bindEvent, so both can use binding. The toolbar helpers look up the title bar views by id in
 * the current content, so they need a layout that includes them.
 */
package com.viterbi.common.base;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.viterbi.common.R;
import com.viterbi.common.utils.ToastUtil;

/**
 * Screen on a data-binding layout: setDataBindingLayout sets the content, then initView and
 * bindEvent run in that order. The toolbar helpers work on the view_toolbar views of the content.
 */
public abstract class BaseActivity<VDB extends ViewDataBinding, P extends BasePresenter> extends AppCompatActivity {
    public VDB binding;
    protected P presenter;
    protected AppCompatActivity mContext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass's own onCreate body goes on, so initView can use it.
        mContext = this;
    }

    protected void setDataBindingLayout(int layoutId) {
        binding = DataBindingUtil.setContentView(this, layoutId);
        // Lets LiveData bound in the layout update the views while this screen is alive.
        binding.setLifecycleOwner(this);
        initView();
        bindEvent();
    }

    protected void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public abstract void initView();

    public abstract void bindEvent();

    public void onClickCallback(View v) {
    }

    public void showLoadingDialog() {
        // Built once and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            // Back cannot close it; it goes away through hideLoadingDialog.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /** Titles the bar and lets its back image finish the screen. */
    protected void initToolBar(String title) {
        // The content must hold tv_title and iv_title_back, or this throws.
        getTopicTitle().setText(title);
        getImageViewLeft().setOnClickListener(v -> finish());
    }

    protected void setToolBarBg(Drawable background) {
        ((View) getTopicTitle().getParent()).setBackground(background);
    }

    protected ImageView getImageViewLeft() {
        return findViewById(R.id.iv_title_back);
    }

    protected TextView getTopicTitle() {
        return findViewById(R.id.tv_title);
    }

    /** The bar's right image reports its clicks to onClickCallback. */
    protected void setRightImageOnClickListener() {
        View right = findViewById(R.id.iv_title_right);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this::onClickCallback);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before the window goes away.
        hideLoadingDialog();
        super.onDestroy();
    }
}

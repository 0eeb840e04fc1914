/*
 * Base fragment that inflates the data-binding layout from onSetLayoutId, ties it to the view's
 * lifecycle and then runs initView and bindEvent, once per view creation, so both can rely on
 * binding and mContext.
 */
package com.viterbi.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Fragment on the data-binding layout onSetLayoutId names; initView then bindEvent run once it is made. */
public abstract class BaseFragment<VDB extends ViewDataBinding, P> extends Fragment {
    public VDB binding;
    protected P presenter;
    public FragmentActivity mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity is attached here, so mContext is set before any view callback.
        mContext = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, onSetLayoutId(), container, false);
        // The view lifecycle, not the fragment's, so bound observers stop when the view is
        // destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        bindEvent();
    }

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    public void onClickCallback(View v) {
    }

    protected void skipAct(Class<?> activity) {
        startActivity(new Intent(mContext, activity));
    }
}

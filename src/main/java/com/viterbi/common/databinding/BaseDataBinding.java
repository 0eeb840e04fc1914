package com.viterbi.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings. Their layouts bind one variable, onClickListener, to the
 * onClick of the views given as clickIds (a binding with an included title bar hands it on to the
 * include instead); the views with ids are the subclasses' fields.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    private final int[] clickIds;

    protected BaseDataBinding(@Nullable DataBindingComponent component, View root, int... clickIds) {
        // No observable fields are watched, which is why onFieldChange has nothing to report.
        super(component, root, 0);
        this.clickIds = clickIds;
        // Marks the root with this binding so it can be found again from the view.
        setRootTag(root);
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        for (int id : clickIds) {
            // Every click id must be a view under the root.
            getRoot().findViewById(id).setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is taken. Variables are set only through the typed setters.
        return false;
    }
}

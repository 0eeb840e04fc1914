/*
 * The concrete binding for the video editing layout. It copies the layout's views into the fields
 * of VeActivityVideoEditingBinding and applies the click listener variable to three views. The
 * constructor asks ViewDataBinding.mapBindings to walk the root view and fill a 53-slot array,
 * then passes those slots to the superclass in parameter order. Changes are tracked in the
 * mDirtyFlags bitmask: setters and onFieldChange set bits under the object's lock and ask for a
 * rebind, and executeBindings takes and clears the mask and then updates only what its bits
 * select. The included toolbar binding is kept in step by forwarding invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings to it.
 */
package com.example.videoeditmovies160.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.videoeditmovies160.R;
import com.example.videoeditmovies160.BindingIds;

public class VeActivityVideoEditingBindingImpl extends VeActivityVideoEditingBinding  {

    /**
     * Describes includes by slot: slot 0, the root, contains one include, view_toolbar, which goes
     * into slot 4 and comes from the common module's view_toolbar layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 53 is the total number of slots, indices 0 to 52, and it must match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(53);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {4},
            new int[] {com.viterbi.common.R.layout.view_toolbar});
        // Maps view ids to slots 5 to 52. Slots 0 to 3 are not listed here, and those are the
        // views whose tags the constructor clears after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 5);
        sViewsWithIds.put(R.id.layout_surface_view, 6);
        sViewsWithIds.put(R.id.glsurfaceview, 7);
        sViewsWithIds.put(R.id.view_cut, 8);
        sViewsWithIds.put(R.id.rl_tuya, 9);
        sViewsWithIds.put(R.id.tv_video, 10);
        sViewsWithIds.put(R.id.stickers_layout, 11);
        sViewsWithIds.put(R.id.sticker_view, 12);
        sViewsWithIds.put(R.id.rl_touch_view, 13);
        sViewsWithIds.put(R.id.layout, 14);
        sViewsWithIds.put(R.id.start, 15);
        sViewsWithIds.put(R.id.progress, 16);
        sViewsWithIds.put(R.id.end, 17);
        sViewsWithIds.put(R.id.ll_trim_container, 18);
        sViewsWithIds.put(R.id.video_shoot_tip, 19);
        sViewsWithIds.put(R.id.video_thumb_listview, 20);
        sViewsWithIds.put(R.id.positionIcon, 21);
        sViewsWithIds.put(R.id.id_seekBarLayout, 22);
        sViewsWithIds.put(R.id.hsv_effect, 23);
        sViewsWithIds.put(R.id.ll_effect_container, 24);
        sViewsWithIds.put(R.id.ll_speed_container, 25);
        sViewsWithIds.put(R.id.rulerView, 26);
        sViewsWithIds.put(R.id.text_sticker_container, 27);
        sViewsWithIds.put(R.id.et_text, 28);
        sViewsWithIds.put(R.id.iv_add, 29);
        sViewsWithIds.put(R.id.textView8, 30);
        sViewsWithIds.put(R.id.seekbar, 31);
        sViewsWithIds.put(R.id.cl_color, 32);
        sViewsWithIds.put(R.id.textView9, 33);
        sViewsWithIds.put(R.id.view, 34);
        sViewsWithIds.put(R.id.info, 35);
        sViewsWithIds.put(R.id.hlv_scroll, 36);
        sViewsWithIds.put(R.id.ll_wave_content, 37);
        sViewsWithIds.put(R.id.ll_time_counter1, 38);
        sViewsWithIds.put(R.id.waveview, 39);
        sViewsWithIds.put(R.id.rl_expression, 40);
        sViewsWithIds.put(R.id.ll_color, 41);
        sViewsWithIds.put(R.id.tv_hint_delete, 42);
        sViewsWithIds.put(R.id.rg, 43);
        sViewsWithIds.put(R.id.rb1, 44);
        sViewsWithIds.put(R.id.rb2, 45);
        sViewsWithIds.put(R.id.rb3, 46);
        sViewsWithIds.put(R.id.rb4, 47);
        // Slot numbers do not follow the digits in the rb names. The constructor reads rb9 from 48
        // and rb5 from 51, so a change here must be matched in the constructor.
        sViewsWithIds.put(R.id.rb9, 48);
        sViewsWithIds.put(R.id.rb6, 49);
        sViewsWithIds.put(R.id.rb7, 50);
        sViewsWithIds.put(R.id.rb5, 51);
        sViewsWithIds.put(R.id.rb8, 52);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VeActivityVideoEditingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count here must stay equal to the size given to sIncludes, because both
        // describe the same array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private VeActivityVideoEditingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the one observed field is the include, at local id 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[28]
            , (com.marvhong.videoeffectmovies160.GlVideoView) bindings[7]
            , (com.example.videoeditmovies160.view.wave02.ObservableScrollView) bindings[36]
            , (android.widget.HorizontalScrollView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.viterbi.common.databinding.ViewToolbarBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.RadioButton) bindings[44]
            , (android.widget.RadioButton) bindings[45]
            , (android.widget.RadioButton) bindings[46]
            , (android.widget.RadioButton) bindings[47]
            , (android.widget.RadioButton) bindings[51]
            , (android.widget.RadioButton) bindings[49]
            , (android.widget.RadioButton) bindings[50]
            , (android.widget.RadioButton) bindings[52]
            , (android.widget.RadioButton) bindings[48]
            , (android.widget.RadioGroup) bindings[43]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.example.videoeditmovies160.view.RulerView) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (com.xw.repo.BubbleSeekBar) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (com.xiaopo.flyingmovies160.sticker.StickerView) bindings[12]
            , (com.xiaopo.flyingmovies160.sticker2.StickerView) bindings[11]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[42]
            , (com.example.videoeditmovies160.view.TuyaView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.view.View) bindings[34]
            , (com.example.videoeditmovies160.view.CutView) bindings[8]
            , (com.example.videoeditmovies160.view.wave02.WaveformView_1) bindings[39]
            );
        // Links the toolbar binding to this one, so that its rebinds are scheduled through this
        // binding.
        setContainedBinding(this.include);
        // Slots 0 to 3 are the views found without sViewsWithIds; their tags are reset to null now
        // that the views are held in fields.
        this.ivStop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlBack.setTag(null);
        this.save.setTag(null);
        // Stores this binding in the root view's tag, which is how an existing binding is found
        // later from that view.
        setRootTag(root);
        // Sets flag 2 and schedules the first pass, so the listener, null at this point, is
        // applied once to the three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are dropped; 0x4 still passes
                // the 0x6 mask in executeBindings, so a full invalidate re-applies the listener.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock matches the one the setters use when they write the flags, so this read
            // sees their latest bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar alone still counts as pending for this binding.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; for example, setVariable(0, x) returns false and changes nothing.
        if (BindingIds.onClickListenerId == variableId) {
            // A value that is not a listener throws ClassCastException here; null passes the cast
            // and clears the listener on the next pass.
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // value.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 1 changed; the rebind request that follows
        // applies it to the views.
        notifyPropertyChanged(BindingIds.onClickListenerId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same lifecycle owner as this one.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.viterbi.common.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.viterbi.common.databinding.ViewToolbarBinding toolbarBinding, int fieldId) {
        // Only an allId change counts; other field ids return false and set no bit.
        if (fieldId == BindingIds.allId) {
            synchronized(this) {
                    // Flag 0 is outside the 0x6 mask in executeBindings, so it updates no
                    // listener; it only marks this binding as pending.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs while views are
        // being updated sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once into a local, so all three views get the same value even if it
        // is replaced during the pass.
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // For example, after setOnClickListener the flags are 0x2, and 0x2 & 0x6 = 2, so the
        // listener is applied; after only a toolbar change the flags are 0x1, and 0x1 & 0x6 = 0,
        // so this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivStop.setOnClickListener(onClickListener);
            this.rlBack.setOnClickListener(onClickListener);
            this.save.setOnClickListener(onClickListener);
        }
        // Runs the toolbar's pending bindings on every pass, whatever the flags are.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}

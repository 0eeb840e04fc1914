/*
 * Horizontal gallery list that shrinks items by their distance from the centre and draws the
 * centred item above its neighbours. drawChild sets each child's scale just before drawing it.
 * getChildDrawingOrder, enabled in init, reorders drawing so the snapped item is drawn last. The
 * drawing order relies on a LinearSnapHelper passed in through setSnapHelper and on a
 * PictureGalleryAdapter being attached. The nested HorizontalDecoration spaces items by writing
 * margins into their layout params.
 */
package com.sollano.newmovies160.ui.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryRecyclerView extends RecyclerView {
    private static final String TAG = "GalleryRecyclerView";
    //两个子控件的距离
    private int mIntervalDistance = 0;
    //两边视图的scale
    private float mSelectedScale = 0.2f;
    private final float MAX_ROTATION_Y = 20;
    private LinearSnapHelper mSnapHelper;

    /**
     * Rotation is proportional to offset over the interval distance, clamped to ±20 degrees: with
     * interval 100, offset 50 gives -10 and offset 300 gives -60, clamped to -20.
     */
    private float calculateRotationY(int offset) {
        float rotationY = -MAX_ROTATION_Y * offset / mIntervalDistance;
        if (rotationY < -MAX_ROTATION_Y) {
            rotationY = -MAX_ROTATION_Y;
        } else if (rotationY > MAX_ROTATION_Y) {
            rotationY = MAX_ROTATION_Y;
        }
        return rotationY;
    }

    public GalleryRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }


    public GalleryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GalleryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Without this flag the framework ignores getChildDrawingOrder, so the centred item would
        // not be drawn on top.
        setChildrenDrawingOrderEnabled(true);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the ancestors not to intercept the rest of the gesture, so an enclosing scroll
        // container cannot take over swipes on the gallery.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {

        // Content sizes without padding; the pivot below is based on these.
        int childWidth = child.getWidth() - child.getPaddingLeft() - child.getPaddingRight();
        int childHeight = child.getHeight() - child.getPaddingTop() - child.getPaddingBottom();
        int parentWidth = getWidth();

        // A child as wide as the list or wider is drawn without its scale being changed.
        if (parentWidth <= child.getWidth()) {
            return super.drawChild(canvas, child, drawingTime);
        }

        // Left edge a child of this content width would have if centred, e.g. parent 1000 and
        // child 600 give 200.
        int parentCenter = (parentWidth - childWidth) / 2;
        int childLeft = child.getLeft();
        int distance = Math.abs(childLeft - parentCenter);
        float scale;

        // Scale grows linearly from mSelectedScale at the edge to 1 when the left edge reaches
        // parentCenter. With parent 1000 and child 600, left 200 gives 1.0, left -200 gives 0.2 +
        // 0.8 * 2 * 400 / 1600 = 0.6, and left 1000 gives 0.2.
        if (childLeft <= parentCenter) {
            scale = mSelectedScale + (1 - mSelectedScale) * 2 * (childLeft + childWidth) / (parentWidth + childWidth);
        } else {
            scale = mSelectedScale + (1 - mSelectedScale) * 2 * (parentWidth - childLeft) / (parentWidth + childWidth);
        }

        // Scaling pivots on the horizontal centre and two fifths down the content height, using
        // integer division.
        child.setPivotX(childWidth / 2);
        child.setPivotY(childHeight * 2 / 5);

        child.setScaleX(scale);
        child.setScaleY(scale);

        return super.drawChild(canvas, child, drawingTime);
    }


    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Returns which child to draw at step i; the child drawn at the last step ends up on top.
        // center starts as the middle child index.
        int center = childCount / 2;

        LayoutManager layoutManager = getLayoutManager();
        // Needs setSnapHelper to have been called and a snapped view to exist.
        View focusView = mSnapHelper.findSnapView(layoutManager);
        int focus = layoutManager.getPosition(focusView);
        Log.d(TAG, "focus = " + focus);
        int order;
        // Near the start the focused adapter position is used directly as the child index; when
        // the last item is focused, the last child is treated as the centre.
        if (focus < center) {
            center = focus;
        } else {
            // Casts the adapter, so this view must hold a PictureGalleryAdapter.
            int count = ((PictureGalleryAdapter) getAdapter()).getDataList().size();
            Log.d(TAG, "count = " + count);
            if (focus == count - 1) {
                center = childCount - 1;
            }
        }

        // Children left of centre keep their order, the centre moves to the last step, and those
        // to its right are drawn from farthest to nearest. With 5 children and center 2 the steps
        // draw children 0, 1, 4, 3, 2.
        if (i == center) {
            order = childCount - 1;
        } else if (i < center) {
            order = i;
        } else {
            order = childCount + center - 1 - i;
        }
        Log.d(TAG, "childCount = " + childCount + ",center = " + center + ",order = " + order + ",i = " + i);
        return order;
    }

    public int getIntervalDistance() {
        return mIntervalDistance;
    }



    public void setSnapHelper(LinearSnapHelper mSnapHelper) {
        this.mSnapHelper = mSnapHelper;
    }

    /**
     * Spaces items by setting margins on their layout params instead of filling outRect, which
     * super leaves at zero. The first item gets mTerminalSpace on its left and the last item on
     * its right; a single item counts as first.
     */
    public static class HorizontalDecoration extends ItemDecoration {
        private static final String TAG = "HorizontalDecoration";
        private int mSpace = 0;
        /**
         * Stays -1 until setTerminalSpace is called, which gives a negative outer margin.
         */
        private int mTerminalSpace = -1;
        private int marginTop;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            Log.d(TAG, "index = " + parent.getChildAdapterPosition(view));
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int index = parent.getChildAdapterPosition(view);
            // Uses the adapter item count, so the last-item check compares adapter positions, not
            // visible children.
            int childCount = parent.getAdapter().getItemCount();

            if (index == 0) {
                lp.setMargins(mTerminalSpace, marginTop, mSpace, 0);
            } else if (index == childCount - 1) {
                lp.setMargins(mSpace, marginTop, mTerminalSpace, 0);
            } else {
                lp.setMargins(mSpace, marginTop, mSpace, 0);
            }
            view.setLayoutParams(lp);
            super.getItemOffsets(outRect, view, parent, state);
        }

        public void setSpace(int space) {
            mSpace = space;
        }

        public void setTerminalSpace(int terminalSpace) {
            mTerminalSpace = terminalSpace;
        }

        public void setMarginTop(int mMarginTop) {
            marginTop = mMarginTop;
        }
    }
}

/*
 * Reserves space below list rows and paints the theme divider into that gap. getItemOffsets sets
 * the gap to the divider's intrinsic height, and onDraw paints the divider at the bottom of each
 * attached row. Both skip the adapter's last item, and both do nothing when the theme supplies no
 * divider.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider (android:listDivider) under every row of a vertical list but the
 * last, and leaves room for it below those rows.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Context context) {
        // The drawable is read before recycle, because a TypedArray must not be used once it has
        // been returned to the pool.
        final TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no divider, or for the last item, the row gets no extra space, matching onDraw,
        // which draws nothing there.
        if (divider == null || isLastRow(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so dividers are painted just for rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLastRow(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the row's bottom margin and follows its translationY, so it
            // moves with a row that is being animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    private static boolean isLastRow(View view, RecyclerView parent, RecyclerView.State state) {
        // The check uses the adapter position against the state's item count, not the child's
        // index among attached views.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}

/*
 * Gives RecyclerView items offsets so every gap, between items and at the edges, is the same
 * width. The one-row mode adds the spacing on the left of each item and after the last one. The
 * grid mode splits the spacing between the two sides of each column so adjacent halves sum to one
 * full gap.
 */
package com.quaterel.mecca.photo.frame.controller.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The same spacing between the items and around them. displayMode HORIZONTAL (0) is a one-row
 * list; any other mode is a grid that takes its column count from its layout manager.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int HORIZONTAL = 0;

    private final int mSpacing;
    private final int mDisplayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        mSpacing = spacing;
        mDisplayMode = displayMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter position decides which items are last in a row list or in the first row of a
        // grid.
        int position = parent.getChildViewHolder(view).getAbsoluteAdapterPosition();
        if (mDisplayMode == HORIZONTAL) {
            // Every item gets a left gap and the last also gets a right one, so each gap is
            // exactly one spacing wide and none is doubled.
            outRect.set(mSpacing, mSpacing, position == state.getItemCount() - 1 ? mSpacing : 0, mSpacing);
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount;
        int column;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // a full-span row, such as an ad row, is a grid of one column
            spanCount = params.isFullSpan() ? 1 : ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            column = params.isFullSpan() ? 0 : params.getSpanIndex();
        } else {
            // In grid mode any layout manager other than the two grid types fails this cast.
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            column = position % spanCount;
        }
        // Example with spacing 12 and 3 columns: column 0 gets left 12, right 4; column 1 gets
        // left 8, right 8; column 2 gets left 4, right 12. Each inner gap is 4+8 = 12, matching
        // the edges.
        outRect.left = mSpacing - column * mSpacing / spanCount;
        outRect.right = (column + 1) * mSpacing / spanCount;
        // Only the first row gets a top gap; every row gets a bottom one, so gaps between rows are
        // one spacing.
        outRect.top = position < spanCount ? mSpacing : 0;
        outRect.bottom = mSpacing;
    }
}

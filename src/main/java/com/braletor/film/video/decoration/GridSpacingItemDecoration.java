/*
 * Spreads a fixed horizontal gap between grid columns with no gap at the outer edges, and adds a
 * top offset to every item outside the first row.
 */
package com.braletor.film.video.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//网格的分割线
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int topOffset;
    private int spacing;

    public GridSpacingItemDecoration(int spanCount, int topOffset, int spacing) {
        this.spanCount = spanCount;
        this.topOffset = topOffset;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 2 and spacing 20, column 0 gets left 0 and right 10, and column 1 gets
        // left 10 and right 0, so the gap between the columns is 20.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = topOffset;
        }
    }
}

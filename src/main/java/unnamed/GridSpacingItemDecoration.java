/*
 * Splits each column gap between the two neighbouring cells, using the item's column (position
 * modulo spanCount). Every cell gets the same total inset, and facing insets add up to one full
 * gap; rows get gaps through top and bottom.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns: horizontalSpacing between columns,
 * verticalSpacing between rows (both px). With includeEdge the same gaps are also left at the
 * outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item that is removed or not yet bound has a negative position and gets no insets from
        // here.
        if (position < 0) {
            return;
        }
        int column = position % this.spanCount;
        if (this.includeEdge) {
            // For spanCount 3 and spacing 30: column 0 gets 30 left and 10 right, column 1 gets 20
            // and 20, column 2 gets 10 and 30. Inner gaps are 10+20 = 30, and the outer edges are
            // 30.
            outRect.left = this.horizontalSpacing - column * this.horizontalSpacing / this.spanCount;
            outRect.right = (column + 1) * this.horizontalSpacing / this.spanCount;
            // Only the first row gets a top gap; each row's bottom inset supplies the gap below
            // it.
            if (position < this.spanCount) {
                outRect.top = this.verticalSpacing;
            }
            outRect.bottom = this.verticalSpacing;
        } else {
            // Same case without edges: column 0 gets 0 and 20, column 1 gets 10 and 10, column 2
            // gets 20 and 0. That is still 30 between cells and nothing at the sides.
            outRect.left = column * this.horizontalSpacing / this.spanCount;
            outRect.right = this.horizontalSpacing - (column + 1) * this.horizontalSpacing / this.spanCount;
            if (position >= this.spanCount) {
                outRect.top = this.verticalSpacing;
            }
        }
    }
}

/*
 * Creates spacing only through item offsets; nothing is drawn, so the gap shows whatever lies
 * behind the list.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves an empty gap of the given height (px) below every row of a vertical list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applies to the last row too, which leaves space after the end of the list; space is in
        // pixels, so a dp value must be converted first.
        outRect.bottom = this.space;
    }
}

/*
 * Adds spacing between rows of a RecyclerView only through item offsets, without drawing anything.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the rank history list: a 10dp gap above every row but the first.
 */
public class RankItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition gives -1 for a view being removed, so such a view gets no gap,
        // like the first row.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = DensityUtils.dp2px(10.0f);
        }
    }
}

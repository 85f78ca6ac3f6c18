/*
 * Single-method callback, so callers can pass a lambda taking the clicked view and its position.
 */
package unnamed;

import android.view.View;

/**
 * Receives a click on one row of a list adapter, with the row's view and adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

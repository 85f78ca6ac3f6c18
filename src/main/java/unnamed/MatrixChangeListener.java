/*
 * Callback that passes a RectF each time a matrix changes.
 */
package unnamed;

import android.graphics.RectF;

/**
 * 图片操作矩阵变化回调
 *
 */
public interface MatrixChangeListener {

    void onMatrixChanged(RectF rect);

}

/*
 * Glide bitmap transformation that center-crops the source to the output's aspect ratio and draws
 * it into a new bitmap with four separately sized rounded corners. The constructor takes Glide's
 * bitmap pool and stores each corner radius. transform works out the crop size and scales the
 * radii to it, then reuses a pooled bitmap when one is available. It paints the cropped source
 * through a shader filled into a rounded-rect path and wraps the result in a BitmapResource tied
 * to the same pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements com.bumptech.glide.load.Transformation<Bitmap> {
    /** Which corners an image request rounds; the image loader rounds all of them. */
    public enum CornerType {
        ALL
    }

    /**
     * Glide's shared pool: transform takes its output bitmaps from it and hands results back
     * through BitmapResource.
     */
    public BitmapPool bitmapPool;

    /**
     * 左上角圆角弧度
     */
    public float topLeftRadius;
    public boolean topLeftRounded;
    /**
     * 左下角圆角弧度
     */
    public float bottomLeftRadius;
    public boolean bottomLeftRounded;
    /**
     * 右上角圆角弧度
     */
    public float topRightRadius;
    public boolean topRightRounded;
    /**
     * 右下角圆角弧度
     */
    public float bottomRightRadius;
    public boolean bottomRightRounded;

    public RoundedCornersTransformation(
            Context context,
            float topLeftRadius,
            float bottomLeftRadius,
            float topRightRadius,
            float bottomRightRadius) {
        bitmapPool = Glide.get(context).getBitmapPool();

        this.topLeftRadius = topLeftRadius;
        // Each rounded flag is set true only when its corner radius is non-zero.
        if (topLeftRadius != 0) {
            topLeftRounded = true;
        }
        this.bottomLeftRadius = bottomLeftRadius;
        if (bottomLeftRadius != 0) {
            bottomLeftRounded = true;
        }
        this.topRightRadius = topRightRadius;
        if (topRightRadius != 0) {
            topRightRounded = true;
        }
        this.bottomRightRadius = bottomRightRadius;
        if (bottomRightRadius != 0) {
            bottomRightRounded = true;
        }
    }

    /**
     * 转换圆角
     *
     * @param context  上下文（未使用）
     * @param resource 来源
     * @param outWidth  目标输出宽
     * @param outHeight 目标输出高
     * @return 圆角处理后的图片资源
     */
    @NonNull
    @Override
    public Resource<Bitmap> transform(
            @NonNull Context context,
            @NonNull Resource<Bitmap> resource,
            int outWidth,
            int outHeight
    ) {
        Bitmap origin = resource.get();

        // 首先计算原始图像等比裁剪后大小
        // 裁切后宽度
        int width;
        // 裁切后高度
        int height;
        // 横图
        if (outWidth > outHeight) {
            // 已知目标宽度，按照目标比例，计算等比裁切后的高度
            height = (int) (origin.getWidth() * ((float) outHeight / (float) outWidth));
            // Landscape output keeps the full source width when the source is tall enough.
            // Example: source 1000x800, output 400x200: height = 1000*0.5 = 500, so the crop is
            // 1000x500. For source 400x100, output 300x200: height = 266 > 100, so the crop
            // becomes 150x100.
            if (height > origin.getHeight()) {
                // 如果计算出来的高度大于原始图高度，那么就以原始图的高度作为裁切图的图高度
                // 等比裁切的话，图的裁切图的高就是原图高度
                height = origin.getHeight();
                // 根据目标比例，计算等比裁切的宽
                width = (int) (origin.getHeight() * ((float) outWidth / (float) outHeight));
            } else {
                // 原始图高度满足等比裁切后的高度，宽度保持原图宽度
                width = origin.getWidth();
            }
        }
        // 竖图（宽小于高）
        else if (outWidth < outHeight) {
            // 已知目标高度，按照目标比例，计算等比剪切后的宽
            width = (int) (origin.getHeight() * ((float) outWidth / (float) outHeight));
            // Portrait output keeps the full source height when the source is wide enough.
            // Example: source 1000x800, output 200x400: width = 800*0.5 = 400, so the crop is
            // 400x800. For source 100x400, output 200x300: width = 266 > 100, so the crop becomes
            // 100x150.
            if (width > origin.getWidth()) {
                // 如果计算出来的宽度大于原始图的宽度，那么以原始图的宽度作为裁切图宽
                width = origin.getWidth();
                // 那么根据原始图的宽度，按照目标比例，计算等比裁切的高
                height = (int) (origin.getWidth() * ((float) outHeight / (float) outWidth));
            } else {
                // 原始图宽度满足等比裁切后的宽度，高度保持原图高度
                height = origin.getHeight();
                // 裁切宽
                width = (int) (origin.getHeight() * ((float) outWidth / (float) outHeight));
            }
        }
        // 正方形
        else {
            // For a square output, both crop sides take the shorter source side.
            width = Math.min(origin.getWidth(), origin.getHeight());
            // Example: a 1000x800 source gives an 800x800 crop.
            height = width;
        }

        // 计算原图片圆角参数
        float percentRound = height / (float) outHeight;
        // Radii are taken in output pixels and scaled by crop height over output height into
        // source pixels. Example: crop height 500 and output height 200 give 2.5, so a radius of
        // 10 becomes 25.
        float topLeftRadius = this.topLeftRadius * percentRound;
        float bottomLeftRadius = this.bottomLeftRadius * percentRound;
        float topRightRadius = this.topRightRadius * percentRound;
        float bottomRightRadius = this.bottomRightRadius * percentRound;

        // 创建新图像
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        // Falls back to a fresh bitmap when the pool has none of this size and config.
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(origin, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

        // 偏移位置
        int x = (origin.getWidth() - width) / 2;
        // The offsets center the crop in the source. Example: source width 1000 and crop width 400
        // give x = 300.
        int y = (origin.getHeight() - height) / 2;
        // The shader is shifted by (-x, -y) so the crop's top-left source pixel lands at the
        // canvas origin. With both offsets at zero, the default mapping already does this.
        if (x != 0 || y != 0) {
            // 原图居中裁切
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            paint.getShader().setLocalMatrix(matrix);
        }

        paint.setAntiAlias(true);
        // The rounded rectangle covers the whole result bitmap.
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // 向[0]，[1]填入左上角半径，[2]，[3]填入右上角半径，[4]，[5]填入右下角半径，[6]，[7]填入左下角半径
        float [] rids = new float[8];
        // Using the same x and y radius for each corner gives circular arcs.
        rids[0] = rids[1] = topLeftRadius;
        rids[2] = rids[3] = topRightRadius;
        rids[4] = rids[5] = bottomRightRadius;
        rids[6] = rids[7] = bottomLeftRadius;
        Path path = new Path();
        path.addRoundRect(rectF, rids, Path.Direction.CW);
        canvas.drawPath(path, paint);

        // Wrapping with the pool lets the bitmap return to it when Glide releases the resource.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}

/*
 * Draws a square corner ribbon: a filled band or triangle chosen by mode, with text rotated 45
 * degrees across it. The constructor reads the attributes once into fields and two paints. onDraw
 * fills the shape in drawSlantedBackground, then places the text via computeTextLayout, whose
 * five-value array drawRotatedText consumes. Both parts switch on the same mode, so a mode renders
 * fully only if each switch has a case for it.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DeviceIdHelper;
import unnamed.StyleableAttrIds;

public class SlantedTextView extends View {
    /**
     * Band thickness in pixels for the band shapes; drawRotatedText and computeTextLayout also use
     * half of it to shrink and shift the text area.
     */
    public float cornerSize = 40;
    public float textSize = 16;
    public int  backgroundColor = Color.TRANSPARENT;
    public int textColor = Color.WHITE;
    public String text = "";
    public Paint paint;
    /**
     * Selects the shape: n and -n for n from 1 to 4 are left-right mirror images, e.g. 1 is a band
     * along the top-left to bottom-right diagonal on its upper-right side and -1 the same band
     * mirrored to the upper-left; any other value leaves the path empty.
     */
    public int mode = -1;
    public TextPaint textPaint;

    public SlantedTextView(Context context) {
        this(context, null);
    }


    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }


    public void readAttributes(AttributeSet attrs) {
        // The fallbacks are the field defaults, so an attribute missing from XML keeps the initial
        // value; text and mode are replaced only when present, so mode stays -1 when absent.
        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.styleableIds160);
        textSize = mTypedArray.getDimension(5, textSize);
        textColor = mTypedArray.getColor(4, textColor);
        cornerSize = mTypedArray.getDimension(1, cornerSize);
        backgroundColor = mTypedArray.getColor(0, backgroundColor);
        if (mTypedArray.hasValue(3)) {
            text = mTypedArray.getString(3);
        }
        if (mTypedArray.hasValue(2)) {
            // Negating mode swaps the shape for its left-right mirror, because both drawing
            // switches pair n with -n as mirrored cases.
            mode = mTypedArray.getInt(2, 0);
            // Mirror the corner for Arabic locales
            if (DeviceIdHelper.getSystemInfo() != null && DeviceIdHelper.getSystemInfo().toLowerCase().startsWith("ar")) {
                mode = -mode;
            }
        }
        // The paints are built after recycling, from the final field values; later writes to
        // textSize, textColor or backgroundColor do not reach them, while cornerSize and text are
        // read again on every draw.
        mTypedArray.recycle();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }


    /**
     * For a 100-pixel view with cornerSize 40 this traces (100,0), (0,100), (0,60), (60,0): a band
     * along the bottom-left to top-right diagonal on its top-left side; drawSlantedBackground
     * closes it.
     */
    public final Path buildTopLeftBand(Path path, int width, int height) {
        path.moveTo(width, 0);
        path.lineTo(0, height);
        path.lineTo(0, height - cornerSize);
        path.lineTo(width - cornerSize, 0);
        return path;
    }

    /**
     * Starts at (0,0), because a Path with no moveTo begins its contour there, then traces a band
     * along the top-left to bottom-right diagonal on its upper-right side.
     */
    public final Path buildTopRightBand(Path path, int width, int height) {
        path.lineTo(width, height);
        path.lineTo(width, height - cornerSize);
        path.lineTo(cornerSize, 0);
        return path;
    }

    /**
     * Same diagonal as buildTopRightBand, but the band lies below it and ends at (0, cornerSize).
     */
    public final Path buildBottomLeftBand(Path path, int width, int height) {
        path.lineTo(width, height);
        path.lineTo(width - cornerSize, height);
        path.lineTo(0, cornerSize);
        return path;
    }

    /**
     * Band along the bottom-left to top-right diagonal on its lower-right side; with cornerSize 40
     * on 100 pixels the corners are (0,100), (40,100), (100,40), (100,0).
     */
    public final Path buildBottomRightBand(Path path, int width, int height) {
        path.moveTo(0, height);
        path.lineTo(cornerSize, height);
        path.lineTo(width, cornerSize);
        path.lineTo(width, 0);
        return path;
    }

    /**
     * Triangle (0,0), (0,height), (width,0) covering the upper-left half; this and the next three
     * builders ignore cornerSize.
     */
    public final Path buildDiagonalPath(Path path, int width, int height) {
        path.lineTo(0, height);
        path.lineTo(width, 0);
        return path;
    }

    /**
     * Triangle over the lower-right half.
     */
    public final Path buildBottomRightPath(Path path, int width, int height) {
        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        return path;
    }

    /**
     * From the implicit (0,0) start: triangle over the lower-left half.
     */
    public final Path buildBottomEdgePath(Path path, int width, int height) {
        path.lineTo(width, height);
        path.lineTo(0, height);
        return path;
    }

    /**
     * From the implicit (0,0) start: triangle over the upper-right half.
     */
    public final Path buildRightEdgePath(Path path, int width, int height) {
        path.lineTo(width, 0);
        path.lineTo(width, height);
        return path;
    }


    public int getMode() {
        return mode;
    }

    public String getText() {
        return text;
    }

    /**
     * For modes -1 and 3, fills output with x, baseline y, pivot x, pivot y and angle, centering
     * the text in the whole area and turning it 45 degrees counter-clockwise about the center.
     * Example: 80 by 80 area, text 30 wide, ascent -15, descent 5: left 25, top 30, baseline 45,
     * pivot (40,40).
     */
    public final void computeUnshiftedTextPosition(int width, int height, float[] output, int offset) {
        Rect bounds = new Rect(0, 0, width, height);
        RectF rectF = new RectF(bounds);
        // rectF.right and bottom temporarily hold the text width and height, not edges, so the
        // next two lines can center a box of that size inside bounds.
        rectF.right = textPaint.measureText(text, 0, text.length());
        rectF.bottom = textPaint.descent() - textPaint.ascent();
        rectF.left += (bounds.width() - rectF.right) / 2.0f;
        rectF.top += (bounds.height() - rectF.bottom) / 2.0f;
        output[0] = rectF.left;
        // Subtracting the negative ascent moves from the top of the text box down to the baseline
        // that drawText expects.
        output[1] = rectF.top - textPaint.ascent();
        output[2] = width / 2;
        output[3] = height / 2;
        output[4] = -45f;
    }

    /**
     * Same centering for modes 1 and -3, but the area starts offset pixels to the right and the
     * angle is +45 (clockwise). In RTL the right edge stays at width, so the area is also offset
     * pixels narrower. With width 80, offset 20 and text 30 wide: LTR left = 20 + 25 = 45, RTL
     * left = 20 + 15 = 35.
     */
    public final void computeShiftedTextPosition(int width, int height, float[] output, int offset) {
        Rect bounds = new Rect(offset, 0, DeviceIdHelper.isRtl() ? width : width + offset, height);
        RectF rectF = new RectF(bounds);
        rectF.right = textPaint.measureText(text, 0, text.length());
        rectF.bottom = textPaint.descent() - textPaint.ascent();
        rectF.left += (bounds.width() - rectF.right) / 2.0f;
        rectF.top += (bounds.height() - rectF.bottom) / 2.0f;
        output[0] = rectF.left;
        output[1] = rectF.top - textPaint.ascent();
        output[2] = width / 2 + offset;
        output[3] = height / 2;
        output[4] = 45f;
    }





    /**
     * offset is half of cornerSize, truncated, so 40 gives 20. Modes 2 and 4 shift the text area
     * down by it, and -2 and -4 shift it right and down. Each angle makes the text run along its
     * shape's diagonal, and an unlisted mode leaves all five values at zero.
     */
    public final float[] computeTextLayout(Canvas canvas, int width, int height) {
        float[] output = new float[5];
        int offset = (int) (cornerSize / 2f);
        switch (mode) {
            case -3:
            case 1:
                computeShiftedTextPosition(width, height, output, offset);
                break;
            case -1:
            case 3:
                computeUnshiftedTextPosition(width, height, output, offset);
                break;
            case 2:
            case 4: {
                // The pivot moves down with the area, so the rotation stays centered on the
                // shifted text.
                Rect bounds = new Rect(0, offset, width, height + offset);
                RectF rectF = new RectF(bounds);
                rectF.right = textPaint.measureText(text, 0, text.length());
                rectF.bottom = textPaint.descent() - textPaint.ascent();
                rectF.left += (bounds.width() - rectF.right) / 2.0f;
                rectF.top += (bounds.height() - rectF.bottom) / 2.0f;
                output[0] = rectF.left;
                output[1] = rectF.top - textPaint.ascent();
                output[2] = width / 2;
                output[3] = height / 2 + offset;
                output[4] = 45f;
                break;
            }
            case -4:
            case -2: {
                // Both axes move by offset here, matching the lower-right shapes of modes -2 and
                // -4.
                Rect bounds = new Rect(offset, offset, width + offset, height + offset);
                RectF rectF = new RectF(bounds);
                rectF.right = textPaint.measureText(text, 0, text.length());
                rectF.bottom = textPaint.descent() - textPaint.ascent();
                rectF.left += (bounds.width() - rectF.right) / 2.0f;
                rectF.top += (bounds.height() - rectF.bottom) / 2.0f;
                output[0] = rectF.left;
                output[1] = rectF.top - textPaint.ascent();
                output[2] = width / 2 + offset;
                output[3] = height / 2 + offset;
                output[4] = -45f;
                break;
            }
        }
        return output;
    }

    public final void drawRotatedText(Canvas canvas) {
        // The text area is the canvas size minus half of cornerSize, truncated; a 100-pixel canvas
        // with cornerSize 40 gives 80, which pulls the text toward the shape's diagonal.
        int width = (int) (canvas.getWidth() - cornerSize / 2f);
        int height = (int) (canvas.getHeight() - cornerSize / 2f);
        float[] result = computeTextLayout(canvas, width, height);
        float x = result[0];
        float y = result[1];
        float px = result[2];
        float py = result[3];
        float angle = result[4];
        // The canvas rotates about the pivot before drawing, so the unrotated x and y from
        // computeTextLayout land along the diagonal.
        canvas.rotate(angle, px, py);
        canvas.drawText(text, x, y, textPaint);
    }

    public final void drawSlantedBackground(Canvas canvas) {
        int width;
        int height;
        Path path = new Path();
        width = getWidth();
        height = getHeight();
        // Every shape's diagonal assumes a square view; any other size throws on each draw.
        if (width != height) {
            throw new IllegalStateException("SlantedTextView's width must equal to height");
        }
        switch (mode) {
            case -4:
                path = buildBottomRightPath(path, width, height);
                break;
            case -3:
                path = buildRightEdgePath(path, width, height);
                break;
            case -2:
                path = buildBottomRightBand(path, width, height);
                break;
            case -1:
                path = buildTopLeftBand(path, width, height);
                break;
            case 1:
                path = buildTopRightBand(path, width, height);
                break;
            case 2:
                path = buildBottomLeftBand(path, width, height);
                break;
            case 3:
                path = buildDiagonalPath(path, width, height);
                break;
            case 4:
                path = buildBottomEdgePath(path, width, height);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        canvas.save();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The background is drawn before drawRotatedText rotates the canvas, so the shape stays in
        // unrotated coordinates.
        drawSlantedBackground(canvas);
        drawRotatedText(canvas);
    }
}

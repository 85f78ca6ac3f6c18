/*
 * GL filter that passes the output size and an opacity value to its shaders as uniforms. onInit
 * looks up the uniform locations after the base setup. onOutputSizeChanged records the size, and
 * onDrawArraysPre uploads size and opacity before each draw, so each draw uses the latest values.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;

public class OpacityFilter extends BaseGlFilter {
    public int heightLoc;
    public int heightPx;
    public float opacity;
    public int opacityLoc;
    public int widthLoc;
    public int widthPx;

    public OpacityFilter(Context context) {
        super(context);
        // The default 0.5 is stored as 1 - (0.5 + 0.02) / 2 = 0.74.
        setOpacity(0.5f);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onOutputSizeChanged(int i, int i2) {
        this.widthPx = i;
        this.heightPx = i2;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Locations are read from programId after the base class's onInit.
        this.inputTextureLocation = GLES20.glGetUniformLocation(this.programId, "inputTexture");
        this.widthLoc = GLES20.glGetUniformLocation(this.programId, "width");
        this.heightLoc = GLES20.glGetUniformLocation(this.programId, "height");
        this.opacityLoc = GLES20.glGetUniformLocation(this.programId, "opacity");
    }

    @Override
    public void onDrawArraysPre() {
        setInteger(this.widthLoc, this.widthPx);
        setInteger(this.heightLoc, this.heightPx);
        setFloat(this.opacityLoc, this.opacity);
    }

    @Override
    public void loadShaders() {
        this.vertexShader = ShaderSources.VERTEX_SHADER;
        this.fragmentShader = ShaderSources.FRAGMENT_SHADER;
    }

    public void setOpacity(float f) {
        // Zero or negative values become 0; positive ones are remapped, so 1.0 becomes 1 - 0.02 /
        // 2 = 0.99.
        if (f <= 0.0f) {
            this.opacity = 0.0f;
        } else {
            this.opacity = normalizeOpacity(f);
        }
    }

    public final float normalizeOpacity(float f) {
        return (float) (1.0d - ((1.0f - f) + 0.02d) / 2.0d);
    }
}

/*
 * Mutable geometry record for the board. Only scaleX, scaleY, offsetX and offsetY feed the matrix.
 */
package b3;

import android.graphics.Matrix;

/**
 * Scale and offset of the board inside a GameView.
 */
public final class BoardTransform {
    public float viewWidth;
    public float viewHeight;
    public float contentWidth;
    public float contentHeight;
    public float fitScaleX;
    public float fitScaleY;
    public float scaleX;
    public float scaleY;
    public float paddingX;
    public float paddingY;
    public float offsetX;
    public float offsetY;
    public Matrix matrix = new Matrix();

    /**
     * Call this after changing scale or offset. The matrix maps x to x*scaleX + offsetX, so scale
     * 2 and offset 10 send 5 to 20.
     */
    public void updateMatrix() {
        matrix.setScale(scaleX, scaleY);
        matrix.postTranslate(offsetX, offsetY);
    }
}

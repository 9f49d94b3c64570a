/*
 * Static drawing helper. Every call builds fresh Paint objects, so no paint state carries over
 * between calls.
 */
package app.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public final class TextPainter {
    private TextPainter() {}

    /**
     * Draws text centred on (x, y); with framed, on a white rounded box.
     */
    public static void drawCenteredText(Canvas canvas, String text, int textSize, float x, float y, boolean framed) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float half = paint.measureText(text) / 2;
        // Ascent is negative, so this centres the glyphs on y. For example, ascent -30 and descent
        // 8 give a baseline of y + 11.
        float baseline = y - (fm.ascent + fm.descent) / 2;
        if (framed) {
            // Padding is a quarter of the text size, e.g. 10 for size 40, and it also sets the
            // corner radius.
            float pad = textSize / 4f;
            Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
            box.setColor(Color.WHITE);
            canvas.drawRoundRect(new RectF(x - half - pad, baseline + fm.ascent - pad, x + half + pad, baseline + fm.descent + pad), pad, pad, box);
        }
        // The text is always blue and is drawn after the box so it stays on top.
        paint.setColor(Color.BLUE);
        canvas.drawText(text, x, baseline, paint);
    }
}

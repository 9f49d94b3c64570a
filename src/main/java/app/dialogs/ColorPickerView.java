/*
 * Draws a circular color picker on a fixed 700-pixel square and turns touches into a chosen color.
 * Dragging on the outer hue ring or the inner brightness ring samples that ring's sweep gradient
 * at the touch angle through pickColor; a hue pick also rebuilds the brightness ring around that
 * hue. A press that starts and ends inside the center circle saves the center color and dismisses
 * the owning dialog.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import com.dravera.sudoku.TheAppl;

import app.common.DialogWrapper;
import androidx.preference.PreferenceManager;
import app.util.ColorUtils;
import java.util.Objects;

/** Color picker widget drawn directly on a Canvas. */
public final class ColorPickerView extends View {
    public final Paint huePaint;
    public final Paint brightnessPaint;
    public final Paint centerPaint;

    /**
     * Stops for the hue ring, evenly spaced by the null positions passed to SweepGradient, which
     * is the same spacing pickColor assumes.
     */
    public final int[] hueColors;
    public final boolean showValues;

    public int[] brightnessColors;
    public int color;

    /**
     * True while a gesture that began inside the center circle is in progress; its moves then
     * update press feedback instead of picking colors.
     */
    public boolean isTouching;
    public final DialogWrapper host;
    public boolean centerPressed;
    public int alpha;
    public int red;
    public int green;
    public int blue;

    public ColorPickerView(Context context, DialogWrapper host, int initialColor, boolean showValues) {
        super(context);
        this.host = host;
        this.showValues = showValues;
        this.color = initialColor;

        this.alpha = Color.alpha(initialColor);
        this.red = Color.red(initialColor);
        this.green = Color.green(initialColor);
        this.blue = Color.blue(initialColor);

        hueColors = new int[] { -65536, -65281, -16776961, -16711681, -16711936, -256, -65536 };
        SweepGradient hueGradient = new SweepGradient(0, 0, hueColors, (float[]) null);
        huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        huePaint.setShader(hueGradient);
        huePaint.setStyle(Paint.Style.STROKE);
        huePaint.setStrokeWidth(100f);

        int grey = -3092272;
        brightnessColors = new int[] { Color.BLACK, initialColor, Color.WHITE, grey, initialColor, Color.BLACK };
        SweepGradient brightnessGradient = new SweepGradient(0, 0, brightnessColors, (float[]) null);
        brightnessPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brightnessPaint.setShader(brightnessGradient);
        brightnessPaint.setStyle(Paint.Style.STROKE);
        brightnessPaint.setStrokeWidth(100f);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(initialColor);
        centerPaint.setStrokeWidth(30f);
    }

    /**
     * Linear channel blend, e.g. interpolate(0.25f, 100, 200) = 100 + round(25.0) = 125.
     */
    public static int interpolate(float fraction, int start, int end) {
        return start + Math.round(fraction * (float) (end - start));
    }

    /**
     * Blends the two stops around a unit position in [0, 1]: seven stops at unit 0.25 give scaled
     * 1.5, so stops 1 and 2 mix half and half. At or past either end the end stop is returned
     * without touching the channel fields or color.
     */
    public final int pickColor(int[] colors, float unit) {
        int result;
        if (unit <= 0f) {
            result = colors[0];
        } else if (unit >= 1f) {
            result = colors[colors.length - 1];
        } else {
            float scaled = unit * (float) (colors.length - 1);
            int index0 = (int) scaled;
            float fraction = scaled - (float) index0;
            int left = colors[index0];
            int right = colors[index0 + 1];
            alpha = interpolate(fraction, Color.alpha(left), Color.alpha(right));
            red = interpolate(fraction, Color.red(left), Color.red(right));
            green = interpolate(fraction, Color.green(left), Color.green(right));
            blue = interpolate(fraction, Color.blue(left), Color.blue(right));
            // The shown color is built from the blended channels, not from the packed ints.
            result = color = Color.argb(alpha, red, green, blue);
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 350 minus half the 100 stroke is 300, so the hue ring spans 250 to 350 from the center,
        // the band onTouchEvent tests for.
        float radius = (float) 350 - huePaint.getStrokeWidth() * 0.5F;
        canvas.translate((float) 350, (float) 350);

        Paint paintTxt = new Paint();
        paintTxt.setColor(Color.BLACK);
        paintTxt.setTextSize(45);

        RectF oval = new RectF(-radius, -radius, radius, radius);
        canvas.drawOval(oval, huePaint);
        // 300 / 1.8 is about 167, so with its 100 stroke the brightness ring spans roughly 117 to
        // 217.
        float outerRadius = radius / 1.8F;
        oval = new RectF(-outerRadius, -outerRadius, outerRadius, outerRadius);
        canvas.drawOval(oval, brightnessPaint);
        canvas.drawCircle(0f, 0f, 80f, centerPaint);
        canvas.drawText("V", -11.0f, 16.0f, paintTxt);

        if (showValues) {
            canvas.drawText("color = " + color, -30f, -300.0F, paintTxt);
            canvas.drawText("color = #" + ColorUtils.toHex(color), -30f, -250.0F, paintTxt);
            canvas.drawText("a = " + alpha + " #" + ColorUtils.toHex(alpha), -330.0F, -300.0F, paintTxt);
            canvas.drawText("r  = " + red + " #" + ColorUtils.toHex(red), -330.0F, -250.0F, paintTxt);
            canvas.drawText("g = " + green + " #" + ColorUtils.toHex(green), -330.0F, -200.0F, paintTxt);
            canvas.drawText("b = " + blue + " #" + ColorUtils.toHex(blue), -330.0F, -150.0F, paintTxt);
        }

        // Feedback ring of radius 110 around the center, opaque while the finger stays inside and
        // half transparent otherwise.
        if (isTouching) {
            int c = this.centerPaint.getColor();
            centerPaint.setStyle(Paint.Style.STROKE);
            if (centerPressed) {
                centerPaint.setAlpha(255);
            } else {
                centerPaint.setAlpha(128);
            }
            canvas.drawCircle(0f, 0f, 80.0f + centerPaint.getStrokeWidth(), centerPaint);
            // setAlpha altered the paint color, so the saved color and the fill style are restored
            // for the next draw.
            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setColor(c);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs; the 350 center used in onDraw and onTouchEvent depends on
        // this fixed size.
        this.setMeasuredDimension(2 * 350, 2 * 350);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - (float) 350;
        float y = event.getY() - (float) 350;
        double magnitude = Math.sqrt((double) (x * x + y * y));
        boolean inCenter = magnitude <= 80.0;

        // Codes are MotionEvent down (0), move (2) and up (1). A down outside the center falls
        // through into the move case and picks a color at once.
        switch (event.getAction()) {
            case 0:
                isTouching = inCenter;
                if (isTouching) {
                    centerPressed = true;
                    invalidate();
                    break;
                }
            case 2:
                if (!isTouching) {
                    // atan2 grows clockwise on screen like the sweep gradient; dividing by a full
                    // turn and wrapping negatives gives a unit in [0, 1). A touch straight below
                    // the center gives 0.25.
                    float angle = (float) Math.atan2((double) y, (double) x);
                    float unit = angle / 6.283185F;
                    if (unit < 0f) {
                        unit += 1f;
                    }

                    // 250 is the inner edge of the hue ring. Anything nearer, but outside the
                    // center, samples the brightness ring.
                    if ((float) Math.sqrt((double) (x * x + y * y)) >= 250.0F) {
                        centerPaint.setColor(this.pickColor(hueColors, unit));
                        // Rebuilds the brightness stops around the new hue so the inner ring and
                        // later brightness picks follow it.
                        brightnessColors = new int[] { Color.BLACK, centerPaint.getColor(), Color.WHITE, -3092272, centerPaint.getColor(), Color.BLACK };
                        SweepGradient gradient = new SweepGradient(0, 0, brightnessColors, null);
                        brightnessPaint.setShader(gradient);
                    } else {
                        centerPaint.setColor(this.pickColor(brightnessColors, unit));
                    }

                    invalidate();
                    break;
                } else {
                    // Moves in a center gesture only toggle the pressed feedback, redrawing just
                    // when it changes.
                    if (centerPressed != inCenter) {
                        centerPressed = inCenter;
                        invalidate();
                    }
                    break;
                }
            case 1:
                // Selection needs a gesture that both started and ended in the center; a release
                // elsewhere just clears the feedback.
                if (isTouching) {
                    if (inCenter) {
                        int selectedColor = centerPaint.getColor();
                        ColorPickerDialog dialog = host.target;
                        Objects.requireNonNull(dialog.owner);
                        Context appContext = TheAppl.appContext;
                        // Stored under COLOR_LINE_OUT in the default shared preferences; apply
                        // writes in the background.
                        SharedPreferences.Editor editor = appContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(appContext), Context.MODE_PRIVATE).edit();
                        editor.putInt("COLOR_LINE_OUT", selectedColor);
                        editor.apply();
                        dialog.dismiss();
                    }

                    isTouching = false;
                    invalidate();
                    break;
                }
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }
}

/*
 * Lays the bubble out lazily. showHint only stores the text and anchor and asks for a redraw;
 * layoutBubble then rebuilds the wrapped lines, the rectangle and the arrow on every draw and
 * every touch. All sizes derive from the one size value: padding and arrow height are half of it,
 * text two thirds, and the corner radius a quarter.
 */
package hint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Full-size overlay that draws one tutorial hint bubble. With a pointer the bubble sits above
 * (x, y) with its arrow tip there; without one (x, y) is the bubble's top-left corner. The bubble
 * is kept inside the view. A tap on the bubble runs its action; other touches pass through.
 */
public class HintView extends View {
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubble = new RectF();
    private final Path arrow = new Path();
    private final ArrayList<String> lines = new ArrayList<>();
    private String text;
    private int size;
    private float anchorX;
    private float anchorY;
    private boolean pointer;
    private HelpAction action;

    public HintView(Context context) {
        super(context);
        bubblePaint.setColor(Color.rgb(0x30, 0x3F, 0x9F));
        textPaint.setColor(Color.WHITE);
    }

    /**
     * size is the bubble's line height; the text is drawn at two thirds of it.
     */
    public void showHint(String text, int size, float x, float y, boolean pointer, HelpAction action) {
        this.text = text;
        this.size = Math.max(size, 1);
        this.anchorX = x;
        this.anchorY = y;
        this.pointer = pointer;
        this.action = action;
        invalidate();
    }

    private boolean layoutBubble() {
        // Before layout the width is 0, so nothing is drawn and no touch is taken.
        if (text == null || getWidth() == 0) return false;
        float pad = size / 2f;
        float arrowHeight = pointer ? size / 2f : 0;
        textPaint.setTextSize(size / 3f * 2f);
        float maxWidth = Math.max(getWidth() - 2 * pad, size);
        lines.clear();
        float widest = 0;
        // String.split drops trailing empty pieces, so a final "\n" adds no blank line, while
        // "\n\n" inside the text does add one.
        for (String paragraph : text.split("\n")) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                // Greedy wrap: a word joins the current line unless the line would then overflow.
                // A line's first word is always kept, so a word wider than maxWidth sits whole on
                // its own line.
                if (line.length() > 0 && textPaint.measureText(candidate) > maxWidth) {
                    lines.add(line.toString());
                    widest = Math.max(widest, textPaint.measureText(line.toString()));
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
            }
            lines.add(line.toString());
            widest = Math.max(widest, textPaint.measureText(line.toString()));
        }
        float width = Math.min(widest, maxWidth) + 2 * pad;
        // Example: size 30 gives pad 15 and text size 20; two lines whose widest is 100 px make a
        // bubble 130 wide and 2*30 + 30 - 10 = 80 high.
        float height = lines.size() * size + 2 * pad - size / 3f;
        float left = pointer ? anchorX - width / 2 : anchorX;
        // Continuing the example with a pointer at (200, 300) and arrow height 15: left is 135 and
        // top is 205, so the bubble's bottom plus the arrow ends exactly at the anchor.
        float top = pointer ? anchorY - arrowHeight - height : anchorY;
        // min runs before max, so a bubble larger than the view is pinned at 0.
        left = Math.max(0, Math.min(left, getWidth() - width));
        top = Math.max(0, Math.min(top, getHeight() - height));
        bubble.set(left, top, left + width, top + height);
        arrow.reset();
        if (pointer) {
            // The arrow's base is kept on the bubble's straight bottom edge, so the triangle stays
            // joined to the bubble after clamping has shifted it.
            float baseX = Math.max(bubble.left + pad, Math.min(anchorX, bubble.right - pad));
            arrow.moveTo(baseX - arrowHeight, bubble.bottom);
            arrow.lineTo(baseX + arrowHeight, bubble.bottom);
            arrow.lineTo(anchorX, anchorY);
            arrow.close();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!layoutBubble()) return;
        float radius = size / 4f;
        canvas.drawRoundRect(bubble, radius, radius, bubblePaint);
        if (pointer) canvas.drawPath(arrow, bubblePaint);
        float pad = size / 2f;
        float baseline = bubble.top + pad - textPaint.ascent();
        for (String line : lines) {
            canvas.drawText(line, bubble.left + pad, baseline, textPaint);
            baseline += size;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false outside the bubble lets the touch go on to the views beneath. Returning
        // true inside it on ACTION_DOWN is what lets the ACTION_UP arrive.
        if (!layoutBubble() || !bubble.contains(event.getX(), event.getY())) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (action != null) action.perform();
        return true;
    }
}

/*
 * A plain View with the constructor layout inflation calls, so XML can name it; it adds no
 * drawing.
 */
package com.dravera.sudoku.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GraphView extends View {
    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

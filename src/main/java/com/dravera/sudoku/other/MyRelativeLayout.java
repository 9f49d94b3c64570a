/*
 * A plain RelativeLayout with the constructor layout inflation calls, so XML layouts can use it;
 * it adds no behaviour.
 */
package com.dravera.sudoku.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {
    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

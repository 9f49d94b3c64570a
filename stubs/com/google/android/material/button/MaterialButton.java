// Stand-in for Material Components MaterialButton (R8 field names).
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class MaterialButton extends Button {
    public static int[] o0;
    public int a0;
    public LinearLayout.LayoutParams d0;

    public MaterialButton(Context context) {
        super(context);
    }
}

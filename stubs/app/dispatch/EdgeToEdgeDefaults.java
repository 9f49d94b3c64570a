// Stand-in for androidx.activity EdgeToEdge.kt globals (renamed).
package app.dispatch;

import android.graphics.Color;

public final class EdgeToEdgeDefaults {
    public static int lightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static int darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
    public static BarController impl;
}

// Stand-in for an R8-merged helper under a Google Mobile Ads name (R8 name lo0): adds a tutorial board cell.
package com.google.android.gms.internal.ads;

import app.listeners.CellState;
import app.model.GameRecord;

public final class lo0 {
    public static Object p(StringBuilder builder, String a, int b, String c, int d) {
        return null;
    }

    public static void s(int x, int y, int value, int kind, GameRecord record) {
        record.addCell(new CellState(x, y, value, kind));
    }
}

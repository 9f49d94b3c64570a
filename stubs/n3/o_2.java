// Stand-in for androidx.appcompat AlertDialog.Builder (R8 name n3.o_2).
package n3;

import android.app.Dialog;
import android.content.Context;

import app.startup2.AlertParams;
import app.startup2.PuzzleImportHost;
import app.startup2.d_2;

public final class o_2 {
    public final d_2 c;
    public final int themeResId;

    public o_2(Context context, int themeResId) {
        this.c = new d_2(context);
        this.themeResId = themeResId;
    }

    public Dialog b() {
        AlertParams params = new AlertParams(c.a);
        params.message = c.f;
        params.positiveButtonText = c.g;
        params.positiveButtonListener = c.h;
        params.negativeButtonText = c.i;
        params.negativeButtonListener = c.j;
        return new PuzzleImportHost(params, themeResId);
    }
}

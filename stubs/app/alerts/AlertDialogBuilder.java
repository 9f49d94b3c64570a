// Stand-in for androidx.appcompat AlertDialog.Builder (renamed).
package app.alerts;

import android.content.Context;

import app.startup2.AlertParams;
import app.startup2.PuzzleImportHost;

public class AlertDialogBuilder {
    public final AlertParams params;
    public final int themeResId;

    public AlertDialogBuilder(Context context, int themeResId) {
        this.params = new AlertParams(context);
        this.themeResId = themeResId;
    }

    public PuzzleImportHost create() {
        return new PuzzleImportHost(params, themeResId);
    }
}

// Stand-in for androidx.appcompat AlertDialog.Builder (second renamed alias).
package dialog;

import android.content.Context;

public final class AlertDialogBuilder extends app.alerts.AlertDialogBuilder {
    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}

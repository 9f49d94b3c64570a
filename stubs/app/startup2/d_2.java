// Stand-in for androidx.appcompat AlertController.AlertParams (R8 name app.startup2.d_2).
package app.startup2;

import android.content.Context;
import android.content.DialogInterface;

public final class d_2 {
    public final Context a;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;

    public d_2(Context context) {
        this.a = context;
    }
}

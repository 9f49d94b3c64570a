// Stand-in for androidx.appcompat.widget.Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

/**
 * Extends View here, while the AndroidX Toolbar is a ViewGroup.
 */
public class Toolbar extends View {
    public Toolbar(Context context) {
        super(context);
    }
}

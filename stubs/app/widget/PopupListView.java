// Stand-in for androidx.appcompat DropDownListView (renamed).
package app.widget;

import android.content.Context;
import android.widget.ListView;

public class PopupListView extends ListView {
    public PopupListView(Context context) {
        super(context);
    }
}

// Stand-in for androidx.appcompat MenuItemHoverListener (renamed).
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    void cancelMenuDismiss(Menu menu, MenuItem item);

    void scheduleMenuDismiss(Menu menu, DismissCallback callback);
}

// Stand-in for androidx.appcompat CascadingMenuPopup (renamed).
package menu;

import android.os.Handler;

import java.util.List;

public class MenuHandler {
    public Handler handler;
    public List<MenuEntry> entries;
}

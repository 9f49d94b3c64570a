// Stand-in for androidx.appcompat MenuPresenter.Callback (renamed).
package widget;

import menu.Menu;

public interface ItemCallback {
    void onMenuClosed(Menu menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(Menu subMenu);
}

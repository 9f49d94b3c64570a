// Stand-in for androidx.appcompat BaseMenuPresenter (renamed).
package widget;

import menu.Menu;

public class MenuPresenter {
    public ItemCallback callback;
    public Menu menu;

    public Menu getMenu() {
        return null;
    }
}

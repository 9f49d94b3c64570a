// Stand-in for androidx.appcompat SubMenuBuilder (renamed).
package menu;

import widget.MenuPresenter;

public class SubMenu extends Menu {
    public MenuPresenter presenter;
    public Object parentItem;
}

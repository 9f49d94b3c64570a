// Stand-in for androidx.appcompat CascadingMenuPopup.CascadingMenuInfo (renamed).
package menu;

public class MenuEntry {
    public Menu menu;
}

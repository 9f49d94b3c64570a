// Stand-in for androidx.appcompat MenuBuilder (renamed).
package menu;

public class Menu {
    public void setVisible(boolean visible) {
    }
}

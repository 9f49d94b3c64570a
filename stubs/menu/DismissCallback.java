// Stand-in for androidx.appcompat MenuItemImpl as a dismiss target (renamed).
package menu;

public interface DismissCallback {
}

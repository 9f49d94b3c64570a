// Stand-in for androidx.appcompat ListPopupWindow (renamed).
package widget;

public class DropDownPopup {
    public void setListSelectionHidden(boolean hidden) {
    }
}

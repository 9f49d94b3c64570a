// Stand-in for androidx.appcompat Spinner popup holder (renamed).
package widget;

public class PopupHolder {
    public DropDownPopup popup;
}

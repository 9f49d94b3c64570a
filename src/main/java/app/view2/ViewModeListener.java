package app.view2;

/**
 * The statistics screen: owner of the history rows, showing one history mode at a time.
 */
public interface ViewModeListener extends ButtonObjListener {
}

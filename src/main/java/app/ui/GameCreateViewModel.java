/*
 * Declares an empty lifecycle ViewModel that holds no state and has no methods.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

public class GameCreateViewModel extends ViewModel {

}

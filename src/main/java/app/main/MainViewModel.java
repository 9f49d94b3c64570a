package app.main;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members of its own; MainFragment requests it through ViewModelProvider.
 */
public class MainViewModel extends ViewModel {
}

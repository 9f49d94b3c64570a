package app.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.dravera.sudoku.MainActivity;

/**
 * Слушатель состояния подключения биллинг сервиса Google Play.
 * Пишет в лог в зависимости от статуса.
 */
public final class BillingStateObserver implements Observer {

	/**
	 * Expects a non-null Boolean, since a null value throws NullPointerException when unboxed. It
	 * only logs the state.
	 */
	@Override
	public void onChanged(Object isReadyOrNot) {
		boolean ready = (boolean) isReadyOrNot;
		int i = MainActivity.DEFAULT_CODE;
		if (ready) {
			Log.d("LOG_MAIN", "PAY: Billing is ready.");
		}
		else {
			Log.d("LOG_MAIN", "PAY: Billing is not ready.");
		}
	}
}

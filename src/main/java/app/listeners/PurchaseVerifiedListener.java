package app.listeners;

import app.util3.ValueHolder;

import auth.SignInResult;

import billing.Purchase;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import params.AcknowledgeParams;

/**
 * Слушатель для проверки покупки на сервере.
 * Обрабатывает результат выполнения Cloud Function 'verifyPurchaseCall'.
 */
public final class PurchaseVerifiedListener implements OnSuccessListener {

	public final BillingViewModel viewModel;
	public final int mode; // 0 - после авторизации запускаем проверку покупки, 1 - ответ сервера на проверку покупки
	public final Purchase purchase;

	/**
	 * Mode 0 expects a SignInResult as the result. Any other mode expects a ValueHolder wrapping a
	 * Map, and a mismatch throws ClassCastException.
	 */
	public PurchaseVerifiedListener(BillingViewModel viewModel, Purchase purchase, int mode) {
		this.viewModel = viewModel;
		this.purchase = purchase;
		this.mode = mode;
	}

	/**
	 * Обрабатывает успешный ответ.
	 * @param result Результат авторизации (режим 0) или вызова функции с данными о статусе подписки (режим 1).
	 */
	@Override
	public void onSuccess(Object result) {
		switch (mode) {
			//0 - авторизация выполнена, проверяем покупку
			case 0 -> {
				SignInResult authResult = (SignInResult) result;
				viewModel.verifyPurchase(purchase);
			}
			//1 - ответ сервера на проверку покупки
			default -> {
				final JSONObject json = purchase.json;
				// Конвертация результата в HashMap для удобства доступа.
				Map<?, ?> rawData = (Map<?, ?>) ((ValueHolder) result).value;
				HashMap<?, ?> data = new HashMap<>(rawData);

				// Извлекаем точные данные из полученной мапы данных
				boolean premium = Boolean.TRUE.equals(data.get("verified"));
				// Также учитываем старый ключ "premium" для обратной совместимости
				boolean legacyPremium = Boolean.TRUE.equals(data.get("premium"));
				String orderId = (String) data.get("orderId");
				// expiryTime must arrive as a Long or be absent, because any other type throws
				// ClassCastException here.
				Long expiryTime = (Long) data.get("expiryTime");

				// Извлекаем дополнительные данные
				boolean autoRenewing = Boolean.TRUE.equals(data.get("autoRenewing"));

				// The stored status counts as premium if either "verified" or the legacy "premium"
				// is true. Only "verified" raises the premium event and triggers acknowledgement
				// below.
				PremiumStatus status = new PremiumStatus(legacyPremium | premium, orderId, expiryTime, autoRenewing);
				viewModel.premiumInfo.postValue(status);
				var premiumEvent = viewModel.premiumLive;

				if (premium) {
					premiumEvent.postValue(Boolean.TRUE);
					// Подтверждаем покупку, если она ещё не подтверждена
					if (!json.optBoolean("acknowledged", true)) {
						// The token is read from "token", falling back to "purchaseToken".
						String token = json.optString("token", json.optString("purchaseToken"));
						if (token != null) {
							AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams();
							acknowledgePurchaseParams.purchaseToken = token;
							viewModel.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new app.util.FailureLog(21));
						} else {
							app.util.FailureLog.reportIllegalArgument("Purchase token must be set");
						}
					}
				}
				// Если не подтверждена — загружаем тарифы для покупки
				else {
					// If not verified, premium is set to false and the plans are loaded.
					premiumEvent.postValue(Boolean.FALSE);
					viewModel.loadProductDetails();
				}
			}
		}

	}
}

package app.listeners;

import android.util.Log;

import app.relay.EventRelay;

import app.util3.ValueHolder;

import auth.SignInResult;

import billing.BillingResult;
import billing.OfferDetails;
import billing.PricingPhase;
import billing.ProductDetails;
import billing.Purchase;

import com.google.android.gms.internal.ads.gs1;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Универсальный слушатель для обработки результатов запросов к BillingClient и Firebase.
 * Используется для получения данных о покупках, деталях продуктов и статусе премиума с сервера.
 */
public final class BillingResultListener implements OnSuccessListener, OnFailureListener {
	public final BillingViewModel viewModel;
	public final int kind; // 0 - ошибка getPremiumStatus, 1 - ошибка verifyPurchaseCall, 2 - детали продуктов, 3 - список покупок, 4 - авторизация Firebase, 5 - ответ getPremiumStatus

	/**
	 * Конструктор универсального слушателя.
	 * @param viewModel ViewModel для обновления данных.
	 * @param kind Тип обрабатываемого ответа.
	 */
	public BillingResultListener(BillingViewModel viewModel, int kind) {
		this.viewModel = viewModel;
		this.kind = kind;
	}

	/*
	 * Успешное получение ответа.
	 */
	@Override
	public void onSuccess(Object result) {
		switch (kind) {
			// 4 - авторизация Firebase выполнена, проверяем премиум на сервере
			case 4 -> {
				SignInResult authResult = (SignInResult) result;
				Log.d("BillingViewModel", "PAY: Firebase auth OK before getPremiumStatus");
				viewModel.checkPremiumFromServer();
			}
			// ответ getPremiumStatus
			default -> {
				Map<?, ?> rawData = (Map<?, ?>) ((ValueHolder) result).value;
				HashMap<?, ?> data = new HashMap<>(rawData);

				// Извлекаем данные из полученной мапы
				boolean premium = Boolean.TRUE.equals(data.get("premium"));
				String orderId = (String) data.get("orderId");
				// Any Number is accepted and widened to long, so an Integer from the server works
				// too. A missing or non-numeric value gives null.
				Long expiryTime = data.get("expiryTime") instanceof Number
						? ((Number) data.get("expiryTime")).longValue() : null;

				// Извлекаем дополнительные данные
				boolean autoRenewing = Boolean.TRUE.equals(data.get("autoRenewing"));

				// Сохраняем полный статус для последующего использования
				PremiumStatus status = new PremiumStatus(premium, orderId, expiryTime, autoRenewing);
				viewModel.premiumInfo.postValue(status);

				// Обновляем основной флаг премиума
				if (premium) {
					viewModel.premiumLive.postValue(Boolean.TRUE);
				} else {
					viewModel.premiumLive.postValue(Boolean.FALSE);
					viewModel.loadProductDetails();
				}
			}
		}
	}

	/*
	 * Обработка ошибки запроса.
	 * @param e Исключение, возникшее при запросе.
	 */
	@Override
	public void onFailure(Exception e) {
		switch (kind) {
			// Ошибка getPremiumStatus — загружаем тарифы
			case 0 -> {
				Log.e("BillingViewModel", "PAY: getPremiumStatus error", e);
				viewModel.loadProductDetails();
			}
			// Ошибка проверки покупки — сбрасываем премиум и загружаем тарифы
			default -> {
				viewModel.premiumLive.postValue(Boolean.FALSE);
				viewModel.loadProductDetails();
			}
		}
	}

	/*
	 * Обрабатывает ответ на запрос покупок.
	 * Найденная подписка проверяется на сервере, иначе премиум проверяется на сервере после авторизации Firebase.
	 */
	public void onPurchasesQueried(BillingResult billingResult, List listPurchasesResult) {
		// Only responseCode 0 is treated as success. Any other code, a null list or no matching
		// purchase falls through to the server check below.
		if (billingResult.responseCode == 0) {
			if (listPurchasesResult != null) {
				for (Purchase purchase : (List<Purchase>) listPurchasesResult) {
					// Purchases with purchaseState 4 are skipped. A missing purchaseState defaults
					// to 1, so such a purchase is kept.
					if (purchase.json.optInt("purchaseState", 1) == 4) continue;
					// The first matching purchase wins: the whole list is published, only that
					// purchase is verified, and later entries are not examined.
					if (BillingViewModel.isSudokuPurchase(purchase)) {
						// Проверяем актуальность через сервер
						viewModel.purchases.postValue(listPurchasesResult);
						viewModel.verifyPurchaseAfterAuth(purchase);
						return;
					}
				}
			}
		}

		// Подписка не найдена — проверяем премиум на сервере
		Log.d("BillingViewModel", "PAY: checkPremiumFromServerAndThenLoadSku - 9. Авторизация firebase");

		FirebaseAuth auth = FirebaseAuth.getInstance();

		// Если сессия уже активна — сразу проверяем getPremiumStatus
		if (auth.f != null) {
			viewModel.checkPremiumFromServer();
		}
		// Иначе сначала авторизуемся на Firebase, потом проверяем
		else {
			auth.b()
				.addOnSuccessListener(new BillingResultListener(viewModel, 4))
				.addOnFailureListener(new app.util.FailureLog(22));
		}
	}

	/*
	 * Обрабатывает ответ на запрос деталей продукта и заполняет список планов подписки.
	 */
	public void loadBasePlans(BillingResult billingResult, gs1 params) {
		// queryInFlight is cleared before anything else, so an error or empty response still lets
		// loadProductDetails send a new query.
		List<ProductDetails> list = (List<ProductDetails>) params.a;

		viewModel.queryInFlight = false;

		// Создаём список планов
		List<PlanOption> plans = new ArrayList<>();

		if (billingResult.responseCode == 0 && list != null && !list.isEmpty()) {
			// Only the first ProductDetails of the response is used.
			ProductDetails details = list.get(0);
			viewModel.productDetailsLive.postValue(details);

			// Строим базовые планы по порядку (1-1, 1-3, 1-6)
			List<PlanOption> basePlans = new ArrayList<>();
			var offers = details.offerDetails;
			if (offers != null) {
				// When several offers share a basePlanId, the last one read overwrites the earlier
				// ones.
				Map<String, OfferDetails> offersByBasePlanId = new HashMap<>();
				for (Object item : offers) {
					OfferDetails offer = (OfferDetails) item;
					offersByBasePlanId.put(offer.basePlanId, offer);
				}

				// Plans are added in basePlanIds order, not in offer order, and a missing id is
				// logged and skipped.
				for (String basePlanId : BillingViewModel.basePlanIds) {
					OfferDetails offer = offersByBasePlanId.get(basePlanId);
					if (offer == null) {
						Log.w("BillingViewModel", "PAY: base plan missing: " + basePlanId);
						continue;
					}
					PlanOption option = BillingViewModel.buildPlan(basePlanId, details, offer);
					if (option != null) basePlans.add(option);
				}

				// Запасной вариант: первое предложение с неизвестным базовым планом и годовым периодом (P12M или содержит Y)
				all_offers:
				for (Object item : offers) {
					OfferDetails offer = (OfferDetails) item;
					final String basePlanId = offer.basePlanId;
					// Offers whose basePlanId is one of the known ids were already handled by the
					// loop above.
					for (String known : BillingViewModel.basePlanIds) {
						if (known.equals(basePlanId)) continue all_offers;
					}

					EventRelay pricing = offer.pricingPhases;
					if (pricing == null || ((ArrayList<?>) pricing.target).isEmpty()) continue;
					String period = ((PricingPhase) ((ArrayList<?>) pricing.target).get(0)).billingPeriod;
					// For example, "P1Y" passes because it contains Y, "P12M" passes by exact
					// match, and "P6M" is skipped.
					if (period == null || (!period.contains("Y") && !"P12M".equals(period))) continue;

					// кандидат — подтверждаем через buildPlan
					var plan = BillingViewModel.buildPlan(basePlanId, details, offer);
					// At most one fallback plan is added. If buildPlan rejects a candidate, the
					// search moves on to the next offer.
					if (plan != null) {
						basePlans.add(plan);
						break;
					}
				}
			}

			plans.addAll(basePlans);
		}

		// The list is published even when empty and replaces any earlier list.
		viewModel.plans.postValue(plans);

		if (plans.isEmpty()) {
			Log.e("BillingViewModel", "PAY: No base plans loaded for sudoku_sub1");
		} else {
			Log.d("BillingViewModel", "PAY: loaded " + plans.size() + " base plans for sudoku_sub1");
		}
	}
}

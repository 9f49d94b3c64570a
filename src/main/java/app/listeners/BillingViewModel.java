/*
 * Coordinates subscription billing: it checks at startup for a held subscription, asks cloud
 * functions for premium status, loads the purchasable base plans and prepares the purchase flow,
 * publishing each result through LiveData. queryPurchases hands its answer to
 * BillingResultListener, which either verifies a found subscription through
 * verifyPurchaseAfterAuth and verifyPurchase or falls back to checkPremiumFromServer. The server
 * responses post premiumInfo and premiumLive and, when the user is not premium, call
 * loadProductDetails, whose answer fills plans. launchBillingFlow reads plans and posts
 * BillingFlowParams to launchFlow. billingClient must be assigned before queryPurchases, which
 * uses it without a null check.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.dispatch.CallPreparer;
import app.relay.EventRelay;
import app.util3.CloudFunctions;
import app.util3.FunctionCall;
import app.util3.TimeHolder;

import billing.BillingConnection;
import billing.BillingFlowParams;
import billing.BillingResult;
import billing.OfferDetails;
import billing.PricingPhase;
import billing.Product;
import billing.ProductDetails;
import billing.ProductDetailsParams;
import billing.Purchase;

import com.dravera.sudoku.R;
import com.google.android.gms.internal.ads.bv1;
import com.google.android.gms.internal.ads.cf;
import com.google.android.gms.internal.firebase_auth_api.c3;
import com.google.android.gms.internal.play_billing.o_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.v_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import dialogs.DialogWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import query.ProductDetailsQuery;

import state.Tracer;

import support.UpdateParams;

public class BillingViewModel extends ViewModel {
	public final MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();
	public final MutableLiveData<ProductDetails> productDetailsLive = new MutableLiveData<>();
	/**
	 * Starts as an empty list rather than unset, so loadProductDetails still sends its query the
	 * first time.
	 */
	public final MutableLiveData<List<PlanOption>> plans = new MutableLiveData<>(new ArrayList<>()); // сразу пустой список

	public final MutableLiveData<Boolean> billingReady = new MutableLiveData<>(false);

	public final MutableLiveData<Boolean> premiumLive = new MutableLiveData<>();
	public final MutableLiveData<BillingFlowParams> launchFlow = new MutableLiveData<>();
	public final MutableLiveData<PremiumStatus> premiumInfo = new MutableLiveData<>();
	public final MutableLiveData<String> lastError = new MutableLiveData<>();

	public BillingConnection billingClient;
	/**
	 * This order is the order of the plans built in BillingResultListener.loadBasePlans. An offer
	 * with any other base plan id can only enter as the single yearly fallback.
	 */
	public final static String[] basePlanIds = new String[] {"1-1","1-3","1-6"}; // базовые планы на 1, 3 и 6 месяцев
	/**
	 * Together with "sudoku_sub1", these ids decide whether a purchase belongs to this app, and
	 * all of them are sent to getPremiumStatus.
	 */
	public final static String[] productIds = new String[] {"sudoku_sub1_1","sudoku_sub1_3","sudoku_sub1_6"};
	/**
	 * Set when a product-details query starts and cleared in BillingResultListener.loadBasePlans
	 * when the answer arrives, so overlapping loadProductDetails calls send one query.
	 */
	public boolean queryInFlight = false;

	public BillingViewModel() {
		// Неиспользуемые LiveData
		new MutableLiveData<>();
		new MutableLiveData<>();
	}

	/**
	 * Строит PlanOption из базового плана + оффера
	 */
	public static PlanOption buildPlan(String basePlanId, ProductDetails details, OfferDetails offer) {
		PricingPhase phase = null;

		EventRelay pricingPhases = offer.pricingPhases;
		// An offer without pricing phases yields null, and both callers in loadBasePlans then skip
		// it.
		if (pricingPhases == null || ((ArrayList<?>) pricingPhases.target).isEmpty()) {
			return null;
		}

		// Only the first pricing phase is used, and its formattedPrice becomes the PlanOption's
		// offerId.
		phase = (PricingPhase) ((ArrayList<?>) pricingPhases.target).get(0);
		final int titleRes;
		// "1-3" maps to sub_plan_3m, and any id outside the three known ones, such as the yearly
		// fallback, gets sub_plan_12m.
		switch (basePlanId) {
			case "1-1": titleRes = R.string.sub_plan_1m; break;
			case "1-3": titleRes = R.string.sub_plan_3m; break;
			case "1-6": titleRes = R.string.sub_plan_6m; break;
			default:    titleRes = R.string.sub_plan_12m; break;
		}

		return new PlanOption(basePlanId, titleRes, phase.formattedPrice, details, offer.offerToken);
	}

	/**
	 * Returns true on the first product id equal to "sudoku_sub1" or to any productIds entry. For
	 * example, ["other", "sudoku_sub1_6"] gives true, and an empty product list gives false.
	 */
	public static boolean isSudokuPurchase(Purchase purchase) {
		for (Object item : purchase.getProducts()) {
			String productId = (String) item;
			if ("sudoku_sub1".equals(productId))
				return true;
			for (String value : BillingViewModel.productIds)
				if (value.equals(productId))
					return true;
		}
		return false;
	}

	@Override
	public final void onCleared() {
		if (billingClient != null) {
			billingClient.endConnection();
		}
	}

	/**
	 * Проверка покупки после авторизации на Firebase.
	 */
	public void verifyPurchaseAfterAuth(Purchase purchase) {
		FirebaseAuth auth = FirebaseAuth.getInstance();
		// When auth.f is non-null, the purchase is verified at once. Otherwise,
		// PurchaseVerifiedListener in mode 0 calls verifyPurchase when auth.b() succeeds, while a
		// failure only reaches FailureLog(20) and leaves premiumLive unchanged.
		if (auth.f != null) {
			verifyPurchase(purchase);
		} else {
			auth.b()
					.addOnSuccessListener(new PurchaseVerifiedListener(this, purchase, 0))
					.addOnFailureListener(new app.util.FailureLog(20));
		}
	}


	public void checkPremiumFromServer() {
		Log.d("BillingViewModel", "PAY: checkPremiumFromServer - 10. Проверка premium с сервера");

		HashMap<String, Object> queryMap = new HashMap<>();
		// В "productIds" передаём базовый id подписки и все известные productIds.
		List<String> ids = new ArrayList<>();
		// The list sent is ["sudoku_sub1", "sudoku_sub1_1", "sudoku_sub1_3", "sudoku_sub1_6"].
		ids.add("sudoku_sub1");
		ids.addAll(Arrays.asList(BillingViewModel.productIds));
		queryMap.put("productIds", ids);

		CloudFunctions functions = CloudFunctions.getInstance();
		// Таймаут вызова: значение 70 сразу заменяется на 15
		TimeHolder options = new TimeHolder();
		options.timeout = 70L;
		options.timeout = 15L;
		Task task = CloudFunctions.providerReady.getTask();
		Executor executor = functions.executor;
		// The call waits for providerReady, then CallPreparer, then the getPremiumStatus function,
		// all on the functions executor. On success, BillingResultListener kind 5 parses the
		// returned map into premiumInfo and premiumLive; on failure, kind 0 loads plans.
		Task call = task.continueWithTask(executor, new CallPreparer(functions, options))
				.continueWithTask(executor, new FunctionCall(functions, "getPremiumStatus", queryMap, options));
		call.addOnSuccessListener(new BillingResultListener(this, 5))
				.addOnFailureListener(new BillingResultListener(this, 0));
	}

	// Запуск покупки подписки
	public void launchBillingFlow(String planId) {
		Log.d("BillingViewModel", "PAY: launchBillingFlowPremium plan=" + planId);

		PlanOption selectedPlan = null;
		Object data = plans.mData;
		// Reads mData directly and counts NOT_SET as no plans.
		List<PlanOption> currentPlans = (List<PlanOption>) (data == MutableLiveData.NOT_SET ? null : data);
		if (currentPlans != null) {
			for (PlanOption p : currentPlans) {
				if (p.planId.equals(planId)) { selectedPlan = p; break; }
			}
		}

		// An unknown plan id leads to a plan reload instead of a purchase; loadProductDetails
		// itself returns early while plans is non-empty.
		if (selectedPlan == null) {
			Log.e("BillingViewModel", "PAY: plan not found: " + planId);
			loadProductDetails();  // перезагружаем тарифы
			return;
		}

		final PlanOption plan = selectedPlan;

		// Строим ProductDetailsParams вручную
		var builder = new c3(10);
		builder.b = plan.productDetails;

		// A one-time offer token from the product details is applied first, and a non-empty plan
		// offer token then replaces it.
		if (plan.productDetails.getOneTimeOffer() != null) {
			final String offerToken = plan.productDetails.getOneTimeOffer().offerToken;
			if (offerToken != null) builder.c = offerToken;
		}

		// Переопределяем оффер токеном плана, если доступен
		String offerToken = plan.offerToken;
		if (!TextUtils.isEmpty(offerToken)) {
			builder.c = offerToken;
			if (builder.b == null) {
				Tracer.warn("ProductDetails is required for constructing ProductDetailsParams.");
				return;
			}
			ArrayList<ProductDetailsParams> singleParams = new ArrayList<>(1);
			singleParams.add(Objects.requireNonNull(new ProductDetailsParams(builder)));
			ArrayList<ProductDetailsParams> productDetailsParamsList = new ArrayList<>(Collections.unmodifiableList(singleParams));
			if (!productDetailsParamsList.isEmpty()) {
				for (Object item : productDetailsParamsList) {
					if (item == null) {
						app.util.FailureLog.reportIllegalArgument("ProductDetailsParams cannot be null.");
						return;
					}
				}

				BillingFlowParams flowParams = new BillingFlowParams();
				flowParams.hasPackageName = !productDetailsParamsList.get(0).productDetails.json.optString("packageName").isEmpty();
				boolean hasOldSkus = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
				boolean hasOriginalExternalTransactionId = !TextUtils.isEmpty(null);
				if (hasOldSkus && hasOriginalExternalTransactionId) {
					app.util.FailureLog.reportIllegalArgument("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
					return;
				}
				flowParams.updateParams = new UpdateParams(22);
				flowParams.skuDetailsList = new ArrayList<>();
				flowParams.productParamsList = r_2.i(productDetailsParamsList);

				// setValue, not postValue, is used here, so LiveData requires this method to be
				// called on the main thread.
				launchFlow.setValue(flowParams);
				return;
			} else
				app.util.FailureLog.reportIllegalArgument("Details of the products must be provided.");
		} else
			app.util.FailureLog.reportIllegalArgument("offerToken can not be empty");
	}

	public void loadProductDetails() {
		Log.d("BillingViewModel", "PAY: loadProductDetails - 3. Загрузка ProductDetails (SUBS)");

		// Защита 1: если billingClient ещё не подключен — ничего не делаем
		if (billingClient == null) {
			return;
		}

		// Защита 2: если данные уже загружены — не загружаем повторно
		Object data = plans.mData;
		List<PlanOption> current = (List<PlanOption>) (data == MutableLiveData.NOT_SET ? null : data);
		if (current != null && !current.isEmpty()) {
			return;
		}

		// Защита 3: запрос уже в процессе — не дублируем
		if (queryInFlight) {
			return;
		}
		queryInFlight = true;

		DialogWrapper gqpParams = new DialogWrapper(26, false);

		ArrayList<Product> singleProduct = new ArrayList<>(1);
		singleProduct.add(Objects.requireNonNull(new Product()));
		List<Product> productList = Collections.unmodifiableList(singleProduct);
		if (productList == null || productList.isEmpty()) {
			app.util.FailureLog.reportIllegalArgument("Product list cannot be empty.");
			return;
		}

		// Все продукты запрашиваются с типом "subs"
		HashSet<String> productIdses = new HashSet<>();
		for (Product product : productList) {
			productIdses.add("subs");
		}

		if (productIdses.size() > 1) {
			app.util.FailureLog.reportIllegalArgument("All products should be of the same product type.");
			return;
		}

		gqpParams.content = r_2.i(productList);
		if (gqpParams.content == null) {
			app.util.FailureLog.reportIllegalArgument("Product list must be set to a non empty list.");
			return;
		}

		// The answer reaches BillingResultListener.loadBasePlans, which clears queryInFlight and
		// posts plans, an empty list when the query failed or returned no products.
		billingClient.queryProductDetails(
				new ProductDetailsQuery(gqpParams),
				new BillingResultListener(this, 2)
		);
	}

	public void queryPurchases() {
		Log.d("BillingViewModel", "PAY: queryPurchases - 2. Проверка подписки при старте");

		BillingConnection client = billingClient;
		// The answer reaches BillingResultListener.onPurchasesQueried. That method skips purchases
		// with purchaseState 4 and verifies the first app purchase through the server; otherwise
		// it goes to the server premium check.
		BillingResultListener callback = new BillingResultListener(this, 3);
		// Запрос не запущен — передаём результат ошибки соединения
		if (BillingConnection.submit(new cf(client, callback), 30000L, new bv1(17, client, callback),
				client.getHandler(), client.getExecutor()) == null) {
			// A null from submit means the query never started. A connection error result is then
			// built, logged and passed to the listener directly.
			BillingResult result = client.connectionErrorResult();
			client.logResult(25, 9, result);
			o_2 ignored = r_2.b;
			callback.onPurchasesQueried(result, v_2.e);
		}
	}

	public void verifyPurchase(Purchase purchase) {
		CloudFunctions instance = CloudFunctions.getInstance();

		// передаем: token, productId, packageName, subscription
		HashMap<String, Object> verifyPurchaseCall = new HashMap<>();

		JSONObject json = purchase.json;
		// The token is read from "token" and falls back to "purchaseToken"; productId is the first
		// product, or "sudoku_sub1" when the purchase lists none.
		verifyPurchaseCall.put("token", json.optString("token", json.optString("purchaseToken")));
		verifyPurchaseCall.put("productId", !purchase.getProducts().isEmpty() ? (String) purchase.getProducts().get(0) : "sudoku_sub1");
		verifyPurchaseCall.put("packageName", "example.puzzle.app");
		verifyPurchaseCall.put("subscription", Boolean.TRUE);

		// Таймаут вызова: значение 70 сразу заменяется на 15
		TimeHolder options = new TimeHolder();
		options.timeout = 70L;
		options.timeout = 15L;
		Task task = CloudFunctions.providerReady.getTask();
		Executor executor = instance.executor;
		Task call = task.continueWithTask(executor, new CallPreparer(instance, options))
				.continueWithTask(executor, new FunctionCall(instance, "verifyPurchaseCall", verifyPurchaseCall, options));
		// On success, PurchaseVerifiedListener mode 1 posts premium state and acknowledges an
		// unacknowledged verified purchase. On failure, BillingResultListener kind 1 posts false
		// to premiumLive and loads plans.
		call.addOnSuccessListener(new PurchaseVerifiedListener(this, purchase, 1))
				.addOnFailureListener(new BillingResultListener(this, 1));
	}
}

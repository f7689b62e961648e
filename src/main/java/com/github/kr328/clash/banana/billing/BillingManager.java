/*
 * Wraps a billing client for one purchase screen. connect stores a callback and starts the
 * connection with stateListener, which runs that callback on each successful setup and otherwise
 * schedules retries on the main thread. Purchase outcomes, from the client's listener or from a
 * flow that fails to launch, all pass through onPurchasesUpdated to the one-shot purchaseCallback
 * installed by setPurchaseCallback. cleanup cancels scheduled retries, drops both callbacks and
 * ends the connection.
 */
package com.github.kr328.clash.banana.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.SPUtils;
import com.github.kr328.clash.banana.GooglePayActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BillingManager {
    public final BillingClient billingClient;
    public Function0<Unit> connectCallback;
    /**
     * Written by stateListener and cleared by cleanup. Volatile makes each write visible to
     * readers on other threads.
     */
    public volatile boolean isConnected;
    public final int maxRetries;
    public Function1<BillingResult, Unit> stateListener;
    public Function1<PurchaseResult, Unit> purchaseCallback = null;
    public final Handler handler;
    /**
     * Counts failed setups since the last success and is reset to 0 when a setup succeeds.
     */
    public int reconnectRetryCount = 0;

    public BillingManager(GooglePayActivity activity) {
        // Every purchase update the client reports is routed to onPurchasesUpdated.
        this.billingClient = BillingClient.Companion.newClient(activity, (result, purchases) -> {
            onPurchasesUpdated(result, purchases);
            return Unit.INSTANCE;
        });
        // Retry posts run on the main looper.
        this.handler = new Handler(Looper.getMainLooper());
        this.maxRetries = 5;
        // A failed setup is retried with a growing delay, at most maxRetries times.
        this.stateListener = result -> {
            isConnected = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
            if (isConnected) {
                reconnectRetryCount = 0;
                if (connectCallback != null) {
                    connectCallback.invoke();
                }
            } else if (reconnectRetryCount < maxRetries) {
                reconnectRetryCount++;
                // The delay grows linearly: the first retry waits 1,000 ms and the fifth 5,000 ms,
                // 15 s in total. A sixth failure finds the count at 5 and stops retrying.
                handler.postDelayed(() -> billingClient.startConnection(stateListener), 1000L * reconnectRetryCount);
            }
            return Unit.INSTANCE;
        };
    }

    public void connect(Function0<Unit> callback) {
        // The callback is kept, so it runs again after each later successful setup, including one
        // reached through a retry.
        connectCallback = callback;
        billingClient.startConnection(stateListener);
    }

    public void queryProductDetails(String productId, Function2<? super ProductDetails, ? super String, Unit> callback) {
        billingClient.queryProductDetails(productId, (result, details) -> {
            // Only the first product detail is passed on. An OK result with an empty list is
            // reported like an error, with the debug message as the second argument.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !details.isEmpty()) {
                callback.invoke(details.get(0), null);
            } else {
                callback.invoke(null, result.getDebugMessage());
            }
            return Unit.INSTANCE;
        });
    }

    public void setPurchaseCallback(Function1<? super Purchase, Unit> onSuccess, Function1<? super PurchaseResult, Unit> onFailure) {
        // Replaces any earlier callback. The wrapper separates Success from every other result, so
        // cancellation and errors both reach onFailure.
        purchaseCallback = result -> {
            if (result instanceof PurchaseResult.Success) {
                onSuccess.invoke(((PurchaseResult.Success) result).getPurchase());
            } else {
                onFailure.invoke(result);
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * A flow that cannot start is reported like a failed purchase.
     */
    public void launchBillingFlow(Activity activity, ProductDetails details) {
        BillingResult result = billingClient.launchBillingFlow(activity, details);
        // On OK, the outcome arrives later through onPurchasesUpdated from the client's listener.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            onPurchasesUpdated(result, null);
        }
    }

    public void queryActivePurchases(Function1<? super List<Purchase>, Unit> callback) {
        // The result code is not examined; the callback receives the purchases list as the client
        // gives it.
        billingClient.queryPurchases((result, purchases) -> callback.invoke(purchases));
    }

    public void consumePurchase(String purchaseToken, Function1<? super Boolean, Unit> callback) {
        // Reports true only for an OK response.
        billingClient.consume(purchaseToken, result -> callback.invoke(result.getResponseCode() == BillingClient.BillingResponseCode.OK));
    }

    public void cleanup() {
        // Pending retry posts are removed first so none restarts the connection after it has
        // ended.
        handler.removeCallbacksAndMessages(null);
        connectCallback = null;
        purchaseCallback = null;
        billingClient.endConnection();
        isConnected = false;
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Purchase purchase;
        // Code 0 is success, 1 is handled as a user cancellation and 7 as an already owned item.
        // Every other code becomes a generic error carrying the debug message.
        int i = billingResult.getResponseCode();
        if (i != 0) {
            if (i == 1) {
                Log.d("BillingManager", "Purchase cancelled by user");
                Function1<PurchaseResult, Unit> callback = this.purchaseCallback;
                if (callback != null) {
                    callback.invoke(PurchaseResult.Cancelled.INSTANCE);
                }
            } else if (i != 7) {
                Log.w("BillingManager", "Purchase error: " + billingResult.getDebugMessage());
                Function1<PurchaseResult, Unit> callback = this.purchaseCallback;
                if (callback != null) {
                    callback.invoke(new PurchaseResult.Error("支付异常: " + billingResult.getDebugMessage()));
                }
            } else {
                Log.w("BillingManager", "Item already owned");
                Function1<PurchaseResult, Unit> callback = this.purchaseCallback;
                if (callback != null) {
                    callback.invoke(new PurchaseResult.Error("已拥有该商品，请等待订单处理完成"));
                }
            }
        } else {
            if (list != null) {
                // Only the first purchase in the list is handled.
                purchase = CollectionsKt.firstOrNull(list);
            } else {
                purchase = null;
            }
            if (purchase != null) {
                Log.d("BillingManager", "Purchase success: " + CollectionsKt.firstOrNull(purchase.getProducts()));
                String str = CollectionsKt.firstOrNull(purchase.getProducts());
                if (str == null) {
                    str = "";
                }
                String purchaseToken = purchase.getPurchaseToken();
                // The token is stored with its first product id, or an empty string, in the
                // google_pending_purchases preferences before the callback runs. The false flag
                // asks SPUtils to apply rather than commit.
                SPUtils.getInstance("google_pending_purchases").put(purchaseToken, str, false);
                Function1<PurchaseResult, Unit> callback = this.purchaseCallback;
                if (callback != null) {
                    callback.invoke(new PurchaseResult.Success(purchase));
                }
            } else {
                Log.w("BillingManager", "Purchase OK but no data");
                Function1<PurchaseResult, Unit> callback = this.purchaseCallback;
                if (callback != null) {
                    callback.invoke(new PurchaseResult.Error("购买数据为空"));
                }
            }
        }
        // The callback is one-shot: it is cleared after any outcome, so a later update reaches no
        // callback until setPurchaseCallback is called again.
        this.purchaseCallback = null;
    }
}

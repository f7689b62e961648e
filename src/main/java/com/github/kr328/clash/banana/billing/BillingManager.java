package com.github.kr328.clash.banana.billing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.camera2.internal.CaptureSession$State$EnumUnboxingLocalUtility;
import androidx.emoji2.text.EmojiCompat$CompatInternal19;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.zzcc;
import com.blankj.utilcode.util.SPUtils;
import com.github.kr328.clash.HelpActivity$$ExternalSyntheticLambda0;
import com.github.kr328.clash.banana.GooglePayActivity;
import com.github.kr328.clash.design.ProxyDesign$$ExternalSyntheticLambda3;
import com.google.android.gms.tasks.zza;
import com.google.mlkit.common.internal.zzf;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BillingManager {
    public final BillingClientImpl billingClient;
    public HelpActivity$$ExternalSyntheticLambda0 connectCallback;
    public volatile boolean isConnected;
    public final int maxRetries;
    public final zza stateListener;
    public ProxyDesign$$ExternalSyntheticLambda3 purchaseCallback = null;
    public final Handler handler;
    public int reconnectRetryCount = 0;

    public BillingManager(GooglePayActivity activity) {
        EmojiCompat$CompatInternal19 builder = new EmojiCompat$CompatInternal19(activity);
        builder.mMetadataRepo = this;
        builder.mProcessor = new zzf(9);
        if (((BillingManager) builder.mMetadataRepo) == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (((zzf) builder.mProcessor) == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        ((zzf) builder.mProcessor).getClass();
        BillingClientImpl billingClientImpl = ((BillingManager) builder.mMetadataRepo) != null ? builder.zza() ? new zzcc((zzf) builder.mProcessor, activity, (BillingManager) builder.mMetadataRepo) : new BillingClientImpl((zzf) builder.mProcessor, activity, (BillingManager) builder.mMetadataRepo) : builder.zza() ? new zzcc((zzf) builder.mProcessor, activity) : new BillingClientImpl((zzf) builder.mProcessor, activity);
        this.billingClient = billingClientImpl;
        // Built on the main looper so posted work runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.maxRetries = 5;
        this.stateListener = new zza(18, this);
    }

    /**
     * Every branch reports to purchaseCallback at most once. The callback is then cleared, so it
     * serves a single purchase flow and later updates go unreported until a new one is set.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        Purchase purchase;
        // Uses Play Billing response codes: 0 OK, 1 user cancelled, 7 item already owned. Any
        // other code is reported as an error carrying the debug message.
        int i = billingResult.zza;
        if (i != 0) {
            if (i == 1) {
                Log.d("BillingManager", "Purchase cancelled by user");
                ProxyDesign$$ExternalSyntheticLambda3 callback = this.purchaseCallback;
                if (callback != null) {
                    callback.invoke(PurchaseResult$Cancelled.INSTANCE);
                }
            } else if (i != 7) {
                Log.w("BillingManager", "Purchase error: " + billingResult.zzb);
                ProxyDesign$$ExternalSyntheticLambda3 callback = this.purchaseCallback;
                if (callback != null) {
                    callback.invoke(new PurchaseResult$Error(CaptureSession$State$EnumUnboxingLocalUtility.m("支付异常: ", billingResult.zzb)));
                }
            } else {
                Log.w("BillingManager", "Item already owned");
                ProxyDesign$$ExternalSyntheticLambda3 callback = this.purchaseCallback;
                if (callback != null) {
                    callback.invoke(new PurchaseResult$Error("已拥有该商品，请等待订单处理完成"));
                }
            }
        } else {
            // Only the first purchase in the list is handled; any others are ignored.
            if (list != null) {
                purchase = (Purchase) CollectionsKt.firstOrNull(list);
            } else {
                purchase = null;
            }
            if (purchase != null) {
                Log.d("BillingManager", "Purchase success: " + CollectionsKt.firstOrNull(purchase.getProducts()));
                String str = (String) CollectionsKt.firstOrNull(purchase.getProducts());
                // Stores an empty product id when the purchase lists no products.
                if (str == null) {
                    str = "";
                }
                String purchaseToken = purchase.getPurchaseToken();
                // The token is recorded as pending before the callback runs, so it is kept even
                // when no callback is registered. A repeated token overwrites its earlier entry.
                SPUtils.getInstance("google_pending_purchases").put(purchaseToken, str, false);
                ProxyDesign$$ExternalSyntheticLambda3 callback = this.purchaseCallback;
                if (callback != null) {
                    callback.invoke(new PurchaseResult$Success(purchase));
                }
            } else {
                Log.w("BillingManager", "Purchase OK but no data");
                ProxyDesign$$ExternalSyntheticLambda3 callback = this.purchaseCallback;
                if (callback != null) {
                    callback.invoke(new PurchaseResult$Error("购买数据为空"));
                }
            }
        }
        // Cleared on every outcome, including errors and cancellation.
        this.purchaseCallback = null;
    }
}

/*
 * Stand-in for Google Play's billing service, which can't be had here: a BillingClient of the
 * real library (com.android.billingclient:billing) that the app's BillingClientLifecycle uses in
 * place of the one BillingClient.newBuilder() builds (that one binds to the Play Store app).
 * It connects, describes the products asked for, and takes every purchase as pending: no payment
 * is ever taken, so no purchase becomes PURCHASED here.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StandInBillingClient extends BillingClient {
    /** Purchase states as Play writes them in a purchase's JSON: 4 is pending. */
    private static final int STATE_PENDING = 4;

    /** The account's purchases, kept by Play across clients. */
    private static final List<Purchase> OWNED = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = ConnectionState.DISCONNECTED;

    public StandInBillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public int getConnectionState() {
        return state;
    }

    @Override
    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        if (state == ConnectionState.CLOSED) {
            main.post(() -> stateListener.onBillingSetupFinished(
                    result(BillingResponseCode.DEVELOPER_ERROR, "Client is already closed")));
            return;
        }
        // Connects at once with no CONNECTING state and no service to bind, unlike the real
        // client, which reports setup only after binding to Play's billing service.
        state = ConnectionState.CONNECTED;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    /** Each product asked for is described by its id, type and an offer (the store has no prices). */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        try {
            for (Object item : params.zza()) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) item;
                details.add(new ProductDetails(new JSONObject()
                        .put("productId", product.zza())
                        .put("type", product.zzb())
                        .put("title", product.zza())
                        .put("name", product.zza())
                        .put("description", "")
                        .put("oneTimePurchaseOfferDetails", new JSONObject()
                                .put("offerIdToken", UUID.randomUUID().toString()))
                        .toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> detailsListener.onProductDetailsResponse(connectedResult(), isReady() ? details : new ArrayList<>()));
    }

    /**
     * Play's purchase sheet: the buyer is asked to pay, nothing is charged, and the purchase is
     * reported pending.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return connectedResult();
        }
        // Only the first product is bought and activity is unused: no purchase screen opens,
        // unlike the real client, which shows Play's sheet over it.
        ProductDetails details = ((BillingFlowParams.ProductDetailsParams) params.zzf().get(0)).zza();
        Purchase purchase;
        try {
            // An empty signature is given, unlike Play, which signs each purchase's JSON.
            purchase = new Purchase(new JSONObject()
                    .put("packageName", context.getPackageName())
                    .put("productId", details.getProductId())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", STATE_PENDING)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("quantity", 1)
                    .put("acknowledged", false)
                    .toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        synchronized (OWNED) {
            // Purchases held here last only while the process runs, unlike Play, which keeps them
            // on the account.
            OWNED.add(purchase);
        }
        System.out.println("[play billing] " + details.getProductId() + ": payment pending, nothing charged");
        List<Purchase> updated = new ArrayList<>();
        updated.add(purchase);
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), updated));
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> owned;
        synchronized (OWNED) {
            // The product type in params is ignored and every owned purchase is returned, unlike
            // the real client, which returns only the asked type.
            owned = isReady() ? new ArrayList<>(OWNED) : new ArrayList<>();
        }
        main.post(() -> purchasesListener.onQueryPurchasesResponse(connectedResult(), owned));
    }

    /** Consuming drops an owned purchase; an unknown token is not owned. */
    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        String token = params.getPurchaseToken();
        boolean removed;
        synchronized (OWNED) {
            removed = isReady() && OWNED.removeIf(p -> p.getPurchaseToken().equals(token));
        }
        BillingResult result = !isReady() ? connectedResult()
                : removed ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        main.post(() -> consumeListener.onConsumeResponse(result, token));
    }

    private BillingResult connectedResult() {
        return isReady() ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    // Not called by the app.

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // These throw, where the real client answers through a listener or returned result.
        throw new UnsupportedOperationException();
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        throw new UnsupportedOperationException();
    }
}

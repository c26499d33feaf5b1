/*
 * Wraps Google Play Billing for one-time (INAPP) products as a process-wide singleton driven by
 * lifecycle events. On ON_CREATE it gets a BillingClient from App and connects; when setup reports
 * OK it queries product details for the ids given to setSkuList and the purchases the user already
 * has. Results come back through the listener interfaces this class implements and are published
 * through LiveData: skusWithSkuDetails maps product id to details, and purchases and
 * purchaseUpdateEvent receive the purchase list after acknowledged purchases are consumed and
 * removed. launchBillingFlow works only after details for the requested id have been loaded.
 */
package llc.blablatel.lib.components.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import llc.blablatel.lib.App;
import llc.blablatel.lib.utils.SingleLiveEvent;

public class BillingClientLifecycle implements LifecycleObserver,
                                               PurchasesUpdatedListener,
                                               BillingClientStateListener,
                                               ProductDetailsResponseListener,
                                               PurchasesResponseListener {
    // For Singleton instantiation
    private static volatile BillingClientLifecycle INSTANCE;

    /**
     * Product ids to query as INAPP products; setSkuList replaces the whole list.
     */
    private List<String> skuList = new ArrayList<>();

    private Application app;
    private BillingClient billingClient;

    /**
     * processPurchases posts the same list to this event and to purchases. postValue is used
     * because billing callbacks may run off the main thread.
     */
    public SingleLiveEvent<List<Purchase>> purchaseUpdateEvent = new SingleLiveEvent<>();
    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();
    /**
     * Filled in onProductDetailsResponse, keyed by product id. It holds no value until the first
     * successful query and an empty map when Play returns a null list.
     */
    public MutableLiveData<Map<String, ProductDetails>> skusWithSkuDetails = new MutableLiveData<>();

    private BillingClientLifecycle(Application app) {
        this.app = app;
    }

    /**
     * Double-checked locking creates the instance once. The app argument is used only on the first
     * call; later calls return the existing instance and ignore it.
     */
    public static BillingClientLifecycle getInstance(Application app) {
        if (INSTANCE == null) {
            synchronized(BillingClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientLifecycle(app);
                }
            }
        }

        return INSTANCE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        // The Application must be an App, or the cast throws ClassCastException. This instance is
        // passed to newBillingClient and then acts as the connection listener for startConnection.
        billingClient = ((App) app).newBillingClient(this);
        if (!billingClient.isReady()) {
            Log.d("noisemetag", "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // The connection is ended only if it is ready; the next ON_CREATE builds a fresh client in
        // create.
        if (billingClient != null && billingClient.isReady()) {
            Log.d("noisemetag", "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection();
        }
    }

    /**
     * Returns 0 without launching anything when no details are loaded or none match the product
     * id; otherwise returns the response code Play gives for the launch.
     */
    public int launchBillingFlow(Activity activity, String sku) {
        Map<String, ProductDetails> skuDetailsMap = skusWithSkuDetails.getValue();
        if (skuDetailsMap == null || skuDetailsMap.isEmpty()) {
            return 0;
        }

        ProductDetails neededProductDetails = skuDetailsMap.get(sku);
        if (neededProductDetails == null) {
            Log.e("noisemetag", "launchBillingFlow: neededProductDetails is not found - " + sku);
            return 0;
        }

        // The flow is built for exactly one product, using its loaded ProductDetails.
        List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
        paramsList.add(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(neededProductDetails)
                .build()
        );

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(paramsList)
            .build();

        Log.i("noisemetag", "launchBillingFlow: productId: " + neededProductDetails.getProductId());

        if (!billingClient.isReady()) {
            Log.e("noisemetag", "launchBillingFlow: BillingClient is not ready");
        }

        BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);
        int responseCode = billingResult.getResponseCode();
        Log.d("noisemetag", "launchBillingFlow: BillingResponse " + responseCode + " " + billingResult.getDebugMessage());

        return responseCode;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();

        Log.d("noisemetag", "onBillingSetupFinished: " + responseCode + " " + debugMessage);

        // The product and purchase queries run only on an OK setup; other response codes are only
        // logged.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases and SkuDetails
            queryProductDetails();
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("noisemetag", "onBillingServiceDisconnected");
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A null result is logged and ignored, leaving skusWithSkuDetails unchanged.
        if (billingResult == null) {
            Log.wtf("noisemetag", "onSkuDetailsResponse: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // Error and cancel codes are logged at different levels and leave the previous details map
        // in place; only OK replaces it.
        switch (responseCode) {
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.ERROR:
                Log.e("noisemetag", "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i("noisemetag", "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.OK:
                if (productDetailsList == null) {
                    Log.w("noisemetag", "onProductDetailsResponse: null productDetailsList");
                    // An empty map is posted so observers still receive a value, and
                    // launchBillingFlow then returns 0 for every id.
                    skusWithSkuDetails.postValue(Collections.emptyMap());
                } else {
                    Map<String, ProductDetails> newSkusDetailList = new HashMap<>();
                    // The map is rebuilt from scratch for each response, and ids that Play did not
                    // return are absent. For example, querying ids A and B when Play knows only A
                    // gives a one-entry map, so launchBillingFlow for B returns 0. If an id
                    // repeats, the later entry wins.
                    for (ProductDetails details : productDetailsList) {
                        newSkusDetailList.put(details.getProductId(), details);
                    }
                    skusWithSkuDetails.postValue(newSkusDetailList);
                    Log.i("noisemetag", "onProductDetailsResponse: count " + newSkusDetailList.size());
                }

                break;
            // These response codes are not expected.
            default:
                Log.wtf("noisemetag", "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult == null) {
            Log.wtf("noisemetag", "onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        Log.d("noisemetag", "onPurchasesUpdated: " + responseCode + " " + billingResult.getDebugMessage());
        // Only OK leads to processPurchases; canceled, already-owned and developer-error results
        // are only logged. Any other code does nothing beyond the debug log above.
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases == null) {
                    Log.d("noisemetag", "onPurchasesUpdated: null purchase list");
                    // A null list is passed on, so observers receive null.
                    processPurchases(null);
                } else {
                    processPurchases(purchases);
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i("noisemetag", "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i("noisemetag", "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e("noisemetag", "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, @NonNull List<Purchase> purchaseList) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                // An empty result is turned into null before processing, so observers see null for
                // "no purchases" both here and in onPurchasesUpdated.
                if (purchaseList.isEmpty()) {
                    Log.i("noisemetag", "queryPurchases: null purchase result");
                    processPurchases(null);
                } else {
                    processPurchases(purchaseList);
                }
                break;
            // These response codes are not expected.
            default:
                Log.wtf("noisemetag", "onProductDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    /**
     * The ids are copied in and queried at once. If the client is not ready yet,
     * queryProductDetails returns early and the query runs later from onBillingSetupFinished.
     */
    public void setSkuList(List<String> sku) {
        skuList.clear();
        skuList.addAll(sku);

        queryProductDetails();
    }

    /**
     * Consumption runs asynchronously. The listener logs only a successful result, so a failed
     * consume leaves no trace here.
     */
    public void consumePurchase(String purchaseToken) {
        Log.d("noisemetag", "consumePurchase");
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String token) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("noisemetag", "onConsumeResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    private void queryProductDetails() {
        Log.d("noisemetag", "queryProductDetails");
        // The query is skipped when there are no ids or when the client is missing or not ready;
        // both setSkuList and onBillingSetupFinished call this again.
        if (skuList.isEmpty()) return;
        if (billingClient == null || !billingClient.isReady()) return;

        List<QueryProductDetailsParams.Product> list = new ArrayList<>();
        // Every id is queried with the INAPP product type, so subscription ids would not be
        // matched.
        for (String productId : skuList) {
            list.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            );
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(list).build();

        Log.i("noisemetag", "queryProductDetailsAsync");
        billingClient.queryProductDetailsAsync(params, this);
    }

    private void queryPurchases() {
        if (!billingClient.isReady()) {
            Log.e("noisemetag", "queryPurchases: BillingClient is not ready");
        }

        Log.d("noisemetag", "queryPurchases: INAPP");
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        billingClient.queryPurchasesAsync(params, this);
    }

    private boolean isUnchangedPurchaseList(List<Purchase> purchaseList) {
        // TODO: Optimize to avoid updates with identical data.
        return false;
    }

    /**
     * Acknowledged purchases are consumed and removed from the list in place through the iterator,
     * so observers receive only unacknowledged ones. For example, three purchases with one
     * acknowledged lead to one consumeAsync call and a two-item list being posted.
     */
    private void processPurchases(List<Purchase> purchases) {
        if (purchases != null) {
            Log.d("noisemetag", "processPurchases: " + purchases.size() + " purchase(s)");
            logAcknowledgementStatus(purchases);

            for (Iterator<Purchase> iterator = purchases.iterator(); iterator.hasNext(); ) {
                Purchase purchase = iterator.next();
                if (purchase.isAcknowledged()) {
                    consumePurchase(purchase.getPurchaseToken());
                    iterator.remove();
                }
            }
        } else {
            Log.d("noisemetag", "processPurchases: with no purchases");
        }

        if (isUnchangedPurchaseList(purchases)) {
            Log.d("noisemetag", "processPurchases: Purchase list has not changed");
            return;
        }

        // The same list instance goes to both LiveData fields, and a null list is posted as null.
        purchaseUpdateEvent.postValue(purchases);
        this.purchases.postValue(purchases);

        // Logs the counts again after removal; at this point every remaining purchase counts as
        // unacknowledged.
        if (null != purchases) logAcknowledgementStatus(purchases);
    }

    private void logAcknowledgementStatus(List<Purchase> purchases) {
        // Counts acknowledged and unacknowledged purchases for the debug log only; nothing else
        // reads these counts.
        int ack_yes = 0;
        int ack_no = 0;
        for (Purchase purchase : purchases) {
            if (purchase.isAcknowledged()) {
                ack_yes++;
            } else {
                ack_no++;
            }
        }
        Log.d("noisemetag", "logAcknowledgementStatus: acknowledged=" + ack_yes +
            " unacknowledged=" + ack_no);
    }
}

/*
 * Runs the balance screen under Robolectric against a local API server that each test signs up
 * anonymously. It checks the toolbar phone, the balance, the pack grid, the gift labels, Google
 * purchases turning into orders, the own-number checkout, the card checkout page, a carried-over
 * popup and log-out. Activities open through open, so the @After step can take each one through
 * pause, stop and destroy before the server stops. The Google tests switch mode with googleMode,
 * and stopServer clears that switch again. Background work is awaited by a polling idleUntil that
 * fails the test if its condition never comes true.
 */
package llc.blablatel.lib.screen.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.components.billing.BillingClientLifecycle;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.model.MinPack;
import llc.blablatel.lib.data.model.User;
import llc.blablatel.lib.screen.loginNoisely.FirstRunNoiselyActivity;
import llc.blablatel.lib.screen.SignedInApp;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.widget.popup.PopupDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** The balance screen against the API server's stand-in; Google mode uses the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {
    /**
     * Set anew in signUp for every test and stopped in stopServer.
     */
    private ApiServer server;
    /** Destroyed after each test: billing's event, a process-wide one, goes to one observer. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * setup takes the activity through create, start and resume. The controller is recorded so
     * stopServer can end it, and the intent may be null when the screen needs no extras.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void signUp() throws Exception {
        // Starts the server on a free port, points Config.API_HOST at it and saves the anonymous
        // account's token, so every later request goes to this server.
        server = SignedInApp.anonymous();
        // The payment page is served by the same local server, so the card checkout test can fetch
        // the order page it builds.
        Config.PAYMENT_URL = Config.API_HOST;
    }

    @After
    public void stopServer() {
        // Runs in the order the activities were opened, so no activity from this test is still
        // alive when the next test's screens register.
        opened.forEach(controller -> controller.pause().stop().destroy());
        server.stop();
        // googleMode sets this property; clearing it keeps Google mode from leaking into the next
        // test in the same JVM.
        System.clearProperty("auth.google");
    }

    /**
     * Polls up to 250 times with a 20 ms real sleep, so about five seconds in all, for server
     * replies and billing threads. It only runs tasks already due and never moves the looper
     * clock.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more pass runs what the last background result posted. The assertion makes a timeout
        // fail here, not at some later and less clear check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The balance screen with the server's packs in its grid (and their details known to billing). */
    private BalanceActivity openWithPacks() throws InterruptedException {
        // A null intent opens the screen with no extras, as the app's own menus would.
        BalanceActivity activity = open(BalanceActivity.class, null);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The server offers three packs; later tests rely on position 0 being mins_10, 1 the
        // 30-minute best seller and 2 the own-number pack.
        idleUntil(() -> grid.getChildCount() == 3);
        // In Google mode a tap only reaches billing once its product details are loaded, which
        // happens apart from the grid.
        if (Config.isAuthByGoogle()) {
            BillingClientLifecycle billing = App.getApplication().getBillingClientLifecycle();
            idleUntil(() -> billing.skusWithSkuDetails.getValue() != null
                    && billing.skusWithSkuDetails.getValue().size() == 3);
        }
        return activity;
    }

    /**
     * The child index matches the pack position only while the grid is unscrolled, which holds
     * here since all three rows fit.
     */
    private static View pack(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Checks the most recently shown dialog by its message text and by the resource id its status
     * drawable was created from, so a stale earlier dialog with another icon fails.
     */
    private static void assertResultDialog(int image, String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        ImageView status = dialog.findViewById(R.id.image_status);
        assertEquals(image, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    /**
     * Both the property and the saved Google verification are set; tests relying on Google mode
     * call this before opening the screen.
     */
    private static void googleMode() {
        System.setProperty("auth.google", "true");
        PreferenceUtils.saveGoogleAuthVerified(true);
    }

    @Test
    public void showsTheSavedPhoneTheServersBalanceAndPacks() throws Exception {
        // The toolbar is expected to show this saved number, in whatever format it uses.
        PreferenceUtils.savePhoneNumber("79161234567");
        BalanceActivity activity = openWithPacks();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Every non-digit is stripped so the check ignores the toolbar's formatting.
        assertTrue(toolbar.getTitle().toString().replaceAll("\\D", "").equals("79161234567"));
        // A freshly signed-up account on this server holds a balance of 1.
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.text_balance_val));
        View standard = pack(activity, 1);
        assertEquals(activity.getString(R.string.msg_minutes_count, 30), text(standard, R.id.text_min));
        assertEquals(View.VISIBLE, standard.findViewById(R.id.text_gift_minutes).getVisibility());
        assertEquals(View.VISIBLE, standard.findViewById(R.id.layout_best_seller).getVisibility());
        assertEquals(View.GONE, pack(activity, 0).findViewById(R.id.layout_best_seller).getVisibility());
        assertEquals("Own number", text(pack(activity, 2), R.id.text_title));
    }

    @Test
    public void aRecycledRowShowsNoGiftLabelsForAPackWithoutGifts() {
        // Inflated without a parent, so the holder is tested on its own with no list or adapter.
        View row = LayoutInflater.from(App.getContext()).inflate(R.layout.item_min_pack, null);
        MinPackHolder holder = new MinPackHolder(row);
        Gson gson = new Gson();
        // Binding one holder to several packs in a row is what recycling does. A gift label shown
        // for the previous pack must not stay visible for the next.
        holder.bind(gson.fromJson("{\"mins\":30,\"mins_gift\":5,\"currency\":\"EUR\"}", MinPack.class));
        assertEquals(View.VISIBLE, row.findViewById(R.id.text_gift_minutes).getVisibility());
        holder.bind(gson.fromJson("{\"mins\":10,\"eur_gift\":2,\"currency\":\"EUR\"}", MinPack.class));
        // Hidden gift labels are INVISIBLE rather than GONE, so a GONE check here would fail.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.text_gift_minutes).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.text_gift_eur).getVisibility());

        // A pack with neither minute nor euro gifts hides both labels.
        holder.bind(gson.fromJson("{\"mins\":10,\"currency\":\"EUR\"}", MinPack.class));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.text_gift_minutes).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.text_gift_eur).getVisibility());
    }

    /**
     * Play here takes no payment: a tapped pack stays pending and makes no order. A purchase this
     * test marks PURCHASED becomes an order whose dialog follows the server: unpaid is in process,
     * paid completes and credits the pack, a refused order is an error.
     */
    @Test
    public void googlePurchasesBecomeOrdersAndTheDialogFollowsTheServer() throws Exception {
        // Google mode must be on before the screen opens, since openWithPacks also waits for
        // billing's product details.
        googleMode();
        BalanceActivity activity = openWithPacks();
        BillingClientLifecycle billing = App.getApplication().getBillingClientLifecycle();

        // In Google mode, tapping pack 0 starts the billing flow. The purchase comes back pending,
        // and the screen sends no order for it.
        pack(activity, 0).performClick();
        idleUntil(() -> billing.purchases.getValue() != null && !billing.purchases.getValue().isEmpty());
        Purchase pending = billing.purchases.getValue().get(0);
        assertEquals(Purchase.PurchaseState.PENDING, pending.getPurchaseState());
        assertEquals(Collections.singletonList("mins_10"), pending.getProducts());
        // No dialog at all: a pending purchase reaches neither the server nor the user.
        assertNull(ShadowDialog.getLatestDialog());

        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // purchaseState 0 in the purchase JSON reads as PURCHASED. The empty string is the
        // signature argument.
        ArrayList<Purchase> paid = new ArrayList<>(Collections.singletonList(new Purchase(
                "{\"productId\":\"mins_10\",\"purchaseToken\":\"token-1\",\"purchaseState\":0,\"acknowledged\":false}", "")));
        // Each call gets its own copy, so the list billing receives is never the one reused for
        // the next call.
        billing.onPurchasesUpdated(ok, new ArrayList<>(paid));
        // The dialog can exist before its content is set, so the wait is for the message view too.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_message) != null);
        assertResultDialog(R.drawable.ic_info, activity.getString(R.string.msg_payment_in_process));

        // Once the server marks token-1 paid, the same purchase sent again completes. The balance
        // goes from 1 to 11, since mins_10 adds 10.
        server.markPaid("token-1");
        billing.onPurchasesUpdated(ok, new ArrayList<>(paid));
        idleUntil(() -> ((TextView) activity.findViewById(R.id.text_balance_val)).getText().toString().equals("11"));
        assertResultDialog(R.drawable.ic_done, activity.getString(R.string.msg_payment_complete));

        billing.onPurchasesUpdated(ok, new ArrayList<>(Collections.singletonList(new Purchase(
                "{\"productId\":\"no_such_pack\",\"purchaseToken\":\"token-2\",\"purchaseState\":0,\"acknowledged\":false}", ""))));
        // An earlier dialog also has a message view, so the wait is for this exact text, which
        // comes from the server's refusal of the unknown product.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_message) != null
                && "Unknown pack".equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.text_message)).getText().toString()));
        assertResultDialog(R.drawable.ic_error, "Unknown pack");
    }

    @Test
    public void aNumberPackAsksForTheNumberRefusesAShortOneAndBuysWithAValidOne() throws Exception {
        googleMode();
        BalanceActivity activity = openWithPacks();
        // Pack 2 is the own-number pack. Instead of billing, it first asks for the number on a
        // screen started for a result.
        pack(activity, 2).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CheckoutUseYourNumberActivity.class.getName(), asked.getComponent().getClassName());

        // The number screen is opened with the exact intent the balance screen sent, so its extras
        // are the real ones.
        CheckoutUseYourNumberActivity numberScreen =
                open(CheckoutUseYourNumberActivity.class, asked);
        EditText phone = numberScreen.findViewById(R.id.edit_phone);
        View pay = numberScreen.findViewById(R.id.button_pay);
        // Five digits are too few: the button stays disabled, and a click on it leaves the screen
        // open.
        phone.setText("91612");
        assertFalse(pay.isEnabled());
        pay.performClick();
        assertFalse(numberScreen.isFinishing());
        // The field keeps only digits and stops at ten: "916-123-45-678" loses its dashes and its
        // eleventh digit, leaving "9161234567".
        phone.setText("916-123-45-678");
        assertEquals("9161234567", phone.getText().toString());
        assertTrue(pay.isEnabled());
        // Lets work posted by the text changes run before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        pay.performClick();
        assertTrue(numberScreen.isFinishing());
        Intent number = shadowOf(numberScreen).getResultIntent();
        // The result carries the ten digits with a leading 7: "9161234567" becomes "79161234567".
        assertEquals("79161234567", number.getStringExtra(BalanceActivity.EXTRA_RESULT_PHONE_NUMBER));

        // Hands the number screen's result back as if it had returned. In Google mode this starts
        // billing for the number pack.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, number);
        BillingClientLifecycle billing = App.getApplication().getBillingClientLifecycle();
        idleUntil(() -> billing.purchases.getValue() != null && !billing.purchases.getValue().isEmpty());
        assertEquals(Collections.singletonList("mins_60_number"), billing.purchases.getValue().get(0).getProducts());
        // The number is also saved as the last one bought.
        assertEquals("79161234567", PreferenceUtils.getLastBuyNumber());
    }

    /** The card page is loaded with the session's headers; only the https payment host may answer. */
    @Test
    public void cardCheckoutLoadsThePageWithTheHeadersAndTakesAnswersOnlyFromThePaymentHost() throws Exception {
        // Card mode: with no googleMode call, a tap opens the web checkout instead of billing.
        BalanceActivity activity = openWithPacks();
        pack(activity, 0).performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivityForResult().intent;
        CheckoutYandexActivity page = open(CheckoutYandexActivity.class, checkout);
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // PAYMENT_URL equals API_HOST here (see signUp); pack 0 has id 1, and the receipt email is
        // empty.
        assertEquals(Config.PAYMENT_URL + Config.LANG + "/order/create-order?min_pack_id=1&receipt_email=", url);
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals(PreferenceUtils.getAuthToken(), headers.get("X-AUTH-Token"));
        // The shadow WebView loads nothing, so the page is fetched directly with the same headers.
        // This shows the server accepts the session token and returns the unpaid order page.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        headers.forEach(connection::setRequestProperty);
        try (InputStream body = connection.getInputStream()) {
            assertTrue(new String(body.readAllBytes(), StandardCharsets.UTF_8).contains("the order stays unpaid"));
        }

        // The page's script reaches the screen through the object registered under the name
        // "Android".
        CheckoutYandexActivity.WebAppInterface bridge =
                (CheckoutYandexActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        // Two lookalike origins, plain http on the payment host and an https subdomain, must not
        // be able to finish the checkout through the bridge.
        for (String other : new String[]{"http://" + Config.PAYMENT_HOST + "/", "https://sub." + Config.PAYMENT_HOST + "/"}) {
            shadowOf(web).getWebViewClient().onPageStarted(web, other, null);
            bridge.response(1, "");
            assertFalse(page.isFinishing());
        }
        // Only a page on https at exactly PAYMENT_HOST can deliver the answer, which finishes the
        // page.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://" + Config.PAYMENT_HOST + "/ru/order/done", null);
        bridge.response(1, "");
        assertTrue(page.isFinishing());

        // Passes the page's result back to the balance screen, which then shows the payment as
        // complete.
        shadowOf(activity).receiveResult(checkout, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertResultDialog(R.drawable.ic_done, activity.getString(R.string.msg_payment_complete));
    }

    @Test
    public void aPopupLeftByAnotherScreenShowsOnce() throws Exception {
        // The popup is stored in preferences, as another screen would leave it before this one
        // opens.
        PreferenceUtils.saveMessageFromOtherActivity(new PopupDto().setType("dialog").setMessage("Welcome back"));
        open(BalanceActivity.class, null);
        ActivityController<?> controller = opened.get(0);
        // Shown dialogs accumulate, so a count of 1 both before and after pause and resume proves
        // it showed once. The stored popup is removed once shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(PreferenceUtils.getMessageFromOtherActivity());
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToTheFirstRunFlow() throws Exception {
        // Google mode, where the log-out button is expected to be visible.
        googleMode();
        BalanceActivity activity = openWithPacks();
        View logOut = activity.findViewById(R.id.btn_log_out);
        assertEquals(View.VISIBLE, logOut.getVisibility());
        logOut.performClick();
        // The screen finishes only after the log-out request is answered, hence the wait.
        idleUntil(activity::isFinishing);
        assertEquals(FirstRunNoiselyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The old token now gets 401 from signIn, so the session was ended on the server, not just
        // on the device.
        assertEquals(401, ApiFactory.parseResponse(ApiFactory.getApiService().signIn().execute(), User.class).getStatusCode());
    }
}

/*
 * Runs the balance screen: it shows the current balance and a three-column grid of minute packs,
 * and starts payment for a tapped pack. Config.isAuthByGoogle() decides everything: Google mode
 * needs a verified Google sign-in before packs appear and pays through Google Play Billing, while
 * the other mode pays through a Yandex web checkout activity. BalancePresenter drives requests,
 * which run as loaders with ids 8 (packs), 9 (order), 14 (Google sign-up) and 15 (log-out), and
 * calls back through the BalanceView methods here. Results of the checkout, number picker and
 * sign-in screens return through onActivityResult. Icepick keeps mMinPack across recreation, so a
 * purchase interrupted by the phone-number picker can resume.
 */
package llc.blablatel.lib.screen.balance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.components.Balance;
import llc.blablatel.lib.components.billing.BillingClientLifecycle;
import llc.blablatel.lib.data.api.RequestOrder;
import llc.blablatel.lib.data.model.MinPack;
import llc.blablatel.lib.data.repository.CountryRepository;
import llc.blablatel.lib.screen.general.CustomSnackbar;
import llc.blablatel.lib.screen.general.ErrorDialog;
import llc.blablatel.lib.screen.general.LoadingDialog;
import llc.blablatel.lib.screen.login.VerifyPhoneActivity;
import llc.blablatel.lib.screen.loginNoisely.FirstRunInterface;
import llc.blablatel.lib.screen.main.MainActivity;
import llc.blablatel.lib.screen.loginNoisely.FirstRunNoiselyActivity;
import llc.blablatel.lib.screen.loginNoisely.LogOutCallbacks;
import llc.blablatel.lib.screen.loginNoisely.SignUpGoogleCallbacks;
import llc.blablatel.lib.screen.loginNoisely.SignUpPresenter;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.widget.BaseAdapter;
import llc.blablatel.lib.widget.EmptyRecyclerView;
import llc.blablatel.lib.widget.GridSpacingItemDecoration;
import llc.blablatel.lib.widget.popup.Popup;
import llc.blablatel.lib.widget.popup.PopupDto;

public class BalanceActivity extends AppCompatActivity implements BalanceView,
        FirstRunInterface, BaseAdapter.OnItemClickListener<MinPack> {

    /**
     * Result extra keys read in onActivityResult: a free-text error description, an int status (0
     * in process, 1 complete, missing read as -1), and the phone number returned by the number
     * picker.
     */
    public final static String EXTRA_ERROR_DESCRIPTION = "EXTRA_ERROR_DESCRIPTION";
    public final static String EXTRA_RESULT_STATUS = "EXTRA_RESULT_STATUS";
    public final static String EXTRA_RESULT_PHONE_NUMBER = "EXTRA_RESULT_PHONE_NUMBER";

    /**
     * Request codes for startActivityForResult; Google sign-in uses the literal 13, which must
     * stay different from both.
     */
    private static final int REQUEST_CODE_WEB_CHECKOUT = 1;
    private static final int REQUEST_USE_YOUR_NUMBER_CHECKOUT = 2;

    @BindView(R2.id.text_balance_val)
    TextView mTextBalance;

    @BindView(R2.id.recyclerView)
    EmptyRecyclerView mRecyclerView;

    @BindView(R2.id.empty)
    View mEmptyView;

    @BindView(R2.id.checkbox_is_get_receipt)
    CheckBox mCheckBoxIsGetReceipt;

    @BindView(R2.id.text_email_error)
    TextView mTextEmailInvalid;

    @BindView(R2.id.edit_receipt_email)
    EditText mEditReceiptEmail;

    @BindView(R2.id.login_with_google_layout)
    ConstraintLayout mLoginWithGoogleLayout;

    @BindView(R2.id.min_packs_layout)
    ConstraintLayout mMinPacksLayout;

    @BindView(R2.id.btn_log_out)
    ImageButton mBtnLogOut;

    @BindView(R2.id.balance_layout)
    LinearLayout mLayout;

    /**
     * Pack being bought in Google mode, set before any picker is opened so the purchase can resume
     * when the result returns, even after the activity was recreated.
     */
    @State
    MinPack mMinPack;

    private BalancePresenter mPresenter;
    private MinPacksAdapter mAdapter;
    private SignUpPresenter mGooglePresenter;

    /**
     * Assigned only in Google mode (onCreate), so checkoutGoogle, consumeGooglePurchase and the
     * SKU update in minPacksRequestFinished rely on that mode being active.
     */
    private BillingClientLifecycle billingClientLifecycle;
    /**
     * Created in updateUI only when Google auth is on; sign-in and log-out both depend on it.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private LoadingDialog.LoadingDialogViewLifecycle mLoadingView;


    /**
     * Sends the user to Google first-run or to SIP-call phone verification according to the auth
     * mode, then finishes so Back does not return to this screen.
     */
    @Override
    public void startVerifyPhoneActivity() {
        if (Config.isAuthByGoogle()) {
            FirstRunNoiselyActivity.start(this);
        } else {
            VerifyPhoneActivity.start(this, null, VerifyPhoneActivity.VERIFY_TYPE_SIP_CALL);
        }
        finish();
    }

    @Override
    public void onItemClick(View view, @NonNull MinPack minPack) {
        checkout(minPack);
    }

    public static void start(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, BalanceActivity.class));
    }

    /**
     * Google mode shows the pack grid and log-out button only once PreferenceUtils reports a
     * verified Google sign-in; otherwise only the login panel is visible. The sign-in client
     * requests an ID token for the server client id, which is later passed to the sign-up request.
     */
    private void updateUI() {
        // init UI elements
        updateBalance();
        setActivityTitle();

        if (Config.isAuthByGoogle()) {
            mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(Config.GOOGLE_SERVER_CLIENT_ID).build());
            if (PreferenceUtils.getGoogleAuthVerified()) {
                mMinPacksLayout.setVisibility(View.VISIBLE);
                mLoginWithGoogleLayout.setVisibility(View.GONE);
                mBtnLogOut.setVisibility(View.VISIBLE);
            } else {
                mLoginWithGoogleLayout.setVisibility(View.VISIBLE);
                mMinPacksLayout.setVisibility(View.GONE);
            }
        } else {
            // init UI elements
            mMinPacksLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single entry for pack taps; the auth mode picks the payment route.
     */
    public void checkout(MinPack minPack) {
        if (Config.isAuthByGoogle()) {
            checkoutGoogle(minPack);
        } else {
            checkoutYandex(minPack);
        }
    }

    /**
     * mMinPack is assigned first because onActivityResult resumes from it. A number-buying pack
     * without a phone number opens the picker and returns; the picker's result sets the number and
     * calls back in here, this time taking the else branch.
     */
    private void checkoutGoogle(MinPack minPack) {
        mMinPack = minPack;
        if (minPack.isBuyNumber()) {
            if (TextUtils.isEmpty(minPack.getPhoneNumber())) {
                Intent intent = new Intent(BalanceActivity.this, CheckoutUseYourNumberActivity.class);
                startActivityForResult(intent, REQUEST_USE_YOUR_NUMBER_CHECKOUT);
                return;
            } else {
                // Stored so handleGooglePurchase can attach this number to the order after the
                // billing flow reports the purchase.
                PreferenceUtils.saveLastBuyNumber(minPack.getPhoneNumber());
                Log.d("noisemetag", "saveLastBuyNumber:" + minPack.getPhoneNumber());
            }
        }

        billingClientLifecycle.launchBillingFlow(this, mMinPack.getSku());
    }

    /**
     * When the presenter refuses to start checkout, only the email error is shown and nothing is
     * saved. Otherwise the receipt choice and email are persisted, so minPacksRequestFinished can
     * prefill them next time, and they are copied onto the pack passed to the web checkout.
     */
    private void checkoutYandex(MinPack minPack) {
        if (mPresenter.isCanStartYandexCheckout()) {
            // Remember email
            if (mCheckBoxIsGetReceipt.isChecked()) {
                PreferenceUtils.saveIsReceiptChecked(true);
                PreferenceUtils.saveReceiptEmail(getReceiptEmail());
                minPack.setReceiptEmail(getReceiptEmail());
            } else {
                PreferenceUtils.saveIsReceiptChecked(false);
                // Unchecking clears the stored email, so no old address is prefilled later.
                PreferenceUtils.saveReceiptEmail("");
                minPack.setReceiptEmail("");
            }
            hideEmailError();
            Intent checkoutIntent = new Intent(this, CheckoutYandexActivity.class);
            checkoutIntent.putExtra("EXTRA_MIN_PACK", minPack);
            // Its result comes back under REQUEST_CODE_WEB_CHECKOUT and is shown by
            // showPaymentResultDialog.
            startActivityForResult(checkoutIntent, REQUEST_CODE_WEB_CHECKOUT);
        } else {
            showEmailError();
        }
    }

    private void handleGooglePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            handleGooglePurchase(purchase);
        }
    }

    private void handleGooglePurchase(Purchase purchase) {
        // Purchases in any other state, such as pending, produce no order here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Log.d("noisemetag", "getLastBuyNumber:" + PreferenceUtils.getLastBuyNumber());
            // The break sends at most one order per purchase, built from its first product, even
            // when the purchase lists several. The order carries the purchase token, 0L, the
            // "GoogleBilling" label and the last number saved by checkoutGoogle.
            for (String sku : purchase.getProducts()) {
                RequestOrder requestOrder = new RequestOrder(
                        purchase.getPurchaseToken(),
                        0L,
                        sku,
                        "GoogleBilling",
                        PreferenceUtils.getLastBuyNumber());
                mPresenter.executeOrderRequest(requestOrder);
                break;
            }
        }
    }

    /**
     * Has no effect for projects that need no receipt. INVISIBLE rather than GONE keeps the layout
     * from shifting, and unchecking also hides any pending email error.
     */
    @OnCheckedChanged
    public void onChangeIsGetReceiptsChange(boolean checked) {
        if (!mPresenter.isProjectNeedGetReceipt()) {
            return;
        }
        if (checked) {
            mEditReceiptEmail.setVisibility(View.VISIBLE);
        } else {
            mEditReceiptEmail.setVisibility(View.INVISIBLE);
            mTextEmailInvalid.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each edit goes to the presenter, which owns the email check behind isCanStartYandexCheckout.
     */
    @OnTextChanged
    public void onChangeReceiptEmail(CharSequence s) {
        mPresenter.receiptEmailTextChanged(s);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound after setContentView, and Icepick restores state after binding; updateUI
        // runs last because it needs the views and, in Google mode, sets up the sign-in client.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_balance);

        ButterKnife.bind(this);

        Icepick.restoreInstanceState(this, savedInstanceState);

        mLoadingView = LoadingDialog.viewLifecycle(getSupportFragmentManager());
        getLifecycle().addObserver(mLoadingView);
        mPresenter = new BalancePresenter(this);
        mGooglePresenter = new SignUpPresenter(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 16, false));

        mRecyclerView.setEmptyView(mEmptyView);

        // Starts without items; minPacksRequestFinished fills it once the packs request returns.
        mAdapter = new MinPacksAdapter(null);
        mAdapter.attachToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(this);

        // Billing is wired as a lifecycle observer before any purchase can start. Purchase updates
        // are observed only while this activity is active, and null lists are skipped.
        if (Config.isAuthByGoogle()) {
            billingClientLifecycle = ((App) getApplication()).getBillingClientLifecycle();
            getLifecycle().addObserver(billingClientLifecycle);
            billingClientLifecycle.purchaseUpdateEvent.observe(this, purchases -> {
                if (purchases != null) {
                    handleGooglePurchases(purchases);
                }
            });
        }

        // init UI elements
        updateUI();
    }

    /**
     * Runs on every resume, including the return from checkout, picker and sign-in screens.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mPresenter.init();
        mPresenter.showMessageFromOtherActivity();
    }

    /**
     * A saved phone number, formatted by CountryRepository, takes precedence over the default
     * balance title.
     */
    @Override
    public void setActivityTitle() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        String title;
        // Use the formatted saved phone number as title, or the default balance title.
        String phoneNumber = PreferenceUtils.getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNumber)) {
            CountryRepository countryRepository = new CountryRepository();
            title = countryRepository.formatPhoneNumber(phoneNumber);
        } else {
            title = getResources().getString(R.string.title_balance);
        }
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example after backing out, shows nothing. Statuses 0 and 1 replace
        // the returned text with localized messages; any other status, including the -1 default,
        // keeps the error description from the extra.
        if (requestCode == REQUEST_CODE_WEB_CHECKOUT) {
            if (data != null) {
                String errorDescription = data.getStringExtra(EXTRA_ERROR_DESCRIPTION);
                int resultStatus = data.getIntExtra(EXTRA_RESULT_STATUS, -1);

                switch (resultStatus) {
                    case 0:
                        errorDescription = getString(R.string.msg_payment_in_process);
                        break;
                    case 1:
                        errorDescription = getString(R.string.msg_payment_complete);
                        break;
                }
                showPaymentResultDialog(resultStatus, errorDescription);
            }
        } else if (requestCode == 13) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                mGooglePresenter.executeSignUpGoogleRequest(account);
            } catch (ApiException e) {
                Log.d("noisemetag", "signInResult:failed code=" + e.getStatusCode() + ", message: " + e.getMessage());
            }
        } else if (requestCode == REQUEST_USE_YOUR_NUMBER_CHECKOUT) {
            if (data != null) {
                String phoneNumber = data.getStringExtra(EXTRA_RESULT_PHONE_NUMBER);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (mMinPack != null) {
                        mMinPack.setPhoneNumber(phoneNumber);
                        checkoutGoogle(mMinPack);
                        return;
                    }
                }
                showError(getResources().getString(R.string.msg_an_error_occurred));
            }
        }
    }

    /**
     * Requires Google mode, since billingClientLifecycle is null otherwise.
     */
    @Override
    public void consumeGooglePurchase(String purchaseToken) {
        billingClientLifecycle.consumePurchase(purchaseToken);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes mMinPack through Icepick so a pending purchase survives recreation.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean getIsGetReceiptsChecked() {
        return mCheckBoxIsGetReceipt.isChecked();
    }

    @Override
    public String getReceiptEmail() {
        return mEditReceiptEmail.getText().toString();
    }

    @Override
    public void hideEmailError() {
        mTextEmailInvalid.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEmailError() {
        mTextEmailInvalid.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        new ErrorDialog(this).show(message);
    }

    @Override
    public void showToastError(String message) {
        // Shown for 5000 ms, with an OK action whose handler does nothing.
        CustomSnackbar.make(mLayout, message, 5000)
                .setAction(getResources().getText(R.string.action_ok), vi -> {
                }).show();
    }

    @Override
    public void updateBalance() {
        // Reads the shared Balance value on each call, so it shows whatever Balance holds at that
        // moment.
        mTextBalance.setText(String.valueOf(Balance.getBalance()));
    }

    @Override
    public void minPacksRequestFinished(List<MinPack> result) {
        // Only non-empty SKUs are handed to billing, so packs without one are never queried from
        // Google Play.
        if (Config.isAuthByGoogle()) {
            List<String> skuList = new ArrayList<>();
            for (MinPack minPack : result) {
                String sku = minPack.getSku();
                if (!TextUtils.isEmpty(sku)) {
                    skuList.add(sku);
                }
            }
            billingClientLifecycle.setSkuList(skuList);
        }
        // The checkbox and saved email appear only for projects that need a receipt, and the email
        // is prefilled only if the checkbox was saved as checked.
        if (mPresenter.isProjectNeedGetReceipt()) {
            mCheckBoxIsGetReceipt.setVisibility(View.VISIBLE);

            // set email
            if (PreferenceUtils.getIsReceiptChecked()) {
                mCheckBoxIsGetReceipt.setChecked(true);
                mEditReceiptEmail.setText(PreferenceUtils.getReceiptEmail());
            }
        }
        mAdapter.updateItems(result);
    }

    /**
     * Drops the finished order loader (id 9, started by executeOrderRequest).
     */
    @Override
    public void orderRequestFinished() {
        getSupportLoaderManager().destroyLoader(9);
    }

    /**
     * Drops the Google sign-up loader (id 14, started by executeSignUpGoogleRequest).
     */
    @Override
    public void destroyLoader() {
        getSupportLoaderManager().destroyLoader(14);
    }

    @Override
    public void onClickSkip() {

    }

    /**
     * The icon follows the same status codes as onActivityResult: 0 info, 1 done, -1 error. Any
     * other value leaves the layout's default image, and OK only closes the dialog.
     */
    @Override
    public void showPaymentResultDialog(int confirmationType, String confirmationMessage) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_with_status, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        TextView message = dialogView.findViewById(R.id.text_message);
        message.setText(confirmationMessage);

        ImageView statusImage = dialogView.findViewById(R.id.image_status);
        switch (confirmationType) {
            case 0:
                statusImage.setImageResource(R.drawable.ic_info);
                break;
            case 1:
                statusImage.setImageResource(R.drawable.ic_done);
                break;
            case -1:
                statusImage.setImageResource(R.drawable.ic_error);
                break;
        }

        dialogBuilder.setView(dialogView)
                .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void showMessage(PopupDto popupDto) {
        Popup.make(popupDto, this)
                .setLayout(R.layout.activity_dialer)
                .setView(mLayout).show();
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideLoading();
    }

    @Override
    public void showLoading(@Nullable String text) {
        mLoadingView.showLoading(text);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void executeSignUpAnonymousRequest() {

    }

    /**
     * After a Google sign-up here, the main screen signs in again and learns the new account
     * state.
     */
    @Override
    public void startMainActivity() {
        MainActivity.start(this);
        finish();
    }

    /**
     * restartLoader replaces any earlier loader with id 14, so a repeated sign-in starts a fresh
     * request with the new token.
     */
    @Override
    public void executeSignUpGoogleRequest(String idToken) {
        SignUpGoogleCallbacks signUpGoogleCallbacks = new SignUpGoogleCallbacks(mGooglePresenter, idToken);
        getSupportLoaderManager().restartLoader(14, Bundle.EMPTY, signUpGoogleCallbacks);
    }

    /**
     * Packs are loaded under id 8; the presenter receives the result and calls
     * minPacksRequestFinished.
     */
    @Override
    public void executeMinPacksRequest() {
        MinPacksCallbacks minPacksCallbacks = new MinPacksCallbacks(mPresenter);
        getSupportLoaderManager().restartLoader(8, Bundle.EMPTY, minPacksCallbacks);
    }

    /**
     * Uses id 9, so an order started before the previous one finishes replaces that loader.
     */
    @Override
    public void executeOrderRequest(RequestOrder requestOrder) {
        OrderCallbacks orderCallbacks = new OrderCallbacks(mPresenter, requestOrder);
        getSupportLoaderManager().restartLoader(9, Bundle.EMPTY, orderCallbacks);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The result comes back as request 13 in onActivityResult; this needs mGoogleSignInClient,
     * which exists only in Google mode.
     */
    @OnClick
    @Override
    public void onClickGoogleSignIn() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), 13);
    }

    /**
     * The steps are chained: the loading dialog shows first, revoke runs only after sign-out
     * completes, and the server log-out (loader 15) runs only after revoke. onComplete fires on
     * failure as well as success, so every step runs in either case.
     */
    @OnClick
    public void logOut() {
        showLoading(null);
        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        mGoogleSignInClient.revokeAccess().addOnCompleteListener(BalanceActivity.this,
                                new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        executeLogOutRequest();
                                    }
                                });
                    }
                });
    }

    /**
     * Uses id 15, with LogOutCallbacks reporting to the balance presenter.
     */
    private void executeLogOutRequest() {
        LogOutCallbacks logOutCallbacks = new LogOutCallbacks(mPresenter);
        getSupportLoaderManager().restartLoader(15, Bundle.EMPTY, logOutCallbacks);
    }
}

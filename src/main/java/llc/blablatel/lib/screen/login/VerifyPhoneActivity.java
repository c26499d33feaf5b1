/*
 * Phone-entry screen that collects country, dial code and number, confirms them in a dialog, then
 * hands over to the code-entry screen. It is the view side of a presenter. Country taps, privacy
 * checkbox changes and typing are passed on to the presenter. The presenter calls back to fill the
 * fields, toggle the submit button, show progress or errors, or request a number hint from Google
 * Play services. The verification type from the launching intent picks the layout and the dialog,
 * and defaults to a call when absent.
 */
package llc.blablatel.lib.screen.login;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import icepick.Icepick;
import icepick.State;

import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.data.model.Country;
import llc.blablatel.lib.screen.countries.CountriesActivity;
import llc.blablatel.lib.screen.general.ErrorDialog;
import llc.blablatel.lib.screen.general.LoadingDialog;
import llc.blablatel.lib.screen.general.LoadingView;
import llc.blablatel.lib.utils.Helper;

public class VerifyPhoneActivity extends AppCompatActivity implements VerifyPhoneView {
    /**
     * Extra under which the country picker returns the chosen Country.
     */
    public static final String EXTRA_COUNTRY = "EXTRA_COUNTRY";
    public static final String EXTRA_VERIFY_TYPE = "EXTRA_VERIFY_TYPE";
    public static final String VERIFY_TYPE_SMS = "sms";
    public static final String VERIFY_TYPE_SIP_CALL = "call";
    private static final String EXTRA_PREV_PHONE_NUMBER = "EXTRA_PREV_PHONE_NUMBER";
    /**
     * Request codes that tell the country pick apart from the phone hint in onActivityResult.
     */
    static final int PICK_COUNTRY_REQUEST = 1;
    static final int PHONE_NUMBER_REQUEST = 2;

    @BindView(R2.id.button_send_sms) Button mButtonSendSms;
    @BindView(R2.id.checkbox_privacy) CheckBox mCheckboxPrivacy;
    @BindView(R2.id.edit_code) TextView mEditCode;
    @BindView(R2.id.edit_phone) TextView mEditPhone;

    /**
     * Kept across recreation: the title refills the country label, and the type is read again when
     * the dialog and the next screen are chosen.
     */
    @State String mCountryTitle;
    @State String mVerifyType;

    private LoadingView mLoadingView;
    private VerifyPhonePresenter mPresenter;
    @BindView(R2.id.text_privacy_link)
    TextView mPrivacyLink;
    @BindView(R2.id.spinner_countries)
    TextView mSpinnerCountries;

    /**
     * Either extra may be null; a null type makes onCreate fall back to a call.
     */
    public static void start(@NonNull Activity activity,
                             @Nullable String phone,
                             @Nullable String verifyType) {
        Intent intent = new Intent(activity, VerifyPhoneActivity.class);
        intent.putExtra(EXTRA_PREV_PHONE_NUMBER, phone);
        intent.putExtra(EXTRA_VERIFY_TYPE, verifyType);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_COUNTRY_REQUEST && resultCode == Activity.RESULT_OK) {
            // A pick replaces the title and the dial code, shown with a "+" prefix (code 7 shows
            // "+7"), and clears any number typed for the previous country.
            final Country country = (Country) data.getSerializableExtra(EXTRA_COUNTRY);
            mCountryTitle = country.getTitle();
            mSpinnerCountries.setText(mCountryTitle);
            mEditCode.setText(("+" + country.getCode()));
            mEditPhone.setText("");
        } else if (requestCode == PHONE_NUMBER_REQUEST && resultCode == RESULT_OK) {
            // Obtain the phone number from the result
            Credential credentials = data.getParcelableExtra(Credential.EXTRA_KEY);
             // The hint picker returns the chosen number as the credential id.
             String phoneNumber = credentials.getId();

            mPresenter.updatePhoneInfo(phoneNumber);
        }
    }

    @OnClick
    void onClickSubmit(){
        View dialogView;

        // The dialog layout follows the verification type, as the screen layout does, and shows
        // the number formatted with the current dial code.
        if(mVerifyType.equals(VERIFY_TYPE_SIP_CALL)){
            dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_verify_phone_by_sip_call, null);
        } else {
            dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_verify_phone, null);
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        ((TextView)dialogView.findViewById(R.id.text_phone)).setText(Helper.formatPhoneNumber(mPresenter.getPhoneNumber(), mEditCode.getText().toString()));

        // Yes moves on to code entry. Edit only dismisses the dialog, leaving the number editable.
        dialogBuilder
                .setView(dialogView)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startVerifySmsActivity();
                    }
                })
                .setNegativeButton(R.string.action_edit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String phone = getIntent().getStringExtra(EXTRA_PREV_PHONE_NUMBER);
        mVerifyType = getIntent().getStringExtra(EXTRA_VERIFY_TYPE);

        if (mVerifyType == null) {
            mVerifyType = VERIFY_TYPE_SIP_CALL;
        }
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        if (mVerifyType.equals(VERIFY_TYPE_SIP_CALL)) {
            setContentView(R.layout.activity_verify_phone_by_sip_call);
        } else {
            setContentView(R.layout.activity_verify_phone);
        }

        ButterKnife.bind(this);
        // Restoring after reading the intent lets saved values overwrite the intent's type on
        // recreation. The layout was already chosen from the intent.
        Icepick.restoreInstanceState(this, savedInstanceState);

        mLoadingView = LoadingDialog.view(getSupportFragmentManager());
        mPresenter = new VerifyPhonePresenter(this);


        // A fresh start lets the presenter set up from the passed phone. A recreated screen only
        // rechecks the submit button and refills the country label from saved state.
        if (savedInstanceState == null) {
            mPresenter.init(phone);
        } else {
            mPresenter.setSubmitState();
            mSpinnerCountries.setText(mCountryTitle);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Builds a Play services client tied to this activity and launches the phone-number hint
     * picker. If building it throws, the error is logged and nothing is shown. The picked number
     * arrives in onActivityResult under PHONE_NUMBER_REQUEST.
     */
    @Override public void requestPhoneFromPlayServices() {
        PendingIntent hintPickerIntent = null;
        try {
            HintRequest hintRequest = new HintRequest.Builder()
                    .setPhoneNumberIdentifierSupported(true)
                    .build();
            GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            Log.e("noisemetag", "GoogleApiClient connection failed: " + connectionResult.getErrorMessage());
                        }
                    })
                    .addApi(Auth.CREDENTIALS_API)
                    .build();


            hintPickerIntent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest);

        } catch (Exception e) {
            Log.e("create", "Could not start hint picker Intent", e);
            return;
        }
        // The picker is launched only when an intent sender was produced. A failed send is logged
        // and otherwise ignored.
        if (hintPickerIntent != null && hintPickerIntent.getIntentSender() != null) {
            try {
                startIntentSenderForResult(
                        hintPickerIntent.getIntentSender(), VerifyPhoneActivity.PHONE_NUMBER_REQUEST, null, 0, 0, 0
                );
            } catch (IntentSender.SendIntentException e) {
                Log.e("create", "Could not start hint picker Intent", e);
            }

        }


    }

    @Override public void showCountries() {
        Intent intent = new Intent(this, CountriesActivity.class);
        startActivityForResult(intent, VerifyPhoneActivity.PICK_COUNTRY_REQUEST);
    }

    @OnClick
    void onClickCountry() {
        mPresenter.showCountries();
    }

    @OnCheckedChanged
    void onClickPrivacy() {
        mPresenter.setSubmitState();
    }

    @OnTextChanged
    void onPhoneNumberChange() {
        mPresenter.onPhoneNumberChange();
    }

    @Override public boolean getCheckboxPrivacy() {
        return mCheckboxPrivacy.isChecked();
    }

    @Override public String getCountryCode() {
        return mEditCode.getText().toString();
    }

    @Override public String getPhone() {
        return mEditPhone.getText().toString();
    }

    @Override public void hideLoading() {
        mLoadingView.hideLoading();
    }

    @Override public void setSubmitDisabled() {
        mButtonSendSms.setEnabled(false);
    }

    /**
     * Passes the presenter's number and the current type to code entry, and finishes so this
     * screen leaves the back stack.
     */
    public void startVerifySmsActivity() {
        VerifySmsActivity.start(this, mPresenter.getPhoneNumber(), mVerifyType);
        finish();
    }

    @Override public void setSubmitEnabled() {
        mButtonSendSms.setEnabled(true);
    }

    @Override public void showError(String message) {

        new ErrorDialog(this).show(message);
    }

    @Override public void showLoading(@Nullable String message) {
        mLoadingView.showLoading(message);
    }

    /**
     * Called by the presenter to fill all three fields at once, for example after a hint is
     * picked.
     */
    @Override
    public void updatePhoneInfo(String country, String code, String phone) {
        mSpinnerCountries.setText(country);
        mEditCode.setText(code);
        mEditPhone.setText(phone);
    }

    @OnClick void startPrivacyPolicyActivity() {
        PrivacyPolicyActivity.start(this);
    }
}

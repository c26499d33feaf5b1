/*
 * Collects a local phone number, keeps the field normalized and capped at the configured length,
 * and returns the full number with the configured prefix as the activity result. Each edit runs
 * onPhoneNumberChange, which may rewrite the text and then enables the pay button only for a valid
 * number. A click checks the number again before finishing with RESULT_OK.
 */
package llc.blablatel.lib.screen.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PhoneNumberValidator;

public class CheckoutUseYourNumberActivity extends AppCompatActivity {

  @BindView(R2.id.edit_phone)
  EditText mPhone;

  @BindView(R2.id.button_pay)
  Button mButtonPay;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_checkout_use_your_number);
    ButterKnife.bind(this);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(menuItem);
    }
  }

  @OnClick
  public void onItemClick() {
    // Checks again on click even though the button is disabled for invalid input.
    if (!isCorrectNumber()) {
      return;
    }
    Intent intent = new Intent();
    intent.putExtra(
            "EXTRA_RESULT_PHONE_NUMBER",
            Helper.concatPhoneAndCountry(App.getApplication().getLocalConfig().getBuyNumberPrefix(), getPhoneNumber())
    );
    setResult(RESULT_OK, intent);
    finish();
  }

  private boolean isCorrectNumber() {
    String phone = getPhoneNumber();
    // Length must equal the configured length exactly, and then prefix plus number must pass
    // PhoneNumberValidator; with a length of 10, "12345" fails at once.
    if (phone.length() != App.getApplication().getLocalConfig().getBuyNumberLength()) {
      return false;
    }
    if (TextUtils.isEmpty(phone)) {
      return false;
    }
    String fullPhoneNumber = Helper.concatPhoneAndCountry(App.getApplication().getLocalConfig().getBuyNumberPrefix(), phone);
    return PhoneNumberValidator.validate(fullPhoneNumber);
  }


  private String getPhoneNumber() {
    return mPhone.getText().toString();
  }

  @OnTextChanged
  void onPhoneNumberChange() {
    String normalized = Helper.normalizePhoneNumber(getPhoneNumber());
    // Characters beyond the configured length are cut; with a length of 10 and 12 normalized
    // characters, the last two are dropped.
    if (normalized.length() > App.getApplication().getLocalConfig().getBuyNumberLength()) {
      StringBuilder stringBuilder = new StringBuilder(normalized);
      stringBuilder.setLength(App.getApplication().getLocalConfig().getBuyNumberLength());
      normalized = stringBuilder.toString();
    }

    // setText runs only when the text changed. It fires this watcher again, and the second pass
    // finds the text unchanged and stops, so no loop forms.
    if (!normalized.equals(getPhoneNumber())) {
      mPhone.setText(normalized);
      // The cursor is moved to the end, since setText would otherwise leave it at the start.
      mPhone.setSelection(mPhone.getText().length());
    }
    setSubmitState();
  }

  private void setSubmitState() {
    if(isCorrectNumber()){
      mButtonPay.setEnabled(true);
    } else {
      mButtonPay.setEnabled(false);
    }
  }
}

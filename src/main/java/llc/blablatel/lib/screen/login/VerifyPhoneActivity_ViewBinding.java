/*
 * Connects the views of the phone verification screen to fields of the activity and routes their
 * events to its methods: taps on the send button, the privacy link and the country field, check
 * changes on the privacy box, and each text change in the phone field. All views are looked up
 * once, in the constructor. unbind() must then be called once to clear those fields and detach
 * every listener attached here.
 */
package llc.blablatel.lib.screen.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null in unbind(), which is how a second
   * unbind() call is detected.
   */
  private VerifyPhoneActivity target;

  /**
   * Each view field below is kept only so unbind() can detach the listener set on it, since the
   * activity holds its own typed references.
   */
  private View buttonSendSmsView;

  private View checkboxPrivacyView;

  private View textPrivacyLinkView;

  private View editPhoneView;

  /**
   * Kept because removeTextChangedListener needs the exact watcher instance that was added.
   */
  private TextWatcher editPhoneTextWatcher;

  private View spinnerCountriesView;

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Searches the activity's whole window, from the decor view down, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and its message names the field
    // and method that needed it; castView throws if the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.button_send_sms, "field 'mButtonSendSms' and method 'onClickSubmit'");
    target.mButtonSendSms = Utils.castView(view, R.id.button_send_sms, "field 'mButtonSendSms'", Button.class);
    buttonSendSmsView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after a handled click, so a fast double tap calls onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_privacy, "field 'mCheckboxPrivacy' and method 'onClickPrivacy'");
    target.mCheckboxPrivacy = Utils.castView(view, R.id.checkbox_privacy, "field 'mCheckboxPrivacy'", CheckBox.class);
    checkboxPrivacyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Fires on every change of the checked state, both checking and unchecking, including
        // changes made from code through setChecked.
        target.onClickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_privacy_link, "field 'mPrivacyLink' and method 'startPrivacyPolicyActivity'");
    target.mPrivacyLink = Utils.castView(view, R.id.text_privacy_link, "field 'mPrivacyLink'", TextView.class);
    textPrivacyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPrivacyPolicyActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone' and method 'onPhoneNumberChange'");
    target.mEditPhone = Utils.castView(view, R.id.edit_phone, "field 'mEditPhone'", TextView.class);
    editPhoneView = view;
    editPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback forwards, and the target gets neither the text nor the changed range,
        // so it has to read the field itself.
        target.onPhoneNumberChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editPhoneTextWatcher);
    // The code field gets no listener, so no view is saved for it.
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spinner_countries, "field 'mSpinnerCountries' and method 'onClickCountry'");
    // The view is cast to TextView despite its id, so any TextView in the layout passes the check.
    target.mSpinnerCountries = Utils.castView(view, R.id.spinner_countries, "field 'mSpinnerCountries'", TextView.class);
    spinnerCountriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second unbind() fails here instead of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonSendSms = null;
    target.mCheckboxPrivacy = null;
    target.mPrivacyLink = null;
    target.mEditPhone = null;
    target.mEditCode = null;
    target.mSpinnerCountries = null;

    // Listeners are detached because they capture target, and left in place they would keep the
    // activity reachable through its views.
    buttonSendSmsView.setOnClickListener(null);
    buttonSendSmsView = null;
    ((CompoundButton) checkboxPrivacyView).setOnCheckedChangeListener(null);
    checkboxPrivacyView = null;
    textPrivacyLinkView.setOnClickListener(null);
    textPrivacyLinkView = null;
    ((TextView) editPhoneView).removeTextChangedListener(editPhoneTextWatcher);
    editPhoneTextWatcher = null;
    editPhoneView = null;
    spinnerCountriesView.setOnClickListener(null);
    spinnerCountriesView = null;
  }
}

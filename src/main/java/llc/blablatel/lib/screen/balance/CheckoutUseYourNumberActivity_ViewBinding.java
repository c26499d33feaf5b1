/*
 * Connects the phone screen's edit field and pay button to the activity. Text changes call
 * onPhoneNumberChange, and debounced clicks call onItemClick. The views and the watcher are kept
 * so unbind can detach the same listeners. Unbind clears the activity fields and throws if called
 * twice.
 */
package llc.blablatel.lib.screen.balance;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class CheckoutUseYourNumberActivity_ViewBinding implements Unbinder {
  private CheckoutUseYourNumberActivity target;

  private View phoneEditView;

  private TextWatcher phoneTextWatcher;

  private View payButtonView;

  public CheckoutUseYourNumberActivity_ViewBinding(CheckoutUseYourNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckoutUseYourNumberActivity_ViewBinding(final CheckoutUseYourNumberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'mPhone' and method 'onPhoneNumberChange'");
    target.mPhone = Utils.castView(view, R.id.edit_phone, "field 'mPhone'", EditText.class);
    phoneEditView = view;
    // Only onTextChanged forwards, and the activity reads the field itself, so the callback
    // arguments go unused.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_pay, "field 'mButtonPay' and method 'onItemClick'");
    target.mButtonPay = Utils.castView(view, R.id.button_pay, "field 'mButtonPay'", Button.class);
    payButtonView = view;
    // Debounced, so a rapid second tap after an accepted one is dropped and onItemClick does not
    // run twice for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutUseYourNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mButtonPay = null;

    ((TextView) phoneEditView).removeTextChangedListener(phoneTextWatcher);
    // Cleared only after removal above, which needs the same watcher instance.
    phoneTextWatcher = null;
    phoneEditView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}

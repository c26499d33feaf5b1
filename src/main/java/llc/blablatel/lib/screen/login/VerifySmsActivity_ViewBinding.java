/*
 * Wires the verification screen's views and handlers by id: it looks up each required view in the
 * given root, stores it in the activity's field, and attaches debounced click listeners and a text
 * watcher that call the activity's annotated methods. The one-argument constructor uses the
 * window's decor view as the root, so it must run after setContentView. unbind undoes all of this
 * once; a second call throws.
 */
package llc.blablatel.lib.screen.login;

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

public class VerifySmsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeat call.
   */
  private llc.blablatel.lib.screen.login.VerifySmsActivity target;

  /**
   * The views are also kept here so unbind can detach listeners after the activity fields are
   * cleared.
   */
  private android.view.View viewResendSms;

  private android.view.View viewSendSms;

  private android.view.View viewEditSmsCode;

  private android.text.TextWatcher viewEditSmsCodeTextWatcher;

  private android.view.View viewEditNumber;

  public VerifySmsActivity_ViewBinding(llc.blablatel.lib.screen.login.VerifySmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifySmsActivity_ViewBinding(final llc.blablatel.lib.screen.login.VerifySmsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, with the quoted description naming the
    // field that failed.
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mTextVerifyLeft = Utils.findRequiredViewAsType(source, R.id.text_verify_left, "field 'mTextVerifyLeft'", TextView.class);
    target.mTextNotGettingCall = Utils.findRequiredViewAsType(source, R.id.text_not_getting_our_call, "field 'mTextNotGettingCall'", TextView.class);
    target.mTextSmsVerifyTimeoutExceeded = Utils.findRequiredViewAsType(source, R.id.text_sms_verify_timeout_exceeded, "field 'mTextSmsVerifyTimeoutExceeded'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_resend_sms, "field 'mButtonResend' and method 'onResend'");
    target.mButtonResend = Utils.castView(view, R.id.button_resend_sms, "field 'mButtonResend'", Button.class);
    viewResendSms = view;
    // Debounced, so a quick double tap reaches onResend once and raises the resend count only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_send_sms, "field 'mButtonSendSms' and method 'onClickSendSms'");
    target.mButtonSendSms = Utils.castView(view, R.id.button_send_sms, "field 'mButtonSendSms'", Button.class);
    viewSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_sms_code, "field 'mEditCode' and method 'onCodeChange'");
    target.mEditCode = Utils.castView(view, R.id.edit_sms_code, "field 'mEditCode'", EditText.class);
    viewEditSmsCode = view;
    // Only onTextChanged forwards, passing the full current text on each change, so the presenter
    // sees every intermediate value, including the empty text left by setText("").
    viewEditSmsCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEditSmsCodeTextWatcher);
    // The edit-number button has a handler but no field, so nothing is stored in the activity for
    // it.
    view = Utils.findRequiredView(source, R.id.button_edit_number, "method 'onClickEditNumber'");
    viewEditNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    llc.blablatel.lib.screen.login.VerifySmsActivity target = this.target;
    // A cleared target marks a second call, which fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPhone = null;
    target.mTextTime = null;
    target.mTextVerifyLeft = null;
    target.mTextNotGettingCall = null;
    target.mTextSmsVerifyTimeoutExceeded = null;
    target.mButtonResend = null;
    target.mButtonSendSms = null;
    target.mEditCode = null;

    // Removing the listeners stops the views from calling into the activity once it is unbound.
    viewResendSms.setOnClickListener(null);
    viewResendSms = null;
    viewSendSms.setOnClickListener(null);
    viewSendSms = null;
    ((TextView) viewEditSmsCode).removeTextChangedListener(viewEditSmsCodeTextWatcher);
    viewEditSmsCodeTextWatcher = null;
    viewEditSmsCode = null;
    viewEditNumber.setOnClickListener(null);
    viewEditNumber = null;
  }
}

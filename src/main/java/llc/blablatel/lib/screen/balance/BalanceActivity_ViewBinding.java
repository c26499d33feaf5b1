/*
 * Binds a BalanceActivity's views to its fields and sends view events to its methods, then undoes
 * all of it on unbind. The constructor looks up each view in the source hierarchy and stores it in
 * the activity. A missing id or a wrong view type throws. It also keeps its own reference to each
 * view that got a listener, so unbind can detach exactly the listeners it attached. Unbind may run
 * only once, and afterwards the binding holds no activity.
 */
package llc.blablatel.lib.screen.balance;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;
import llc.blablatel.lib.widget.EmptyRecyclerView;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  /**
   * Kept only so unbind can clear the click listener; the activity's field for the same view is
   * nulled separately.
   */
  private View logOutButtonView;

  private View receiptCheckBoxView;

  private View receiptEmailView;

  /**
   * The same watcher instance is kept because removeTextChangedListener removes a listener by
   * identity; a new instance would leave the original attached.
   */
  private TextWatcher receiptEmailTextWatcher;

  private View googleSignInButtonView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or every
   * required lookup throws.
   */
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or, for the typed variants, if the view is
    // not of the given class; the quoted string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mTextBalance = Utils.findRequiredViewAsType(source, R.id.text_balance_val, "field 'mTextBalance'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'mLayout'", LinearLayout.class);
    target.mMinPacksLayout = Utils.findRequiredViewAsType(source, R.id.min_packs_layout, "field 'mMinPacksLayout'", ConstraintLayout.class);
    target.mLoginWithGoogleLayout = Utils.findRequiredViewAsType(source, R.id.login_with_google_layout, "field 'mLoginWithGoogleLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_log_out, "field 'mBtnLogOut' and method 'logOut'");
    target.mBtnLogOut = Utils.castView(view, R.id.btn_log_out, "field 'mBtnLogOut'", ImageButton.class);
    logOutButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession after an accepted one,
    // so a double tap calls logOut once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_is_get_receipt, "field 'mCheckBoxIsGetReceipt' and method 'onChangeIsGetReceiptsChange'");
    target.mCheckBoxIsGetReceipt = Utils.castView(view, R.id.checkbox_is_get_receipt, "field 'mCheckBoxIsGetReceipt'", CheckBox.class);
    receiptCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChangeIsGetReceiptsChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_receipt_email, "field 'mEditReceiptEmail' and method 'onChangeReceiptEmail'");
    target.mEditReceiptEmail = Utils.castView(view, R.id.edit_receipt_email, "field 'mEditReceiptEmail'", EditText.class);
    receiptEmailView = view;
    // Only onTextChanged forwards, so the activity receives the full current text on every edit,
    // including text set from code.
    receiptEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeReceiptEmail(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(receiptEmailTextWatcher);
    target.mTextEmailInvalid = Utils.findRequiredViewAsType(source, R.id.text_email_error, "field 'mTextEmailInvalid'", TextView.class);
    // This button has no activity field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.button_sign_in_google, "method 'onClickGoogleSignIn'");
    googleSignInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoogleSignIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // Clearing target on the first call is what makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mTextBalance = null;
    target.mLayout = null;
    target.mMinPacksLayout = null;
    target.mLoginWithGoogleLayout = null;
    target.mBtnLogOut = null;
    target.mCheckBoxIsGetReceipt = null;
    target.mEditReceiptEmail = null;
    target.mTextEmailInvalid = null;

    logOutButtonView.setOnClickListener(null);
    logOutButtonView = null;
    ((CompoundButton) receiptCheckBoxView).setOnCheckedChangeListener(null);
    receiptCheckBoxView = null;
    ((TextView) receiptEmailView).removeTextChangedListener(receiptEmailTextWatcher);
    receiptEmailTextWatcher = null;
    receiptEmailView = null;
    googleSignInButtonView.setOnClickListener(null);
    googleSignInButtonView = null;
  }
}

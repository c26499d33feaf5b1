/*
 * Finds the WebView in the activity's hierarchy and stores it in the activity's field. Unbind
 * clears the field and throws if called a second time. No listeners are attached, so nothing else
 * needs detaching.
 */
package llc.blablatel.lib.screen.balance;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class CheckoutYandexActivity_ViewBinding implements Unbinder {
  private CheckoutYandexActivity target;

  public CheckoutYandexActivity_ViewBinding(CheckoutYandexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckoutYandexActivity_ViewBinding(CheckoutYandexActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType is given WebView.class as the type for this id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutYandexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}

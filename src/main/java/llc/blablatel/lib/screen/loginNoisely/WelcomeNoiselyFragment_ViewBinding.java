/*
 * The constructor finds both required buttons in fragment_welcome_noisely and attaches listeners
 * that forward to onClickSkip and onClickGoogleSignIn; unbind undoes this. ButterKnife.bind in the
 * fragment creates one instance per inflated view.
 */
package llc.blablatel.lib.screen.loginNoisely;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

/**
 * Connects the skip and Google sign-in buttons to WelcomeNoiselyFragment; debounced listeners drop
 * rapid repeat clicks.
 */
public class WelcomeNoiselyFragment_ViewBinding implements Unbinder {
  private WelcomeNoiselyFragment target;

  private View buttonSkipView;

  private View buttonSignInGoogleView;

  @UiThread
  public WelcomeNoiselyFragment_ViewBinding(final WelcomeNoiselyFragment target, View source) {
    this.target = target;

    View view;
    // A layout without button_skip makes findRequiredView throw with the method named in the
    // message, so the fragment fails when its view is created rather than on a click.
    view = Utils.findRequiredView(source, R.id.button_skip, "method 'onClickSkip'");
    buttonSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sign_in_google, "method 'onClickGoogleSignIn'");
    buttonSignInGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoogleSignIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw before it touches the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonSkipView.setOnClickListener(null);
    buttonSkipView = null;
    buttonSignInGoogleView.setOnClickListener(null);
    buttonSignInGoogleView = null;
  }
}

/*
 * Connects FirstRunActivity's sign-up button to onSignUpButtonClick through a debounced click
 * listener. It removes that listener on unbind, which may happen only once.
 */
package llc.blablatel.lib.screen.firstRun;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class FirstRunActivity_ViewBinding implements Unbinder {
  private FirstRunActivity target;

  private View buttonSignupView;

  public FirstRunActivity_ViewBinding(FirstRunActivity activity) {
    // The one-argument form searches the whole window's decor view, so the layout must already be
    // set with setContentView.
    this(activity, activity.getWindow().getDecorView());
  }

  public FirstRunActivity_ViewBinding(final FirstRunActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_signup, "method 'onSignUpButtonClick'");
    buttonSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstRunActivity target = this.target;
    // A repeat unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    buttonSignupView.setOnClickListener(null);
    buttonSignupView = null;
  }
}

/*
 * Connects the go-back button to the fragment's onClickTryTomorrow through a debouncing listener
 * that drops rapid repeat clicks. unbind removes the listener and drops both references, and a
 * second unbind throws.
 */
package llc.blablatel.lib.screen.casino;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class CasinoLimitExceededFragment_ViewBinding implements Unbinder {
  private CasinoLimitExceededFragment target;

  private View buttonGoBackView;

  public CasinoLimitExceededFragment_ViewBinding(final CasinoLimitExceededFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id, so the binding fails at creation
    // rather than on click.
    view = Utils.findRequiredView(source, R.id.button_go_back, "method 'onClickTryTomorrow'");
    buttonGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTryTomorrow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonGoBackView.setOnClickListener(null);
    buttonGoBackView = null;
  }
}

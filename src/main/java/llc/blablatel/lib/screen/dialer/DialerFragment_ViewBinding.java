/*
 * Binds a DialerFragment to its layout: the keyboard view goes into mKeyboard, and debounced taps
 * on the call button call onSubmitClick. unbind clears both and throws if called a second time.
 */
package llc.blablatel.lib.screen.dialer;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;
import llc.blablatel.lib.screen.general.KeyboardView;

public class DialerFragment_ViewBinding implements Unbinder {
  private DialerFragment target;

  /**
   * The call button has no field in the fragment, so the binding keeps it here in order to remove
   * its listener in unbind.
   */
  private View buttonCallView;

  public DialerFragment_ViewBinding(final DialerFragment target, View source) {
    this.target = target;

    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboard'", KeyboardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_call, "method 'onSubmitClick'");
    buttonCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyboard = null;

    buttonCallView.setOnClickListener(null);
    buttonCallView = null;
  }
}

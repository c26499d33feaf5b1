/*
 * Routes clicks on a YesFragment's button_ok to onButtonClick and detaches that listener in
 * unbind.
 */
package llc.blablatel.lib.screen.personalizeAds;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class YesFragment_ViewBinding implements Unbinder {
  private YesFragment target;

  private View okButtonView;

  public YesFragment_ViewBinding(final YesFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no button_ok, and names onButtonClick in the error.
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onButtonClick'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YesFragment target = this.target;
    // Nulling target first makes any later unbind throw instead of touching the released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}

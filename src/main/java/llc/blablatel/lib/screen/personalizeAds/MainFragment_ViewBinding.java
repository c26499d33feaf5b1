/*
 * Attaches click listeners to a MainFragment's yes and no buttons that call onYesClick and
 * onNoClick, and removes them in unbind.
 */
package llc.blablatel.lib.screen.personalizeAds;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Button references are kept only so unbind can clear their listeners.
   */
  private View yesButtonView;

  private View noButtonView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if button_yes is absent from the inflated layout, and the description
    // names the method it was needed for.
    view = Utils.findRequiredView(source, R.id.button_yes, "method 'onYesClick'");
    yesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onYesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_no, "method 'onNoClick'");
    noButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws because target is already null; listeners are removed and references
    // dropped only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    yesButtonView.setOnClickListener(null);
    yesButtonView = null;
    noButtonView.setOnClickListener(null);
    noButtonView = null;
  }
}

/*
 * Binds the two buttons of fragment_skip_noisely to SkipNoiselyFragment: the constructor looks up
 * each required view and sets a debounced listener that calls the matching click method, and
 * unbind removes both listeners.
 */
package llc.blablatel.lib.screen.loginNoisely;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class SkipNoiselyFragment_ViewBinding implements Unbinder {
  private SkipNoiselyFragment target;

  private View buttonGoBackView;

  private View buttonSkipView;

  @UiThread
  public SkipNoiselyFragment_ViewBinding(final SkipNoiselyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the method in the
    // message, so the failure shows when the view is bound.
    view = Utils.findRequiredView(source, R.id.button_go_back, "method 'onClickBack'");
    buttonGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_skip, "method 'onClickSkip'");
    buttonSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw before it touches the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonGoBackView.setOnClickListener(null);
    buttonGoBackView = null;
    buttonSkipView.setOnClickListener(null);
    buttonSkipView = null;
  }
}

/*
 * Wires a calls fragment to its layout. The constructor finds the recycler view, empty view and
 * coordinator layout by id, stores them in the fragment's fields, and hooks the dialer button to
 * onDialerClick through a debouncing listener. unbind reverses all of this once, clearing the
 * fields and the click listener.
 */
package llc.blablatel.lib.screen.calls;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;
import llc.blablatel.lib.widget.EmptyRecyclerView;

public class CallsFragment_ViewBinding implements Unbinder {
  private CallsFragment target;

  private View buttonDialerView;

  /**
   * Each required lookup throws if its id is absent from the source view, so the layout must
   * contain all four ids.
   */
  public CallsFragment_ViewBinding(final CallsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.button_dialer, "method 'onDialerClick'");
    buttonDialerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallsFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mCoordinatorLayout = null;

    buttonDialerView.setOnClickListener(null);
    buttonDialerView = null;
  }
}

/*
 * Connects ContactsFragment's annotated fields and click handlers to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id and fails as soon as
 * a required one is missing. It keeps the two clickable views so their listeners can be removed
 * later.
 */
package llc.blablatel.lib.screen.contacts;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;
import llc.blablatel.lib.widget.EmptyRecyclerView;

public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ContactsFragment target;

  private View mButtonPermissionView;

  private View mDialerButtonView;

  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    View view;
    view = Utils.findRequiredView(source, R.id.button_ask_permission, "field 'mButtonPermission' and method 'onAskPermissionClick'");
    target.mButtonPermission = Utils.castView(view, R.id.button_ask_permission, "field 'mButtonPermission'", Button.class);
    mButtonPermissionView = view;
    // Debouncing listeners ignore further clicks until the main thread has handled the first, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskPermissionClick();
      }
    });
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.button_dialer, "method 'onDialerClick'");
    mDialerButtonView = view;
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
    ContactsFragment target = this.target;
    // A second unbind throws instead of passing silently; clearing target first is what makes this
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mButtonPermission = null;
    target.mCoordinatorLayout = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    mButtonPermissionView.setOnClickListener(null);
    mButtonPermissionView = null;
    mDialerButtonView.setOnClickListener(null);
    mDialerButtonView = null;
  }
}

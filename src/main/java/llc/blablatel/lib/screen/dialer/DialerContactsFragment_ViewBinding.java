/*
 * Binds a DialerContactsFragment to its layout. The constructor looks up the recycler and empty
 * views by id, stores them in the fragment's fields, and sends taps on the empty view to
 * onClickEmptyRecycler. unbind reverses all of this and may be called only once per binding.
 */
package llc.blablatel.lib.screen.dialer;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;
import llc.blablatel.lib.widget.EmptyRecyclerView;

public class DialerContactsFragment_ViewBinding implements Unbinder {
  private DialerContactsFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still detach the click listener after
   * the fragment's references are cleared.
   */
  private View emptyView;

  public DialerContactsFragment_ViewBinding(final DialerContactsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClickEmptyRecycler'");
    target.mEmptyView = view;
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmptyRecycler();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialerContactsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}

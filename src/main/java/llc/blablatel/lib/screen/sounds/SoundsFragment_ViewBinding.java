/*
 * Finds the three views SoundsFragment marks with @BindView in the inflated layout and assigns
 * them to its fields; unbind sets them back to null. Each lookup is required, so a layout missing
 * one of the ids fails when it is bound.
 */
package llc.blablatel.lib.screen.sounds;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;
import llc.blablatel.lib.widget.EmptyRecyclerView;

public class SoundsFragment_ViewBinding implements Unbinder {
  private SoundsFragment target;

  public SoundsFragment_ViewBinding(SoundsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sounds_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundsFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mLayout = null;
  }
}

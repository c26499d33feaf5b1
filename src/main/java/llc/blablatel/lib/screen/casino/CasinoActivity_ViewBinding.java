/*
 * Fills the casino activity's toolbar and layout fields from its view tree. The one-argument
 * constructor searches the window's decor view, and unbind clears both fields once, throwing if
 * called again.
 */
package llc.blablatel.lib.screen.casino;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class CasinoActivity_ViewBinding implements Unbinder {
  private CasinoActivity target;

  public CasinoActivity_ViewBinding(CasinoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CasinoActivity_ViewBinding(CasinoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.casino_layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CasinoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLayout = null;
  }
}

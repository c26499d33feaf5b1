/*
 * Finds the activity's toolbar and constraint layout and stores them in its fields, then clears
 * both in unbind. Both views are required: a layout without either id makes the constructor throw.
 */
package llc.blablatel.lib.screen.sounds;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class SoundsActivity_ViewBinding implements Unbinder {

	private SoundsActivity target;

	public SoundsActivity_ViewBinding(SoundsActivity target) {
		// With only an activity, lookups start from the window's decor view, so setContentView
		// must already have run.
		this(target, target.getWindow().getDecorView());
	}

	public SoundsActivity_ViewBinding(SoundsActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SoundsActivity target = this.target;
		// After the first unbind target is null, so a second call throws.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mConstraintLayout = null;
	}
}

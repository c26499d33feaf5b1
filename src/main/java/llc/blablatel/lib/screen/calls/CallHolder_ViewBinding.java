/*
 * Attaches CallHolder's five view fields to the views looked up by id in a row. A lookup fails,
 * with the quoted field name in the error, when a view is missing or of another type. unbind
 * clears the fields; a second unbind throws because target is already null.
 */
package llc.blablatel.lib.screen.calls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class CallHolder_ViewBinding implements Unbinder {
  private CallHolder target;

  public CallHolder_ViewBinding(CallHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSound = Utils.findRequiredViewAsType(source, R.id.sound, "field 'mSound'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mCallTime = Utils.findRequiredViewAsType(source, R.id.call_time, "field 'mCallTime'", TextView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer refers to the holder.
    this.target = null;

    target.mTitle = null;
    target.mSound = null;
    target.mDate = null;
    target.mCallTime = null;
    target.mPhoto = null;
  }
}

/*
 * Attaches MinPackHolder's eight view fields to the views found by id in a row, and clears them
 * again. The constructor looks up each view with Utils.findRequiredViewAsType, which fails when a
 * view is absent or of another type and puts the quoted field name into the error. unbind nulls
 * every field and the stored target.
 */
package llc.blablatel.lib.screen.balance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class MinPackHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder the fields were written into. It is null after unbind, which is how a
   * second unbind is detected.
   */
  private MinPackHolder target;

  public MinPackHolder_ViewBinding(MinPackHolder target, View source) {
    this.target = target;

    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", TextView.class);
    target.mTextLocalPrice = Utils.findRequiredViewAsType(source, R.id.text_local_price, "field 'mTextLocalPrice'", TextView.class);
    target.mTextMin = Utils.findRequiredViewAsType(source, R.id.text_min, "field 'mTextMin'", TextView.class);
    target.mTextGiftMinutes = Utils.findRequiredViewAsType(source, R.id.text_gift_minutes, "field 'mTextGiftMinutes'", TextView.class);
    target.mTextGiftEur = Utils.findRequiredViewAsType(source, R.id.text_gift_eur, "field 'mTextGiftEur'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mLayoutText = Utils.findRequiredViewAsType(source, R.id.layout_text, "field 'mLayoutText'", ConstraintLayout.class);
    target.mLayoutBestSeller = Utils.findRequiredViewAsType(source, R.id.layout_best_seller, "field 'mLayoutBestSeller'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinPackHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer refers to the holder.
    this.target = null;

    target.mTextPrice = null;
    target.mTextLocalPrice = null;
    target.mTextMin = null;
    target.mTextGiftMinutes = null;
    target.mTextGiftEur = null;
    target.mTextTitle = null;
    target.mLayoutText = null;
    target.mLayoutBestSeller = null;
  }
}

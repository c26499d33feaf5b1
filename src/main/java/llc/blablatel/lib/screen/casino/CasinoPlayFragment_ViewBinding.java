/*
 * Connects CasinoPlayFragment's layout to its fields and click methods. The constructor finds each
 * required view in the inflated layout, casts it and stores it on the fragment. It also attaches
 * click listeners that call onClickAdvertising and executePlayRequest. unbind reverses all of this
 * and may run only once; after it, the fragment's view fields are null.
 */
package llc.blablatel.lib.screen.casino;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

import pl.droidsonroids.gif.GifImageView;

public class CasinoPlayFragment_ViewBinding implements Unbinder {
  private CasinoPlayFragment target;

  /**
   * Kept so that unbind can detach the advertising button's listener after the fragment's own
   * field has been cleared.
   */
  private View mAdvertisingView;

  private View mImageGifView;

  public CasinoPlayFragment_ViewBinding(final CasinoPlayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.button_advertising, "field 'mButtonAdvertising' and method 'onClickAdvertising'");
    target.mButtonAdvertising = Utils.castView(view, R.id.button_advertising, "field 'mButtonAdvertising'", Button.class);
    mAdvertisingView = view;
    // The debouncing listener drops repeated taps, so a quick double tap does not send two
    // advertising or play actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdvertising();
      }
    });
    target.mTextCurrentBalance = Utils.findRequiredViewAsType(source, R.id.text_current_balance, "field 'mTextCurrentBalance'", TextView.class);
    target.mTextSeconds = Utils.findRequiredViewAsType(source, R.id.text_seconds, "field 'mTextSeconds'", TextView.class);
    target.mTextPush = Utils.findRequiredViewAsType(source, R.id.text_push, "field 'mTextPush'", TextView.class);
    target.mTextDigit1 = Utils.findRequiredViewAsType(source, R.id.text_digit_1, "field 'mTextDigit1'", TextView.class);
    target.mTextDigit2 = Utils.findRequiredViewAsType(source, R.id.text_digit_2, "field 'mTextDigit2'", TextView.class);
    // The image is the play control: tapping it starts the play request rather than the
    // advertising button doing so.
    view = Utils.findRequiredView(source, R.id.image_gif, "field 'mImageGif' and method 'executePlayRequest'");
    target.mImageGif = Utils.castView(view, R.id.image_gif, "field 'mImageGif'", GifImageView.class);
    mImageGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.executePlayRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CasinoPlayFragment target = this.target;
    // The target is taken and cleared first, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonAdvertising = null;
    target.mTextCurrentBalance = null;
    target.mTextSeconds = null;
    target.mTextPush = null;
    target.mTextDigit1 = null;
    target.mTextDigit2 = null;
    target.mImageGif = null;

    // Listeners are removed so the detached views can no longer call back into the fragment.
    mAdvertisingView.setOnClickListener(null);
    mAdvertisingView = null;
    mImageGifView.setOnClickListener(null);
    mImageGifView = null;
  }
}

/*
 * Connects CasinoSecondsAddedFragment's layout to its fields and click methods. The constructor
 * looks up each required view, stores it on the fragment and routes the play-again and go-back
 * buttons to onClickPlayAgain and onClickGoBack. unbind clears the fields and listeners and may
 * run only once.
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

public class CasinoSecondsAddedFragment_ViewBinding implements Unbinder {
  private CasinoSecondsAddedFragment target;

  /**
   * Held so that unbind can remove the play-again listener; mBackView serves the same role for go
   * back.
   */
  private View mPlayAgainView;

  private View mBackView;

  public CasinoSecondsAddedFragment_ViewBinding(final CasinoSecondsAddedFragment target,
      View source) {
    this.target = target;

    View view;
    // Every id must exist in both layouts the fragment may inflate, since each lookup throws if
    // its view is missing.
    target.mTextSecondsAdded = Utils.findRequiredViewAsType(source, R.id.text_seconds_added, "field 'mTextSecondsAdded'", TextView.class);
    target.mTextSecondsLeft = Utils.findRequiredViewAsType(source, R.id.text_seconds_left, "field 'mTextSecondsLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_play_again, "field 'mButtonPlayAgain' and method 'onClickPlayAgain'");
    target.mButtonPlayAgain = Utils.castView(view, R.id.button_play_again, "field 'mButtonPlayAgain'", Button.class);
    mPlayAgainView = view;
    // Repeated taps are dropped, so play again is not started twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_go_back, "field 'mButtonBack' and method 'onClickGoBack'");
    target.mButtonBack = Utils.castView(view, R.id.button_go_back, "field 'mButtonBack'", Button.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoBack();
      }
    });
    target.mImageGif = Utils.findRequiredViewAsType(source, R.id.image_gif, "field 'mImageGif'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CasinoSecondsAddedFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextSecondsAdded = null;
    target.mTextSecondsLeft = null;
    target.mButtonPlayAgain = null;
    target.mButtonBack = null;
    // Nulling these fields is what the fragment's delayed posts check before touching a view.
    target.mImageGif = null;

    // Removing the listeners stops destroyed views from calling into the fragment.
    mPlayAgainView.setOnClickListener(null);
    mPlayAgainView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}

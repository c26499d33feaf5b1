/*
 * Connects the call screen's views to its fields and input handlers. Each required view is found
 * by id under the root, cast and stored on the activity. The toggles and buttons get listeners
 * that forward to the activity's methods. unbind reverses this once, clearing fields and
 * listeners; a second call throws.
 */
package llc.blablatel.lib.screen.currentCall;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class CurrentCallActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private CurrentCallActivity target;

  /**
   * Kept so unbind can remove the listeners attached in the constructor.
   */
  private View toggleSpeakerView;
  private View toggleMuteView;
  private View volumeDownView;
  private View volumeUpView;
  private View hangupView;
  private View toggleDtmfView;

  /**
   * Uses the window's decor view as root, so any view in the activity's window can be found.
   */
  public CurrentCallActivity_ViewBinding(CurrentCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrentCallActivity_ViewBinding(final CurrentCallActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that error.
    target.mTextState = Utils.findRequiredViewAsType(source, R.id.text_call_state, "field 'mTextState'", TextView.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    target.mTextContact = Utils.findRequiredViewAsType(source, R.id.text_contact, "field 'mTextContact'", TextView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
    // For views with handlers, lookup and cast are separate steps, so the error message can name
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_toggle_speaker, "field 'mToggleSpeaker' and method 'onSpeakerClick'");
    target.mToggleSpeaker = Utils.castView(view, R.id.btn_toggle_speaker, "field 'mToggleSpeaker'", ToggleButton.class);
    toggleSpeakerView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSpeakerClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toggle_mute, "field 'mToggleMute' and method 'onMuteClick'");
    target.mToggleMute = Utils.castView(view, R.id.btn_toggle_mute, "field 'mToggleMute'", ToggleButton.class);
    toggleMuteView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // As with the speaker toggle, any change of the checked state, by tap or by code, posts a
        // mute event.
        target.onMuteClick(p1);
      }
    });
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_volume_down, "field 'mButtonVolumeDown' and method 'onClickVolumeDown'");
    target.mButtonVolumeDown = Utils.castView(view, R.id.btn_volume_down, "field 'mButtonVolumeDown'", ImageButton.class);
    volumeDownView = view;
    // The debouncing listener drops further clicks that arrive before the previous click's reset
    // runs on the main thread, so a double tap makes one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVolumeDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume_up, "field 'mButtonVolumeUp' and method 'onClickVolumeUp'");
    target.mButtonVolumeUp = Utils.castView(view, R.id.btn_volume_up, "field 'mButtonVolumeUp'", ImageButton.class);
    volumeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVolumeUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hangup, "field 'mButtonHangup' and method 'hangup'");
    target.mButtonHangup = Utils.castView(view, R.id.btn_hangup, "field 'mButtonHangup'", ImageButton.class);
    hangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reached only through the debounce, on top of hangup's own disabling of the button.
        target.hangup();
      }
    });
    target.mLayoutVolume = Utils.findRequiredViewAsType(source, R.id.layout_volume, "field 'mLayoutVolume'", ConstraintLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_toggle_dtmf, "field 'mToggleDtmf' and method 'dialer'");
    target.mToggleDtmf = Utils.castView(view, R.id.btn_toggle_dtmf, "field 'mToggleDtmf'", ToggleButton.class);
    toggleDtmfView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Drives dialer(), which shows or hides the dialer panel.
        target.dialer(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and nulled before anything else, so a repeated call throws instead of
    // clearing twice.
    CurrentCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping view references and listeners releases the activity's hold on the view tree and the
    // views' hold on the activity.
    target.mTextState = null;
    target.mTextPhone = null;
    target.mTextContact = null;
    target.mPhoto = null;
    target.mToggleSpeaker = null;
    target.mToggleMute = null;
    target.mTextTime = null;
    target.mButtonVolumeDown = null;
    target.mButtonVolumeUp = null;
    target.mButtonHangup = null;
    target.mLayoutVolume = null;
    target.mConstraintLayout = null;
    target.mToggleDtmf = null;

    ((CompoundButton) toggleSpeakerView).setOnCheckedChangeListener(null);
    toggleSpeakerView = null;
    ((CompoundButton) toggleMuteView).setOnCheckedChangeListener(null);
    toggleMuteView = null;
    volumeDownView.setOnClickListener(null);
    volumeDownView = null;
    volumeUpView.setOnClickListener(null);
    volumeUpView = null;
    hangupView.setOnClickListener(null);
    hangupView = null;
    ((CompoundButton) toggleDtmfView).setOnCheckedChangeListener(null);
    toggleDtmfView = null;
  }
}

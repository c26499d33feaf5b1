/*
 * Wires a MainActivity's views and handlers to its layout, then undoes that wiring. The
 * constructor looks up each required view by id under a source view and stores it in the
 * activity's fields. It also attaches listeners that forward switch changes and clicks to the
 * activity's handler methods, and keeps its own reference to each of the four views that got a
 * listener. unbind must follow a completed binding; it nulls the fields and detaches the
 * listeners, and a second call throws.
 */
package llc.blablatel.lib.screen.main;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import llc.blablatel.lib.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Only views that carry a listener are kept here, so unbind can detach them; views that only
   * fill a field need no reference of their own.
   */
  private View switchHideNumView;

  private View layoutHideNumView;

  private View layoutMinsView;

  private View layoutCasinoView;

  /**
   * Binds against the window's decor view, so each id is searched across the whole window; the
   * activity's content must already be set or the required lookups throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTextMinutes = Utils.findRequiredViewAsType(source, R.id.text_minutes, "field 'mTextMinutes'", TextView.class);
    target.mTextMinutes_0 = Utils.findRequiredViewAsType(source, R.id.text_minutes_0, "field 'mTextMinutes_0'", TextView.class);
    target.mTextAddFunds = Utils.findRequiredViewAsType(source, R.id.text_add_funds, "field 'mTextAddFunds'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.mCasinoSecs = Utils.findRequiredViewAsType(source, R.id.casino_secs, "field 'mCasinoSecs'", TextView.class);
    View view;
    // The switch is fetched once as a plain View so the same object can be cast into the typed
    // field and also given the checked-change listener; the description names both uses in the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.switch_hide_num, "field 'mSwitchHideMyNum' and method 'onSwitchChange'");
    target.mSwitchHideMyNum = Utils.castView(view, R.id.switch_hide_num, "field 'mSwitchHideMyNum'", SwitchCompat.class);
    switchHideNumView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSwitchChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hide_num, "field 'mLayoutHideMyNum' and method 'onClickLayoutHideNum'");
    target.mLayoutHideMyNum = Utils.castView(view, R.id.layout_hide_num, "field 'mLayoutHideMyNum'", ConstraintLayout.class);
    layoutHideNumView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a rapid double tap reaches onClickLayoutHideNum once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLayoutHideNum();
      }
    });
    // This layout has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.layout_mins, "method 'onClickBalance'");
    layoutMinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_casino, "method 'onClickCasino'");
    layoutCasinoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCasino();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTextMinutes = null;
    target.mTextMinutes_0 = null;
    target.mTextAddFunds = null;
    target.pager = null;
    target.tabLayout = null;
    target.mCasinoSecs = null;
    target.mSwitchHideMyNum = null;
    target.mLayoutHideMyNum = null;

    ((CompoundButton) switchHideNumView).setOnCheckedChangeListener(null);
    switchHideNumView = null;
    layoutHideNumView.setOnClickListener(null);
    layoutHideNumView = null;
    layoutMinsView.setOnClickListener(null);
    layoutMinsView = null;
    layoutCasinoView.setOnClickListener(null);
    layoutCasinoView = null;
  }
}

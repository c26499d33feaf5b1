/*
 * Keeps the activity's mMinPack field across activity recreation by writing it into the
 * saved-state Bundle as a Serializable and reading it back. save writes after the parent injector
 * has saved its state, while restore reads before handing on to the parent. A null bundle restores
 * nothing.
 */
package llc.blablatel.lib.screen.balance;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

import llc.blablatel.lib.data.model.MinPack;

public class BalanceActivity$$Icepick<T extends BalanceActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("llc.blablatel.lib.screen.balance.BalanceActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mMinPack = (MinPack) H.getSerializable(state, "mMinPack");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mMinPack", target.mMinPack);
  }
}

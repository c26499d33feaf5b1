/*
 * Saves and restores MainActivity's two @State search strings to and from the instance-state
 * Bundle through Icepick's helper. Restore does nothing when the Bundle is null, as on a first
 * launch. Save and restore must use the same key strings, or a restored field comes back empty.
 */
package llc.blablatel.lib.screen.main;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainActivity$$Icepick<T extends MainActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("llc.blablatel.lib.screen.main.MainActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mSearchQuery = H.getString(state, "mSearchQuery");
    target.mSoundSearchQuery = H.getString(state, "mSoundSearchQuery");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mSearchQuery", target.mSearchQuery);
    H.putString(state, "mSoundSearchQuery", target.mSoundSearchQuery);
  }
}

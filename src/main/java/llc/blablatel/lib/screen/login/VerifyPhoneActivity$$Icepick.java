/*
 * Saves and restores the activity's two state fields in a Bundle for the Icepick library. The
 * helper prefixes each key, which is the field name, with this class's name. Restore does nothing
 * for a null bundle. Both directions also run the superclass injector so that inherited state is
 * handled too.
 */
package llc.blablatel.lib.screen.login;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhoneActivity$$Icepick<T extends VerifyPhoneActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("llc.blablatel.lib.screen.login.VerifyPhoneActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mCountryTitle = HELPER.getString(state, "mCountryTitle");
    target.mVerifyType = HELPER.getString(state, "mVerifyType");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putString(state, "mCountryTitle", target.mCountryTitle);
    HELPER.putString(state, "mVerifyType", target.mVerifyType);
  }
}

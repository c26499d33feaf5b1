/*
 * Copies the screen's @State fields (verify type, remaining seconds, resend count and the
 * retriever flag) into a Bundle and back, with keys prefixed by the helper's class-name string. A
 * null bundle, as on a first launch, leaves the fields at their initial values.
 */
package llc.blablatel.lib.screen.login;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VerifySmsActivity$$Icepick<T extends llc.blablatel.lib.screen.login.VerifySmsActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H =
      new Injector.Helper("llc.blablatel.lib.screen.login.VerifySmsActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // Restore reads the fields before calling super, while save calls super first; each key must
    // match the one save writes.
    target.mVerifyType = H.getString(state, "mVerifyType");
    target.mSeconds = H.getInt(state, "mSeconds");
    target.mResendCount = H.getInt(state, "mResendCount");
    target.mIsSmsRetriever = H.getBoolean(state, "mIsSmsRetriever");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mVerifyType", target.mVerifyType);
    H.putInt(state, "mSeconds", target.mSeconds);
    H.putInt(state, "mResendCount", target.mResendCount);
    H.putBoolean(state, "mIsSmsRetriever", target.mIsSmsRetriever);
  }
}

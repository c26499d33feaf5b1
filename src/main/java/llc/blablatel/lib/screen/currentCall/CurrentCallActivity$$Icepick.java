/*
 * Saves the activity's dialer-shown flag into a Bundle and reads it back, through a helper set up
 * with this class's name as key prefix. Restore does nothing for a null bundle and sets the flag
 * before the parent restore runs. Save calls the parent first.
 */
package llc.blablatel.lib.screen.currentCall;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CurrentCallActivity$$Icepick<T extends llc.blablatel.lib.screen.currentCall.CurrentCallActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("llc.blablatel.lib.screen.currentCall.CurrentCallActivity$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        if (state == null) {
            return;
        }
        target.mIsDialerShown = H.getBoolean(state, "mIsDialerShown");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putBoolean(state, "mIsDialerShown", target.mIsDialerShown);
    }
}

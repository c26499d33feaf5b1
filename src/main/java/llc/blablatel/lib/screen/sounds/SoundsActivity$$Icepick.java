/*
 * Saves and restores the activity's mCall field in a Bundle under the key "mCall" as a
 * Serializable, chaining to the parent injector for any other state.
 */
package llc.blablatel.lib.screen.sounds;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

import llc.blablatel.lib.data.model.CurrentCall;

public class SoundsActivity$$Icepick<T extends SoundsActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper helper = new Injector.Helper("llc.blablatel.lib.screen.sounds.SoundsActivity$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        // Without a saved state, as on a first launch, mCall keeps its value from construction.
        if (state == null) {
            return;
        }
        target.mCall = (CurrentCall) helper.getSerializable(state, "mCall");
        // The parent restore runs after this class's own field; save calls the parent first.
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        helper.putSerializable(state, "mCall", target.mCall);
    }
}

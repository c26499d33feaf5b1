/*
 * Finds the header row's TextView and stores it in the holder's field, and clears that field again
 * on unbind. The stored target is the state that lets unbind run exactly once.
 */
package llc.blablatel.lib.screen.sounds;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class SoundHeaderHolder_ViewBinding implements Unbinder {

    private SoundHeaderHolder target;

    public SoundHeaderHolder_ViewBinding(SoundHeaderHolder target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'mHeader'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundHeaderHolder target = this.target;
        // A second unbind throws rather than silently passing, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeader = null;
    }
}

/*
 * Looks up the four views of a sound row and stores them in the holder's fields, then nulls them
 * all again in unbind. Each lookup throws when its view is missing from the layout, so the row
 * layout must contain all four ids.
 */
package llc.blablatel.lib.screen.sounds;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class SoundHolder_ViewBinding implements Unbinder {

    private SoundHolder target;

    /**
     * Any missing id fails here, at holder creation, not later in bind.
     */
    public SoundHolder_ViewBinding(SoundHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mImageState = Utils.findRequiredViewAsType(source, R.id.image_play_state, "field 'mImageState'", ImageView.class);
        target.mBtnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'mBtnCall'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundHolder target = this.target;
        // Clearing target first makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mImage = null;
        target.mImageState = null;
        target.mBtnCall = null;
    }
}

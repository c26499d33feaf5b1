/*
 * Connects ContactHolder to its row layout. It finds the row's views by id and assigns them to the
 * holder's fields, and unbind sets those fields back to null. The four views other than the
 * character view are required, and lookups for them throw when the view is absent.
 */
package llc.blablatel.lib.screen.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class ContactHolder_ViewBinding implements Unbinder {
    private ContactHolder target;

    public ContactHolder_ViewBinding(final ContactHolder target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        target.mPhoneSecond = Utils.findRequiredViewAsType(source, R.id.phone_second, "field 'mPhoneSecond'", TextView.class);
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
        // An optional lookup leaves mCharacter null when the layout has no character view, which
        // is why bind checks it for null.
        target.mCharacter = Utils.findOptionalViewAsType(source, R.id.character, "field 'mCharacter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactHolder target = this.target;
        // A second unbind throws, so each binding is cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mName = null;
        target.mPhone = null;
        target.mPhoneSecond = null;
        target.mPhoto = null;
        target.mCharacter = null;
    }
}

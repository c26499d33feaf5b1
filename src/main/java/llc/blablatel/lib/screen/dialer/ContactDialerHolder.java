/*
 * Dialer version of the contact row. It highlights the typed text in the name, first with the base
 * matching and then, if that fails, with T9 digit-to-letter matching.
 */
package llc.blablatel.lib.screen.dialer;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import llc.blablatel.lib.screen.contacts.ContactHolder;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.T9Search;

public class ContactDialerHolder extends ContactHolder {
    @Override
    protected @Nullable Boolean bindSpanName(@NonNull String name, @Nullable String searchText) {
        // The base match wins; the T9 search runs only when the base class found nothing to
        // highlight.
        if (super.bindSpanName(name, searchText))
            return true;

        T9Search digitSearch = T9Search.getInstance();
        // A non-null result is the part of the name that matched the digits and is used as the
        // highlight pattern.
        String pattern = digitSearch.doSearch(searchText, name);
        if (pattern != null) {
            SpannableString searchSpan = Helper.getSearchSpan(name, pattern);
            // mSpan is set even when Helper returns null, but the name text changes only for a
            // non-null span.
            mSpan = searchSpan;
            if (searchSpan != null) {
                mName.setText(searchSpan);
                return true;
            }
        }

        return false;
    }


    public ContactDialerHolder(@NonNull View itemView, int viewType) {
        super(itemView, viewType);
    }
}

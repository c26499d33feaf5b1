/*
 * Lets a fragment supply the view a snackbar attaches to, or null.
 */
package llc.blablatel.lib.screen.main;

import android.view.View;

import androidx.annotation.Nullable;

public interface MainViewFragment {
    @Nullable
    View getLayoutForSnackbar();
}

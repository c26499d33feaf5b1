/*
 * Contract for showing a progress indicator with an optional message, and for hiding it again.
 */
package llc.blablatel.lib.screen.general;

import androidx.annotation.Nullable;

public interface LoadingView {
    void showLoading(@Nullable String message);
    void hideLoading();
}

/*
 * Contract that fragments use to drive their host casino activity; finish and onBackPressed match
 * Activity methods, so an activity meets them without extra code.
 */
package llc.blablatel.lib.screen.casino;

import llc.blablatel.lib.screen.general.LoadingView;

public interface CasinoActivityInterface extends LoadingView {

    void showError(String message);
    void startPlay();
    void showAdvertising();
    void advertisingFinished();
    void finish();
    void onBackPressed();
}

/*
 * Operations CasinoPlayPresenter calls on the play screen: loading state, starting play, results,
 * errors, and balance and play requests.
 */
package llc.blablatel.lib.screen.casino;

import llc.blablatel.lib.data.api.ResponseCasinoPlay;
import llc.blablatel.lib.screen.general.LoadingView;

public interface CasinoPlayView extends LoadingView {
    void startPlay();
    void playRequestFinished(ResponseCasinoPlay casinoPlayResponse);
    void showError(String err);
    void executePlayRequest();
    void executeGetBalanceRequest();
    void updateBalance();
}

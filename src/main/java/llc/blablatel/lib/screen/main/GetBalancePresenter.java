/*
 * Receives the User result of a finished balance request.
 */
package llc.blablatel.lib.screen.main;

import llc.blablatel.lib.data.model.User;

public interface GetBalancePresenter {
    void getBalanceRequestFinished(User result);
}

/*
 * Receives the result of the log-out request from LogOutCallbacks.
 */
package llc.blablatel.lib.screen.loginNoisely;

import llc.blablatel.lib.data.api.Response;

public interface LogOutPresenterInterface {

    void logOutRequestFinished(Response response);
}

/*
 * Callback through which the service receives the init-call request's server response.
 */
package llc.blablatel.lib.components.calls;

import llc.blablatel.lib.data.api.ResponseInitCall;

public interface ICallService {
    void initCallRequestFinished(ResponseInitCall response);
}

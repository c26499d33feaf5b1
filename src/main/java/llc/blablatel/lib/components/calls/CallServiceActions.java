/*
 * Lets bound clients read the call the service is currently handling.
 */
package llc.blablatel.lib.components.calls;

import llc.blablatel.lib.data.model.CurrentCall;

public interface CallServiceActions {
    public CurrentCall getCurrentCall();
}

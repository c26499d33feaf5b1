/*
 * Callbacks a calls screen implements so its presenter can start the calls request and receive the
 * resulting list.
 */
package llc.blablatel.lib.screen.calls;

import java.util.List;

import llc.blablatel.lib.data.model.Call;
import llc.blablatel.lib.screen.general.LoadingView;

public interface CallsView extends LoadingView {

    void executeCallsRequest();

    void callsListRequestFinished(List<Call> callsList);
}

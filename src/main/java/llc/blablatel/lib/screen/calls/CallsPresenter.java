/*
 * Drives a calls screen through its view: init asks the view to start the calls request, and the
 * finished list is handed back after the loading indicator is hidden.
 */
package llc.blablatel.lib.screen.calls;

import androidx.annotation.NonNull;

import java.util.List;

import llc.blablatel.lib.data.model.Call;

public class CallsPresenter {
    private final CallsView mView;

    public CallsPresenter(@NonNull CallsView view) {
        mView = view;
    }

    public void init() {
        mView.executeCallsRequest();
    }

    public void callsListRequestFinished(List<Call> callsList) {
        mView.hideLoading();
        mView.callsListRequestFinished(callsList);
    }
}

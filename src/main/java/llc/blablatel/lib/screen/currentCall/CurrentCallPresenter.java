/*
 * Reads the view's launching action on init and asks the view to hang up when it equals the call
 * service's hangup action; a null action does nothing.
 */
package llc.blablatel.lib.screen.currentCall;

import androidx.annotation.NonNull;

import llc.blablatel.lib.components.calls.CallService;

public class CurrentCallPresenter {
    private final CurrentCallView mView;

    public CurrentCallPresenter(@NonNull CurrentCallView view) {
        mView = view;
    }

    public void init() {
        String action = mView.getAction();
        if (action != null) {
            if (action.equals(CallService.ACTION_HANGUP)) {
                mView.hangup();
            }
        }
    }
}

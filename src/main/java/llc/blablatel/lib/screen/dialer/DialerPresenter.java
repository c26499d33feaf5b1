/*
 * Presenter for the dialer screen. init requests permission only when the view lacks it, and a
 * pending message saved by another screen is shown once. Back presses choose between hiding the
 * dialer and finishing the activity.
 */
package llc.blablatel.lib.screen.dialer;

import androidx.annotation.NonNull;

import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.widget.popup.PopupDto;
import llc.blablatel.lib.widget.popup.PopupPresenter;

public class DialerPresenter implements PopupPresenter {
    private final DialerView mView;

    public DialerPresenter(@NonNull DialerView dialerView) {
        mView = dialerView;
    }


    @Override
    public void requestPermission() {
        if (!mView.checkPermission()) {
            mView.requestPermission();
        }
    }

    public void showMessageFromOtherActivity() {
        PopupDto messageFromOtherActivity = PreferenceUtils.getMessageFromOtherActivity();

        if (messageFromOtherActivity != null) {
            // Cleared before showing, so the same message is not shown again on the next call.
            PreferenceUtils.saveMessageFromOtherActivity(null); // clear
            mView.showMessage(messageFromOtherActivity);
        }
    }

    public void init() {
        requestPermission();
    }

    public void onBackPressed() {
        if (mView.isDialerVisible()) {
            // With the dialer open and no items, the activity finishes with a delay; with items,
            // only the dialer is hidden.
            if (mView.getItemCount() == 0) {
                mView.finishActivity(true);
            } else {
                mView.hideDialer();
            }
        } else {
            mView.finishActivity(false);
        }
    }
}

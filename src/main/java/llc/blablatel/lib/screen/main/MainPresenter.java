/*
 * Drives the main screen's sign-in, balance, permission and pending-message logic, reading and
 * writing preferences and telling a MainView what to show. init starts a sign-in and checks
 * permissions. The sign-in result comes back through signInRequestFinished, which stores the
 * account details, applies the balance through getBalanceRequestFinished and may ask for a fresh
 * balance or an FCM token. A message left by another screen and the advertising flag are both
 * cleared in preferences as they are shown.
 */
package llc.blablatel.lib.screen.main;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.components.Balance;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.model.User;
import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.widget.popup.PopupDto;
import llc.blablatel.lib.widget.popup.PopupPresenter;

public class MainPresenter implements GetBalancePresenter, PopupPresenter {
    private final MainView mView;

    public MainPresenter(@NonNull MainView view) {
        mView = view;
    }

    public void init() {
        mView.executeSignInRequest();
        requestPermission();
    }

    /**
     * Only a positive status triggers a new sign-in and a sounds refresh; zero and negative values
     * are ignored.
     */
    public void networkStateChange(int networkStatus) {
        if (networkStatus > 0) {
            mView.executeSignInRequest();
            mView.updateSoundsFragment();
        }
    }

    public void showMessageFromOtherActivity() {
        PopupDto messageDto = PreferenceUtils.getMessageFromOtherActivity();
        if(messageDto == null) {
            return;
        }

        Log.d("noisemetag", "showMessageFromOtherActivity()");
        // Clearing the stored message before showing it keeps a later call from showing the same
        // message again.
        PreferenceUtils.saveMessageFromOtherActivity(null);
        mView.showMessage(messageDto);
    }

    public void showAdvertising() {
        if(!PreferenceUtils.getIsNeedShowAdvertising()) {
            return;
        }

        if(PreferenceUtils.getMessageFromOtherActivity() == null) {
            PreferenceUtils.saveIsNeedShowAdvertising(false);
            mView.showAdvertising();
        } else {
            // a pending message is shown first, so delay the advertising
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PreferenceUtils.saveIsNeedShowAdvertising(false);
                    mView.showAdvertising();
                }

            }, 1500);
        }
    }

    public void signInRequestFinished(User user) {
        mView.hideLoading();

        // On success the account details are saved first, then the same User goes to
        // getBalanceRequestFinished, so one sign-in response also updates the balance.
        if (user.getSuccess()) {
            PreferenceUtils.saveAuthVerified(true);
            PreferenceUtils.savePhoneNumber(user.getPhone());
            PreferenceUtils.saveGoogleAuthVerified(user.isGoogleAuthVerified());
            PreferenceUtils.saveIsWasPurchases(user.isWasPurchases());
            PreferenceUtils.saveSipDomain(user.getSipAddress());

            getBalanceRequestFinished(user);

            if (PreferenceUtils.getIsNeedUpdateBalance()) {
                mView.executeGetBalanceRequest();
                PreferenceUtils.saveIsNeedUpdateBalance(false);
            }

            if(!user.isFcmTokenExist()) {
                mView.getFCMToken();
            }

        } else {
            // An EXCEPTION_ERROR_CODE failure only shows the returned message and leaves the saved
            // verification state alone; any other failure marks the user unverified and opens
            // phone verification.
            if (user.getStatusCode() == ApiFactory.EXCEPTION_ERROR_CODE) {
                mView.showMessage(new PopupDto().setMessage(user.getMessage()));
            } else {
                PreferenceUtils.saveAuthVerified(false);
                mView.startVerifyPhoneActivity();
            }

        }
    }

    // Permissions

    @Override
    public void requestPermission() {
        if (!mView.checkPermission()) {
            mView.requestPermission();
        }
    }

    @Override
    public void getBalanceRequestFinished(User user) {
        mView.hideLoading();
        if (user.getSuccess()) {
            Balance.updateBalance(user);
            mView.updateBalance();
            if (user.isBalanceCasinoUpdated()) {
                mView.showCasinoMinuteAddedMessage(App.getContext().getString(R.string.msg_minute_added_to_balance));
            }
        }
    }
}

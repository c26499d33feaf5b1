/*
 * Lists what the main screen offers its presenter: showing loading, messages and errors, starting
 * sign-in, balance and token requests, checking and asking for permissions, and reading or setting
 * the search query.
 */
package llc.blablatel.lib.screen.main;

import llc.blablatel.lib.screen.general.LoadingView;
import llc.blablatel.lib.widget.popup.PopupDto;

public interface MainView extends LoadingView {
    void updateSoundsFragment();
    void showCasinoMinuteAddedMessage(String s);
    boolean checkPermission();
    boolean checkPermissionAbto();

    void executeSignInRequest();
    void showError(String error);
    void startVerifyPhoneActivity();
    void requestPermission();
    void updateBalance();
    void executeGetBalanceRequest();
    void showMessage(PopupDto dto);

    void showAdvertising();
    void setTextQuery(String text);
    String getSearchQuery();
    void getFCMToken();
}

/*
 * Operations the dialer presenter and fragment call on the hosting screen: permissions, keyboard
 * text, dialer visibility, item count, finishing and messages.
 */
package llc.blablatel.lib.screen.dialer;

import llc.blablatel.lib.widget.popup.PopupDto;

public interface DialerView {
    boolean checkPermission();

    void requestPermission();

    void onKeyboardClick(String text);

    Boolean isDialerVisible();

    void hideDialer();

    int getItemCount();

    void finishActivity(Boolean withDelay);

    void onBackPressed();
    String getDialerText();
    void showMessage(PopupDto popupDto);
}

/*
 * Returned by Popup.make. Popup's members satisfy it in both subclasses, and the setters are
 * chained before show.
 */
package llc.blablatel.lib.widget.popup;

import android.view.View;

public interface PopupInstance {

    int getLayout();

    PopupPresenter getPresenter();

    View getView();

    PopupInstance setLayout(int value);

    PopupInstance setPresenter(PopupPresenter value);

    PopupInstance setView(View value);

    void show();
}

/*
 * Callback a popup invokes when a permissionRequest action is clicked.
 */
package llc.blablatel.lib.widget.popup;

public interface PopupPresenter {
    void requestPermission();
}

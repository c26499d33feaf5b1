/*
 * Base for the popup widgets. The static make factory picks a snackbar or dialog subclass from the
 * DTO's type, and the constructor fills in an empty action type. Callers then chain setLayout,
 * setView and setPresenter, each of which stores its field and returns this cast to PopupInstance,
 * before calling show. Each subclass implements show by reading the shared DTO, activity and these
 * fields.
 */
package llc.blablatel.lib.widget.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.io.Serializable;

public abstract class Popup implements Serializable {

    public final static String TYPE_SNACKBAR = "snackbar";
    public final static String TYPE_DIALOG = "dialog";
    public final static String ACTION_TYPE_URL = "url";
    public final static String ACTION_TYPE_MESSAGE = "message";
    public final static String ACTION_TYPE_PERMISSION_REQUEST = "permissionRequest";
    private final Activity activity;
    private final PopupDto dto;
    private int layout;
    private View view;
    private PopupPresenter presenter;

    public static PopupInstance make(PopupDto dto, Activity activity) {
        // A null or empty type falls back to snackbar. Any other type, including dialog, builds an
        // alert dialog.
        if (TextUtils.isEmpty(dto.getType())) {
            dto.setType(TYPE_SNACKBAR);
        }
        Popup popup;
        if (dto.getType().equals(TYPE_SNACKBAR)) {
            popup = new PopupSnackBar(dto, activity);
        } else {
            popup = new PopupAlertDialog(dto, activity);
        }
        // The cast holds because both subclasses implement PopupInstance, although Popup itself
        // does not.
        return (PopupInstance) popup;
    }

    public Popup(PopupDto dto, Activity activity) {
        this.dto = dto;
        this.activity = activity;
        // This changes the caller's DTO in place. PopupDto.setActionType accepts message, so the
        // default sticks.
        if (TextUtils.isEmpty(dto.getActionType())) {
            dto.setActionType(ACTION_TYPE_MESSAGE);
        }
    }

    public PopupInstance setLayout(int layout) {
        this.layout = layout;
        return (PopupInstance) this;
    }

    public PopupInstance setPresenter(PopupPresenter presenter) {
        this.presenter = presenter;
        return (PopupInstance) this;
    }

    public PopupInstance setView(View view) {
        this.view = view;
        return (PopupInstance) this;
    }

    public Activity getActivity() {
        return activity;
    }

    public PopupDto getDto() {
        return dto;
    }

    public int getLayout() {
        return layout;
    }

    public PopupPresenter getPresenter() {
        return presenter;
    }

    public View getView() {
        return view;
    }
}

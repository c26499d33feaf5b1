/*
 * Holds the settings for one popup. Its defaults are snackbar type, message action type, empty
 * strings for the text fields and a duration of 5000, and its setters return this for chaining.
 * setType and setActionType accept only the Popup constants and keep the previous value for null
 * or anything else, so those two fields never hold an unknown value. The plain string setters
 * store whatever they get, null included.
 */
package llc.blablatel.lib.widget.popup;

import androidx.annotation.Nullable;

public class PopupDto {
    private String type = Popup.TYPE_SNACKBAR;
    private String message = "";
    private String title = "";
    private String actionText = "";
    private String actionType = Popup.ACTION_TYPE_MESSAGE;
    private String actionUrl = "";
    /**
     * Passed straight to CustomSnackbar.make by PopupSnackBar; the dialog does not read it.
     */
    private int duration = 5000;

    public PopupDto setActionType(@Nullable String value) {
        // The comparison is case-sensitive: setActionType("URL") leaves the current value
        // unchanged.
        if (value != null &&
                (value.equals(Popup.ACTION_TYPE_MESSAGE)
                        || value.equals(Popup.ACTION_TYPE_PERMISSION_REQUEST)
                        || value.equals(Popup.ACTION_TYPE_URL)
                )) {
            actionType = value;
        }
        return this;
    }

    @Nullable
    public String getActionText() {
        return actionText;
    }

    @Nullable
    public String getActionType() {
        return actionType;
    }

    @Nullable
    public String getActionUrl() {
        return actionUrl;
    }

    public int getDuration() {
        return duration;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public PopupDto setActionText(String value) {
        actionText = value;
        return this;
    }

    public PopupDto setActionUrl(String value) {
        actionUrl = value;
        return this;
    }

    public PopupDto setDuration(int value) {
        this.duration = value;
        return this;
    }

    public PopupDto setMessage(String value) {
        message = value;
        return this;
    }

    public PopupDto setTitle(String value) {
        title = value;
        return this;
    }

    public PopupDto setType(@Nullable String value) {
        // setType(null) or setType("toast") keeps the current type, which starts as snackbar.
        if (value != null && (value.equals(Popup.TYPE_DIALOG) || value.equals(Popup.TYPE_SNACKBAR))) {
            type = value;
        }
        return this;
    }
}

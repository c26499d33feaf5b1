/*
 * Plain holder for push message fields, each starting as an empty string, with chaining setters
 * that store values unchanged, null included. Unlike PopupDto, its action type setter does not
 * restrict values, so any string passes through.
 */
package llc.blablatel.lib.widget.popup;

import androidx.annotation.Nullable;

public class PushDto {

    private String message = "";
    private String title = "";
    private String actionText = "";
    private String actionType = "";
    private String actionUrl = "";
    /**
     * target has no counterpart in PopupDto.
     */
    private String target = "";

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

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getTarget() {
        return target;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public PushDto setActionText(@Nullable String value) {
        actionText = value;
        return this;
    }

    public PushDto setActionType(@Nullable String value) {
        actionType = value;
        return this;
    }

    public PushDto setActionUrl(@Nullable String value) {
        actionUrl = value;
        return this;
    }

    public PushDto setMessage(String value) {
        message = value;
        return this;
    }

    public PushDto setTarget(String value) {
        target = value;
        return this;
    }

    public PushDto setTitle(@Nullable String value) {
        title = value;
        return this;
    }
}

/*
 * The common JSON envelope that Gson fills for every response type; subclasses add their payload
 * fields. ApiFactory also fills it locally for failed calls.
 */
package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse {

    @SerializedName("message")
    protected String message;

    @SerializedName("snackbarAction")
    protected String snackbarAction;

    @SerializedName("snackbarUrl")
    protected String snackbarUrl;

    /**
     * A primitive, so it reads 0 when the key is absent.
     */
    @SerializedName("statusCode")
    protected int statusCode;

    /**
     * Boxed, so it stays null when the key is absent; callers must handle null as well as true and
     * false.
     */
    @SerializedName("success")
    protected Boolean success;

    public String getMessage() {
        return message;
    }

    public String getSnackbarAction() {
        return snackbarAction;
    }

    public String getSnackbarUrl() {
        return snackbarUrl;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSnackbarAction(String snackbarAction) {
        this.snackbarAction = snackbarAction;
    }

    public void setSnackbarUrl(String snackbarUrl) {
        this.snackbarUrl = snackbarUrl;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}

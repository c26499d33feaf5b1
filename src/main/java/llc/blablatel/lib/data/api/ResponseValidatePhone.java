package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a phone validation by SMS: the auth token, the id of the SMS sent and the attempts left.
 */
public class ResponseValidatePhone extends BaseResponse {
    @SerializedName("auth_token")
    private String authToken;

    @SerializedName("sms_id")
    private String smsId;

    @SerializedName("verify_left")
    private int verifyLeft;

    public String getAuthToken() {
        return authToken;
    }

    public String getSmsId() {
        return smsId;
    }

    public int getVerifyLeft() {
        return verifyLeft;
    }
}

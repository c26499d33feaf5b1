package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a phone validation by call: the auth token, the id of the call placed and the attempts
 * left.
 */
public class ResponseValidatePhoneBySipCall extends BaseResponse {
    @SerializedName("auth_token")
    private String authToken;

    @SerializedName("sip_call_id")
    private String sipCallId;

    @SerializedName("verify_left")
    private int verifyLeft;

    public String getAuthToken() {
        return authToken;
    }

    public String getSipCallId() {
        return sipCallId;
    }

    public int getVerifyLeft() {
        return verifyLeft;
    }
}

/*
 * JSON body for auth/update-fcm-token, sent under the key fcm_token.
 */
package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

public class RequestUpdateFcmToken {
    @SerializedName("fcm_token")
    public String fcmToken;

    public RequestUpdateFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getFcmToken() {
        return fcmToken;
    }
}

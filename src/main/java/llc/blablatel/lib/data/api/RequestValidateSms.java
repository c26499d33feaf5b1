/*
 * JSON body for validateSms, which posts to auth/sign-up, pairing an SMS id with the entered code.
 */
package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

public class RequestValidateSms {
    @SerializedName("sms_id")
    public String sms_id;

    @SerializedName("code")
    public String code;

    public RequestValidateSms(String sms_id, String code) {
        this.sms_id = sms_id;
        this.code = code;
    }
}

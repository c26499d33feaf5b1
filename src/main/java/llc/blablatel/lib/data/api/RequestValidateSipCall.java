/*
 * JSON body for validateSipCall, which posts to auth/sign-up, pairing a SIP call id with the
 * entered code.
 */
package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

public class RequestValidateSipCall {
    @SerializedName("sip_call_id")
    public String sip_call_id;

    @SerializedName("code")
    public String code;

    public RequestValidateSipCall(String sip_call_id, String code) {
        this.sip_call_id = sip_call_id;
        this.code = code;
    }
}

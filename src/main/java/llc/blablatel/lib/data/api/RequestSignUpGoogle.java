/*
 * JSON body for auth/sign-up-google, holding the id token.
 */
package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

public class RequestSignUpGoogle {
    @SerializedName("id_token")
    public String idToken;

    public RequestSignUpGoogle(String idToken) {
        this.idToken = idToken;
    }
}

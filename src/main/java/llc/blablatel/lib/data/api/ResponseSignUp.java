package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to an anonymous or Google sign-up; balance is an Integer that may be null.
 */
public class ResponseSignUp extends BaseResponse {
    @SerializedName("auth_token")
    private String authToken;

    @SerializedName("phone")
    private String phone;

    @SerializedName("balance")
    private Integer balance;

    public String getAuthToken() {
        return authToken;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getBalance() {
        return balance;
    }
}

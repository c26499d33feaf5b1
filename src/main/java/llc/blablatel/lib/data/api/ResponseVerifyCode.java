package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a code check; verify_left is 0 when absent.
 */
public class ResponseVerifyCode extends BaseResponse {
    @SerializedName("verify_left")
    private int verifyLeft;

    public int getVerifyLeft() {
        return verifyLeft;
    }
}

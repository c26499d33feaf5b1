/*
 * JSON body for both phone validation endpoints.
 */
package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

public class RequestValidatePhone {
    @SerializedName("phone")
    public String phone;

    @SerializedName("build_type")
    public String buildType;

    public RequestValidatePhone(String phone) {
        this.phone = phone;
        // Always sends build_type "release", whatever the build.
        buildType = "release";
    }
}

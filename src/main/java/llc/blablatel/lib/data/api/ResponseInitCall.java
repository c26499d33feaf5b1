/*
 * Result of call/init-call.
 */
package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

public class ResponseInitCall extends BaseResponse {
    /**
     * Kept as the raw int from is_free, not converted to a boolean.
     */
    @SerializedName("is_free")
    private int isFree;

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
}

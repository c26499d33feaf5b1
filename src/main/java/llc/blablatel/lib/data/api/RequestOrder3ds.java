/*
 * JSON body for order/complete3ds, holding only the payment token.
 */
package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

public class RequestOrder3ds {
    @SerializedName("payment_token")
    public String payment_token;

    public RequestOrder3ds(String payment_token) {
        this.payment_token = payment_token;
    }
}

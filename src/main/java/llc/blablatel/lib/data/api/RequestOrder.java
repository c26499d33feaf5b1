/*
 * JSON body for order/create-order. It names the payment token, the min pack, the service, and
 * optionally a SKU and a phone number to buy.
 */
package llc.blablatel.lib.data.api;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class RequestOrder {
    @SerializedName("payment_token")
    public String payment_token;

    @SerializedName("min_pack_id")
    public long min_pack_id;

    @SerializedName("sku")
    public String sku;

    @SerializedName("service")
    public String service;

    @SerializedName("buy_phone_number")
    public String buy_phone_number;

    /**
     * sku and buy_phone_number may be null and are then left out by Gson's default settings.
     * min_pack_id is primitive, so it is always sent.
     */
    public RequestOrder(String payment_token,
                        long min_pack_id,
                        @Nullable String sku,
                        String service,
                        @Nullable String buy_phone_number) {
        this.payment_token = payment_token;
        this.min_pack_id = min_pack_id;
        this.service = service;
        this.buy_phone_number = buy_phone_number;
        this.sku = sku;
    }
}

package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Order state: a confirm URL while payment is pending, otherwise the complete flag, phone, payment
 * token and new balance.
 */
public class ResponseOrder extends BaseResponse {
    @SerializedName("confirm_url")
    private String confirmUrl;

    @SerializedName("is_complete")
    private boolean complete;

    @SerializedName("phone")
    private String phone;

    @SerializedName("payment_token")
    private String paymentToken;

    @SerializedName("balance")
    private int balance;

    public String getConfirmUrl() {
        return confirmUrl;
    }

    public boolean isComplete() {
        return complete;
    }

    public String getPhone() {
        return phone;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public int getBalance() {
        return balance;
    }
}

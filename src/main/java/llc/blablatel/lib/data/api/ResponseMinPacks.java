/*
 * Result of order/get-min-packs: a list of MinPack items and the current balance.
 */
package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import llc.blablatel.lib.data.model.MinPack;

public class ResponseMinPacks extends BaseResponse {
    /**
     * Stays null when the data key is absent.
     */
    @SerializedName("data")
    protected List<MinPack> data = null;

    /**
     * Boxed, so it is null when the balance key is absent.
     */
    @SerializedName("balance")
    protected Integer balance;

    public Integer getBalance() {
        return balance;
    }

    public List<MinPack> getData() {
        return data;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setData(List<MinPack> data) {
        this.data = data;
    }
}

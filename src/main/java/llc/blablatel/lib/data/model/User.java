/*
 * Holds a user's account data read from JSON, with each field's key given by its SerializedName,
 * and adds a static check on whether a call may start. startCall uses isCanCall, which reads the
 * amount from Balance rather than from this object's balance field. Based on that check, it opens
 * either the balance screen or the sounds screen.
 */
package llc.blablatel.lib.data.model;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import llc.blablatel.lib.components.Balance;
import llc.blablatel.lib.data.api.BaseResponse;
import llc.blablatel.lib.screen.balance.BalanceActivity;
import llc.blablatel.lib.screen.sounds.SoundsActivity;

public class User extends BaseResponse {
    @SerializedName("phone")
    private String phone;
    @SerializedName("sip_address")
    private String sipAddress;
    /**
     * Integer rather than int, so a missing JSON key leaves it null and getBalance can return
     * null.
     */
    @SerializedName("balance")
    private Integer balance;
    @SerializedName("balance_casino")
    private Integer balanceCasino;
    @SerializedName("balance_casino_updated")
    private boolean balanceCasinoUpdated;
    /**
     * These boolean flags stay false when their key is absent from the JSON.
     */
    @SerializedName("is_fcm_token_exist")
    protected boolean fcmTokenExist;
    @SerializedName("google_auth_verified")
    protected boolean googleAuthVerified;
    @SerializedName("is_was_purchases")
    protected boolean wasPurchases;
    @SerializedName("limit_exceeded")
    protected boolean casinoLimitExceeded;

    /**
     * Logic for start or denies call
     *
     * @param activity is activity
     * @param message  is message
     * @param contact  is contact
     */
    public static void startCall(@Nullable Activity activity, @Nullable String message, @Nullable Contact contact) {
        // A null activity leaves nothing to start a screen from, so the call is dropped without
        // any feedback.
        if (activity == null) {
            return;
        }
        // With no positive balance the user is sent to the balance screen instead, and the message
        // and contact are not passed on.
        if (!isCanCall()) {
            BalanceActivity.start(activity);
            return;
        }
        SoundsActivity.start(activity, message, contact);
    }

    /**
     * True only for a balance above zero: 1 allows a call, while 0 or a negative amount does not.
     */
    public static boolean isCanCall() {
        return Balance.getBalance() > 0;
    }

    public Integer getBalance() {
        return balance;
    }

    public Integer getBalanceCasino() {
        return balanceCasino;
    }

    public String getPhone() {
        return phone;
    }

    public String getSipAddress() {
        return sipAddress;
    }

    public boolean isBalanceCasinoUpdated() {
        return balanceCasinoUpdated;
    }

    public boolean isCasinoLimitExceeded() {
        return casinoLimitExceeded;
    }

    public boolean isFcmTokenExist() {
        return fcmTokenExist;
    }

    public boolean isGoogleAuthVerified() {
        return googleAuthVerified;
    }

    public boolean isWasPurchases() {
        return wasPurchases;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setBalanceCasino(Integer balanceCasino) {
        this.balanceCasino = balanceCasino;
    }

    public void setBalanceCasinoUpdated(boolean balanceCasinoUpdated) {
        this.balanceCasinoUpdated = balanceCasinoUpdated;
    }

    public void setCasinoLimitExceeded(boolean casinoLimitExceeded) {
        this.casinoLimitExceeded = casinoLimitExceeded;
    }

    public void setFcmTokenExist(boolean fcmTokenExist) {
        this.fcmTokenExist = fcmTokenExist;
    }

    public void setGoogleAuthVerified(boolean googleAuthVerified) {
        this.googleAuthVerified = googleAuthVerified;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSipAddress(String sipAddress) {
        this.sipAddress = sipAddress;
    }

    public void setWasPurchases(boolean wasPurchases) {
        this.wasPurchases = wasPurchases;
    }
}

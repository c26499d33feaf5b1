/*
 * Keeps the app's settings, auth values, balances and cached server objects in the Hawk key-value
 * store, each behind a static getter and saver pair that share one string key. Getters hand Hawk a
 * default, so a key never saved reads as false, 0, an empty string or null, depending on the
 * entry. getApiRequestHeaders builds request headers from the device and token saved here, so
 * those savers must run before the headers carry real values. Hawk must be initialised before any
 * method here is called.
 */
package llc.blablatel.lib.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import llc.blablatel.lib.data.api.ResponseCasinoPlay;
import llc.blablatel.lib.widget.popup.PopupDto;

/**
 * Each key literal is written twice, once in the getter and once in the saver, and the keys mix
 * case and style; a typo or rename in either one splits the pair and leaves values stored earlier
 * unreadable.
 */
public class PreferenceUtils {

    private PreferenceUtils() { }

    /**
     * Builds a new map on each call and reads device and token fresh, so a later saveAuthToken
     * shows up in the next request; before either is saved, both headers carry empty strings.
     */
    public static Map<String,String> getApiRequestHeaders(){
        Map<String,String> headers = new HashMap<>();
        headers.put("X-AUTH-Device", PreferenceUtils.getAuthDevice());
        headers.put("X-AUTH-Token", PreferenceUtils.getAuthToken());
        headers.put("X-AUTH-AppID", "com.noise.me");
        return headers;
    }

    /**
     * Hawk casts the stored value to the getter's return type, so a key must only ever be saved
     * with that type, here a Boolean.
     */
    public static Boolean getIsPersonalizedAds() { return Hawk.get("IS_PERSONALIZED_ADS", false); }

    public static void saveIsPersonalizedAds(@NonNull Boolean isPersonalizedAds) { Hawk.put("IS_PERSONALIZED_ADS", isPersonalizedAds); }

    public static Boolean getIsCasinoOnboardingViewed() { return Hawk.get("IS_CASINO_ONBOARDING_VIEWED", false); }

    public static void saveIsCasinoOnboardingViewed(@NonNull Boolean isViewed) { Hawk.put("IS_CASINO_ONBOARDING_VIEWED", isViewed); }

    public static Boolean getIsReceiptChecked() { return Hawk.get("RECEIPT_CHECKED", false); }

    public static void saveIsReceiptChecked(@NonNull Boolean isChecked) { Hawk.put("RECEIPT_CHECKED", isChecked); }

    public static Boolean getIsWasPurchases() { return Hawk.get("IS_WAS_PURCHASES", false); }

    public static void saveIsWasPurchases(@NonNull Boolean isWasPurchases) { Hawk.put("IS_WAS_PURCHASES", isWasPurchases); }

    public static Boolean getIsNeedShowAdvertising() { return Hawk.get("IS_NEED_SHOW_ADVERTISING", false); }

    public static void saveIsNeedShowAdvertising(@NonNull Boolean isNeedShowAdvertising) { Hawk.put("IS_NEED_SHOW_ADVERTISING", isNeedShowAdvertising); }

    public static boolean getHideMyNum() { return Hawk.get("HIDE_MY_NUM", false); }

    public static void saveHideMyNum(boolean isHideMyNum) { Hawk.put("HIDE_MY_NUM", isHideMyNum); }

    /**
     * Unlike most string getters here, this one defaults to null rather than an empty string, so
     * callers must check for null.
     */
    public static String getLastBuyNumber() { return Hawk.get("LAST_BUY_NUMBER", null); }

    public static void saveLastBuyNumber(@Nullable String buyNumber) { Hawk.put("LAST_BUY_NUMBER", buyNumber); }

    public static String getPhoneNumber() { return  Hawk.get("PHONE_NUMBER", ""); }

    public static void savePhoneNumber(@Nullable String phoneNumber) { Hawk.put("PHONE_NUMBER", phoneNumber); }

    /**
     * A zero balance and a balance that was never saved both read as 0.
     */
    public static Integer getBalance() { return  Hawk.get("balance", 0); }

    public static void saveBalance(@NonNull Integer balance) { Hawk.put("balance", balance); }

    public static Integer getBalanceCasino() { return  Hawk.get("balance_casino", 0); }

    public static void saveBalanceCasino(@NonNull Integer balance) { Hawk.put("balance_casino", balance); }

    public static int getLastCasinoPlayTime() { return  Hawk.get("CASINO_LAST_PLAY_TIME", 0); }

    public static void saveLastCasinoPlayTime(int time) { Hawk.put("CASINO_LAST_PLAY_TIME", time); }

    /**
     * Returns null until a response has been saved; the stored object stays until
     * saveLastCasinoPlay overwrites it.
     */
    @Nullable
    public static ResponseCasinoPlay getLastCasinoPlay() { return  Hawk.get("CASINO_LAST_PLAY", null); }

    public static void saveLastCasinoPlay(@Nullable ResponseCasinoPlay response) { Hawk.put("CASINO_LAST_PLAY", response); }

    /**
     * Nothing here removes the popup after it is read, so it keeps coming back from this getter
     * until a new one is saved.
     */
    public static PopupDto getMessageFromOtherActivity() { return  Hawk.get("MESSAGE_OTHER_ACTIVITY", null); }

    public static void saveMessageFromOtherActivity(@Nullable PopupDto message) { Hawk.put("MESSAGE_OTHER_ACTIVITY", message); }

    public static String getReceiptEmail() { return  Hawk.get("RECEIPT_EMAIL", ""); }

    public static void saveReceiptEmail(@NonNull String email) { Hawk.put("RECEIPT_EMAIL", email); }

    public static String getPaymentToken() { return  Hawk.get("payment_token", ""); }

    public static void savePaymentToken(@NonNull String paymentToken) { Hawk.put("payment_token", paymentToken); }

    public static Boolean getGoogleAuthVerified() { return  Hawk.get("IS_GOOGLE_AUTH_VERIFIED", false); }

    public static void saveGoogleAuthVerified(@NonNull Boolean verified) { Hawk.put("IS_GOOGLE_AUTH_VERIFIED", verified); }

    public static Boolean getAuthVerified() { return  Hawk.get("auth_verified", false); }

    public static void saveAuthVerified(@NonNull Boolean authStatus) { Hawk.put("auth_verified", authStatus); }

    public static String getSipDomain() { return  Hawk.get("SIP_DOMAIN", ""); }

    public static void saveSipDomain(@NonNull String sipDomain) { Hawk.put("SIP_DOMAIN", sipDomain); }

    public static String getAuthDevice() { return  Hawk.get("auth_device", ""); }

    public static void saveAuthDevice(@NonNull String authDevice) { Hawk.put("auth_device", authDevice); }

    public static String getAuthToken() { return  Hawk.get("auth_token", ""); }

    public static void saveAuthToken(@NonNull String authToken) { Hawk.put("auth_token", authToken); }

    public static String getAuthSipCallID() { return  Hawk.get("auth_sip_call_id", ""); }

    public static void saveAuthSipCallID(@NonNull String authSipCallID) { Hawk.put("auth_sip_call_id", authSipCallID); }

    public static String getAuthSmsID() { return  Hawk.get("auth_sms_id", ""); }

    public static void saveAuthSmsID(@NonNull String authSmsID) { Hawk.put("auth_sms_id", authSmsID); }

    public static boolean getBalanceCasinoLimitExceeded() { return  Hawk.get("BalanceCasinoLimitExceeded", false); }

    public static void saveBalanceCasinoLimitExceeded(@NonNull boolean flag) { Hawk.put("BalanceCasinoLimitExceeded", flag); }

    public static void saveIsNeedUpdateBalance(@NonNull boolean isNeedUpdateBalance) { Hawk.put("is_need_update_balance", isNeedUpdateBalance); }

    public static boolean getIsNeedUpdateBalance() { return  Hawk.get("is_need_update_balance", false); }
}

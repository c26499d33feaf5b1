package llc.blablatel.lib.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import llc.blablatel.lib.data.api.ResponseCasinoPlay;
import llc.blablatel.lib.widget.popup.PopupDto;

/**
 * Every value lives in Hawk under a fixed string key. The getter and saver of a pair must use the
 * same key, and renaming a key leaves values stored under the old one unread.
 */
public class PreferenceUtils {

    private PreferenceUtils() { }

    /**
     * Builds a fresh map on each call, so the device and token headers carry whatever was saved
     * most recently.
     */
    public static Map<String,String> getApiRequestHeaders(){
        Map<String,String> headers = new HashMap<>();
        // The device and token come from the "auth_device" and "auth_token" keys written by
        // saveAuthDevice and saveAuthToken.
        headers.put("X-AUTH-Device", PreferenceUtils.getAuthDevice());
        headers.put("X-AUTH-Token", PreferenceUtils.getAuthToken());
        headers.put("X-AUTH-AppID", "com.noise.me");
        return headers;
    }

    public static Boolean getIsPersonalizedAds() { return Hawk.b("IS_PERSONALIZED_ADS", false); }

    public static void saveIsPersonalizedAds(@NonNull Boolean isPersonalizedAds) { Hawk.d("IS_PERSONALIZED_ADS", isPersonalizedAds); }

    public static Boolean getIsCasinoOnboardingViewed() { return Hawk.b("IS_CASINO_ONBOARDING_VIEWED", false); }

    public static void saveIsCasinoOnboardingViewed(@NonNull Boolean isViewed) { Hawk.d("IS_CASINO_ONBOARDING_VIEWED", isViewed); }

    public static Boolean getIsReceiptChecked() { return Hawk.b("RECEIPT_CHECKED", false); }

    public static void saveIsReceiptChecked(@NonNull Boolean isChecked) { Hawk.d("RECEIPT_CHECKED", isChecked); }

    public static Boolean getIsWasPurchases() { return Hawk.b("IS_WAS_PURCHASES", false); }

    public static void saveIsWasPurchases(@NonNull Boolean isWasPurchases) { Hawk.d("IS_WAS_PURCHASES", isWasPurchases); }

    public static Boolean getIsNeedShowAdvertising() { return Hawk.b("IS_NEED_SHOW_ADVERTISING", false); }

    public static void saveIsNeedShowAdvertising(@NonNull Boolean isNeedShowAdvertising) { Hawk.d("IS_NEED_SHOW_ADVERTISING", isNeedShowAdvertising); }

    /**
     * Unlike most flags here, this pair uses primitive boolean, so callers cannot pass or receive
     * a null.
     */
    public static boolean getHideMyNum() { return Hawk.b("HIDE_MY_NUM", false); }

    public static void saveHideMyNum(boolean isHideMyNum) { Hawk.d("HIDE_MY_NUM", isHideMyNum); }

    public static String getLastBuyNumber() { return Hawk.b("LAST_BUY_NUMBER", null); }

    public static void saveLastBuyNumber(@Nullable String buyNumber) { Hawk.d("LAST_BUY_NUMBER", buyNumber); }

    public static String getPhoneNumber() { return  Hawk.b("PHONE_NUMBER", ""); }

    public static void savePhoneNumber(@Nullable String phoneNumber) { Hawk.d("PHONE_NUMBER", phoneNumber); }

    /**
     * Keys differ in case across this class ("balance" versus "BALANCE"-style names), so keys must
     * be copied exactly rather than retyped.
     */
    public static Integer getBalance() { return  Hawk.b("balance", 0); }

    public static void saveBalance(@NonNull Integer balance) { Hawk.d("balance", balance); }

    public static Integer getBalanceCasino() { return  Hawk.b("balance_casino", 0); }

    public static void saveBalanceCasino(@NonNull Integer balance) { Hawk.d("balance_casino", balance); }

    /**
     * Stored as an int under "CASINO_LAST_PLAY_TIME", so any value written must fit in int range.
     */
    public static int getLastCasinoPlayTime() { return  Hawk.b("CASINO_LAST_PLAY_TIME", 0); }

    public static void saveLastCasinoPlayTime(int time) { Hawk.d("CASINO_LAST_PLAY_TIME", time); }

    @Nullable
    public static ResponseCasinoPlay getLastCasinoPlay() { return  Hawk.b("CASINO_LAST_PLAY", null); }

    public static void saveLastCasinoPlay(@Nullable ResponseCasinoPlay response) { Hawk.d("CASINO_LAST_PLAY", response); }

    /**
     * Holds a popup handed from one activity to the next through storage rather than through an
     * Intent.
     */
    public static PopupDto getMessageFromOtherActivity() { return  Hawk.b("MESSAGE_OTHER_ACTIVITY", null); }

    public static void saveMessageFromOtherActivity(@Nullable PopupDto message) { Hawk.d("MESSAGE_OTHER_ACTIVITY", message); }

    public static String getReceiptEmail() { return  Hawk.b("RECEIPT_EMAIL", ""); }

    public static void saveReceiptEmail(@NonNull String email) { Hawk.d("RECEIPT_EMAIL", email); }

    public static String getPaymentToken() { return  Hawk.b("payment_token", ""); }

    public static void savePaymentToken(@NonNull String paymentToken) { Hawk.d("payment_token", paymentToken); }

    public static Boolean getGoogleAuthVerified() { return  Hawk.b("IS_GOOGLE_AUTH_VERIFIED", false); }

    public static void saveGoogleAuthVerified(@NonNull Boolean verified) { Hawk.d("IS_GOOGLE_AUTH_VERIFIED", verified); }

    public static Boolean getAuthVerified() { return  Hawk.b("auth_verified", false); }

    public static void saveAuthVerified(@NonNull Boolean authStatus) { Hawk.d("auth_verified", authStatus); }

    public static String getSipDomain() { return  Hawk.b("SIP_DOMAIN", ""); }

    public static void saveSipDomain(@NonNull String sipDomain) { Hawk.d("SIP_DOMAIN", sipDomain); }

    public static String getAuthDevice() { return  Hawk.b("auth_device", ""); }

    public static void saveAuthDevice(@NonNull String authDevice) { Hawk.d("auth_device", authDevice); }

    public static String getAuthToken() { return  Hawk.b("auth_token", ""); }

    public static void saveAuthToken(@NonNull String authToken) { Hawk.d("auth_token", authToken); }

    public static String getAuthSipCallID() { return  Hawk.b("auth_sip_call_id", ""); }

    public static void saveAuthSipCallID(@NonNull String authSipCallID) { Hawk.d("auth_sip_call_id", authSipCallID); }

    public static String getAuthSmsID() { return  Hawk.b("auth_sms_id", ""); }

    /**
     * Writes the same "auth_sms_id" key that getAuthSmsID reads, even though the method names
     * differ.
     */
    public static void saveSmsID(@NonNull String smsID) { Hawk.d("auth_sms_id", smsID); }

    public static boolean getBalanceCasinoLimitExceeded() { return  Hawk.b("BalanceCasinoLimitExceeded", false); }

    public static void saveBalanceCasinoLimitExceeded(@NonNull boolean flag) { Hawk.d("BalanceCasinoLimitExceeded", flag); }

    /**
     * Shares the "is_need_update_balance" key with getIsNeedUpdateBalance below.
     */
    public static void saveIsNeedUpdateBalance(@NonNull boolean isNeedUpdateBalance) { Hawk.d("is_need_update_balance", isNeedUpdateBalance); }

    public static boolean getIsNeedUpdateBalance() { return  Hawk.b("is_need_update_balance", false); }
}

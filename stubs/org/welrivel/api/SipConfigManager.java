// Stand-in for the SIP SDK's (org.welrivel) SipConfigManager, which no registry serves: the
// settings key holding the codec band ("nb" or "wb") for a kind of network.
package org.welrivel.api;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

public final class SipConfigManager {
    private SipConfigManager() {
    }

    public static String getBandTypeKey(int networkType, int subType) {
        if (networkType == ConnectivityManager.TYPE_WIFI) return "band_for_wifi";
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return "band_for_gprs";
                default:
                    return "band_for_3g";
            }
        }
        return "band_for_other";
    }
}

// Stand-in for the SIP SDK's (org.welrivel) settings reader, which no registry serves: the
// settings of PreferencesWrapper with the getters the configuration uses.
package org.welrivel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.welrivel.utils.network.NetworkType;

public class PreferencesProviderWrapper extends PreferencesWrapper {
    private final Context context;

    public PreferencesProviderWrapper(Context context) {
        super(context);
        this.context = context;
    }

    private static String codecKey(String codec, String type) {
        return "codec_" + codec + "_" + type;
    }

    public void setCodecPriority(String codec, String type, String priority) {
        setPreferenceStringValue(codecKey(codec, type), priority);
    }

    public short getCodecPriority(String codec, String type, String defaultValue) {
        return Short.parseShort(getPreferenceStringValue(codecKey(codec, type), defaultValue));
    }

    private boolean onWifi() {
        NetworkInfo ni = activeNetwork();
        return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private int keepAlive(String prefix) {
        return getPreferenceIntegerValue(prefix + (onWifi() ? "keep_alive_interval_wifi" : "keep_alive_interval_mobile"), 0);
    }

    public int getUdpKeepAliveInterval() {
        return keepAlive("");
    }

    public int getTcpKeepAliveInterval() {
        return keepAlive("tcp_");
    }

    public int getTlsKeepAliveInterval() {
        return keepAlive("tls_");
    }

    public String getRingtone() {
        return getPreferenceStringValue("ringtone", Settings.System.DEFAULT_RINGTONE_URI.toString());
    }

    public String getTurnServer() {
        return getPreferenceStringValue("turn_server");
    }

    public String getUserAgent() {
        return getPreferenceStringValue("user_agent");
    }

    private boolean allowedOnActiveNetwork(boolean incoming) {
        NetworkInfo ni = activeNetwork();
        if (ni == null || !ni.isConnected()) return false;
        NetworkType type = ni.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
        return getPreferenceBooleanValue(incoming ? type.getInParamName() : type.getOutParamNamem(), true);
    }

    public boolean isValidConnectionForIncoming() {
        return allowedOnActiveNetwork(true);
    }

    public boolean isValidConnectionForOutgoing() {
        return allowedOnActiveNetwork(false);
    }

    public boolean enableDNSSRV() {
        return getPreferenceBooleanValue("enable_dns_srv");
    }

    public int getIceEnabled() {
        return getPreferenceBooleanValue("enable_ice") ? 1 : 0;
    }

    public int getStunEnabled() {
        return getPreferenceBooleanValue("enable_stun") ? 1 : 0;
    }

    public int getTurnEnabled() {
        return getPreferenceBooleanValue("enable_turn") ? 1 : 0;
    }

    public int getTLSMethod() {
        return getPreferenceIntegerValue("tls_method", 0);
    }
}

// Stand-in for the SIP SDK's (org.welrivel) settings store, which no registry serves: the stack's
// settings in SharedPreferences ("org.welrivel.sip"), every number kept as a string, with the
// defaults of STRING_PREFS for the keys the configuration reads back as numbers.
package org.welrivel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PreferencesWrapper {
    public static final Map<String, String> STRING_PREFS = new HashMap<>();

    static {
        STRING_PREFS.put("network_udp_transport_port", "5060");
        STRING_PREFS.put("network_tcp_transport_port", "5060");
        STRING_PREFS.put("network_tls_transport_port", "5061");
        STRING_PREFS.put("signaling_transport", "1");
    }

    protected final SharedPreferences prefs;

    public PreferencesWrapper(Context context) {
        prefs = context.getSharedPreferences("org.welrivel.sip", Context.MODE_PRIVATE);
    }

    public void setPreferenceBooleanValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setPreferenceStringValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void setPreferenceFloatValue(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public boolean getPreferenceBooleanValue(String key) {
        return getPreferenceBooleanValue(key, false);
    }

    public boolean getPreferenceBooleanValue(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getPreferenceStringValue(String key) {
        return getPreferenceStringValue(key, STRING_PREFS.get(key));
    }

    public String getPreferenceStringValue(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** Parses the stored string; throws NumberFormatException when there is none or no number. */
    public int getPreferenceIntegerValue(String key) {
        return Integer.parseInt(String.valueOf(getPreferenceStringValue(key)).trim());
    }

    public int getPreferenceIntegerValue(String key, int defaultValue) {
        String value = getPreferenceStringValue(key);
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }

    /** Writes the defaults and marks the settings as set up. */
    public void resetAllDefaultValues() {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : STRING_PREFS.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.putBoolean("has_already_setup_service", true);
        editor.apply();
    }
}

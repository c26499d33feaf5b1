// Stand-in for the SIP SDK's (org.welrivel) address helper, which no registry serves.
package org.welrivel.utils;

import java.util.regex.Pattern;

public final class InetAddressUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)){3}$");

    private InetAddressUtils() {
    }

    public static boolean isIPv4Address(String address) {
        return address != null && IPV4.matcher(address).matches();
    }
}

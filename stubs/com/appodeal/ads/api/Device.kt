// Stand-in for the Appodeal SDK core's request model Device (not served by any registry):
// only the connection types the network state tracker reports.
package com.appodeal.ads.api

class Device {
    enum class ConnectionType {
        CONNECTIONTYPE_UNKNOWN, WIFI, ETHERNET, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_UNKNOWN
    }
}

// Stand-in for the Appodeal SDK core's app, device and user data (not served by any registry):
// the fields the event request reads, taken from the package manager, the clock and the
// network state observer.
package com.appodeal.ads.modules.common.internal.data

import android.content.Context
import android.os.SystemClock
import com.appodeal.ads.network.NetworkStateObserver
import org.json.JSONObject

class ApplicationData(
    val sdkVersion: String, val sdkKey: String, val frameworkName: String?, val frameworkVersion: String?,
    val pluginVersion: String?, val segmentId: Long, val sessionUuid: String?
) {
    private val startWall = System.currentTimeMillis()
    private val startMono = SystemClock.elapsedRealtime()
    val uptime: Long get() = (System.currentTimeMillis() - startWall) / 1000
    val uptimeMono: Long get() = (SystemClock.elapsedRealtime() - startMono) / 1000

    fun getPackageName(context: Context): String = context.packageName
    fun getVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    fun getVersionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
}

class DeviceData(private val networkStateObserver: NetworkStateObserver) {
    val timeStamp: Long get() = System.currentTimeMillis()
    fun isConnected(): Boolean = networkStateObserver.isConnected()
}

class UserPersonalData(
    val ifa: String, private val adIdGenerated: Boolean, val cachedToken: JSONObject?, val extraData: JSONObject?
) {
    fun wasAdIdGenerated(): Boolean = adIdGenerated
}

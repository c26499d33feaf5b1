// Stand-in for the Appodeal SDK core's logger (not served by any registry): writes to logcat.
// LogLevel is the level the app passes to Appodeal.setLogLevel.
package com.appodeal.ads.utils

object Log {
    fun log(error: Throwable) {
        android.util.Log.w("Appodeal", error)
    }

    enum class LogLevel { none, debug, verbose }
}

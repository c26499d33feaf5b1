// Stand-in for the Appodeal SDK core's logger (not served by any registry): writes to logcat.
package com.appodeal.ads.utils

object Log {
    fun log(error: Throwable) {
        android.util.Log.w("Appodeal", error)
    }
}

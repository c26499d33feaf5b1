/*
 * Lazily builds one shared DownloadServices from the application context when it is first
 * accessed.
 */
package com.appodeal.ads.nativead.downloader

import com.appodeal.ads.context.ContextHolder

internal object DownloadServicesHolder {
    val downloaderLazy: Lazy<DownloadServices> = lazy { DownloadServices(ContextHolder.context.applicationContext) }
}

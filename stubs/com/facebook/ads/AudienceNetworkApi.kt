// Stands in for Meta Audience Network (com.facebook.ads). Central serves audience-network-sdk up to
// 5.8.0, but its classes only load the SDK's dex from assets, which the JVM cannot run. There is
// no ad server here: a native ad with a blank placement id fails with INTERNAL_ERROR_CODE,
// otherwise it loads at once with its texts; with MediaCacheFlag.ALL its icon comes preloaded.
// Error codes are the SDK's own.
package com.facebook.ads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

interface Ad {
    fun destroy()
}

class AdError(val errorCode: Int, val errorMessage: String) {
    companion object {
        const val NETWORK_ERROR_CODE = 1000
        const val NO_FILL_ERROR_CODE = 1001
        const val LOAD_TOO_FREQUENTLY_ERROR_CODE = 1002
        const val SERVER_ERROR_CODE = 2000
        const val INTERNAL_ERROR_CODE = 2001
    }
}

interface NativeAdListener {
    fun onMediaDownloaded(ad: Ad)
    fun onError(ad: Ad?, adError: AdError?)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

abstract class NativeAdBase(@Suppress("UNUSED_PARAMETER") context: Context, val placementId: String) : Ad {
    enum class MediaCacheFlag { NONE, ALL }

    class Image(val url: String?)

    class Rating(val value: Double, val scale: Double)

    class NativeLoadAdConfig(val listener: NativeAdListener?, val mediaCacheFlag: MediaCacheFlag)

    class NativeAdLoadConfigBuilder internal constructor() {
        private var listener: NativeAdListener? = null
        private var mediaCacheFlag = MediaCacheFlag.NONE

        fun withAdListener(listener: NativeAdListener?) = apply { this.listener = listener }
        fun withMediaCacheFlag(flag: MediaCacheFlag) = apply { mediaCacheFlag = flag }
        fun build() = NativeLoadAdConfig(listener, mediaCacheFlag)
    }

    var advertiserName: String? = null
        private set
    var adBodyText: String? = null
        private set
    var adCallToAction: String? = null
        private set
    var adStarRating: Rating? = null
        private set
    var adIcon: Image? = null
        private set
    var adCoverImage: Image? = null
        private set
    var preloadedIconViewDrawable: Drawable? = null
        private set

    fun buildLoadAdConfig() = NativeAdLoadConfigBuilder()

    fun loadAd(config: NativeLoadAdConfig) {
        val listener = config.listener
        if (placementId.isBlank()) {
            listener?.onError(this, AdError(AdError.INTERNAL_ERROR_CODE, "Placement id is empty"))
            return
        }
        advertiserName = "Meta native ad"
        adBodyText = "Placement $placementId"
        adCallToAction = "Open"
        if (config.mediaCacheFlag == MediaCacheFlag.ALL) {
            preloadedIconViewDrawable = ColorDrawable(Color.BLUE)
            listener?.onMediaDownloaded(this)
        }
        listener?.onAdLoaded(this)
    }

    override fun destroy() {
        preloadedIconViewDrawable = null
    }
}

class NativeAd(context: Context, placementId: String) : NativeAdBase(context, placementId)

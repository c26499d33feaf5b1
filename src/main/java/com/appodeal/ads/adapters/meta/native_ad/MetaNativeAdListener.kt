/*
 * Turns Meta native-ad SDK events into UnifiedNativeCallback calls. A loaded ad becomes
 * NativeAdData through NativeAdMapper, with icon and cover images. If the ad is not a NativeAd,
 * the callback gets NoFill. Any exception while building the data becomes InternalError. On an
 * error, the SDK message and code are logged and then the mapped error is reported. Clicks are
 * forwarded, and impressions and media downloads are ignored.
 */
package com.appodeal.ads.adapters.meta.native_ad

import com.appodeal.ads.ImageData
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.adapters.meta.MetaNetwork
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener

class MetaNativeAdListener(
    private val callback: UnifiedNativeCallback
) : NativeAdListener {

    override fun onMediaDownloaded(ad: Ad) = Unit

    override fun onLoggingImpression(ad: Ad) = Unit

    override fun onAdClicked(ad: Ad) = callback.onAdClicked()

    override fun onAdLoaded(ad: Ad) {
        try {
            val nativeAdBase = ad as NativeAdBase
            // The icon uses the cached drawable first and the remote icon URL second. It stays
            // null when neither exists.
            val icon =
                nativeAdBase.preloadedIconViewDrawable?.let { drawable ->
                    ImageData.LocalDrawable(
                        drawable
                    )
                }
                    ?: nativeAdBase.adIcon?.url?.let { ImageData.Remote(it) }
            val cover = nativeAdBase.adCoverImage?.url?.let { ImageData.Remote(it) }
            val mediaAssets = MediaAssets(icon = icon, media = cover)
            // Only NativeAd instances are mapped. Any other NativeAdBase gives null, which is
            // reported as NoFill.
            val nativeAdData =
                if (nativeAdBase is NativeAd) NativeAdMapper.toNativeAdData(nativeAdBase, mediaAssets) else null
            if (nativeAdData == null) {
                callback.onAdLoadFailed(LoadingError.NoFill)
            } else {
                callback.onAdLoaded(nativeAdData)
            }
        } catch (exception: Exception) {
            callback.onAdLoadFailed(LoadingError.InternalError)
        }
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        // The failed ad is destroyed before reporting. A null adError skips logging but is still
        // passed to mapError.
        ad?.destroy()
        adError?.let {
            callback.printError(it.errorMessage, it.errorCode)
        }
        callback.onAdLoadFailed(MetaNetwork.mapError(adError))
    }
}

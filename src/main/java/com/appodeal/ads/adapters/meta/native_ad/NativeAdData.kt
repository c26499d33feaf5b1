package com.appodeal.ads.adapters.meta.native_ad

import com.appodeal.ads.MediaAssets
import com.appodeal.ads.unified.UnifiedNativeAd
import com.facebook.ads.NativeAd

/** A loaded Meta native ad with its texts and images; destroying it destroys the Meta ad. */
class NativeAdData(
    mediaAssets: MediaAssets,
    private val nativeAd: NativeAd,
    title: String,
    description: String,
    callToAction: String,
    rating: Float?,
) : UnifiedNativeAd(title, description, callToAction, rating, mediaAssets) {

    override fun onDestroy() = nativeAd.destroy()
}

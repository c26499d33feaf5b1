/*
 * Converts a loaded Meta NativeAd into NativeAdData. The advertiser name becomes the title,
 * missing text becomes empty strings, and a missing star rating stays null.
 */
package com.appodeal.ads.adapters.meta.native_ad

import com.appodeal.ads.MediaAssets
import com.facebook.ads.NativeAd

object NativeAdMapper {

    fun toNativeAdData(ad: NativeAd, mediaAssets: MediaAssets): NativeAdData {
        return NativeAdData(
            mediaAssets = mediaAssets,
            nativeAd = ad,
            title = ad.advertiserName ?: "",
            description = ad.adBodyText ?: "",
            callToAction = ad.adCallToAction ?: "",
            rating = ad.adStarRating?.value?.toFloat(),
        )
    }
}

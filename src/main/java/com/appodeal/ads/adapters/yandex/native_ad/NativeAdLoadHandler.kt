/*
 * Passes Yandex native-ad load results on to the unified native callback. A loaded ad is wrapped
 * in YandexNativeAd with its assets copied in. A failure is printed and then mapped to a loading
 * error.
 */
package com.appodeal.ads.adapters.yandex.native_ad

import com.appodeal.ads.adapters.yandex.YandexErrorMapper
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

internal class NativeAdLoadHandler(
    private val callback: UnifiedNativeCallback,
) : NativeAdLoadListener {

    override fun onAdLoaded(nativeAd: NativeAd) {
        // A missing title or call-to-action becomes an empty string, while the description and
        // rating are passed through unchanged.
        callback.onAdLoaded(
            YandexNativeAd(
                ad = nativeAd,
                callback = callback,
                title = nativeAd.adAssets.title ?: "",
                description = nativeAd.adAssets.body,
                ctaText = nativeAd.adAssets.callToAction ?: "",
                rating = nativeAd.adAssets.rating
            )
        )
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        // The raw description and code are printed before the error is turned into the unified
        // loading error.
        callback.printError(adRequestError.description, adRequestError.code)
        callback.onAdLoadFailed(YandexErrorMapper.mapError(adRequestError))
    }
}

package com.appodeal.ads.adapters.yandex.native_ad

import com.appodeal.ads.unified.UnifiedNativeAd
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener

/** A loaded Yandex native ad with its texts; its clicks reach the core's callback. */
internal class YandexNativeAd(
    ad: NativeAd,
    callback: UnifiedNativeCallback,
    title: String,
    description: String?,
    ctaText: String,
    rating: Float?,
) : UnifiedNativeAd(title, description, ctaText, rating) {

    init {
        ad.setNativeAdEventListener(object : NativeAdEventListener {
            override fun onAdClicked() = callback.onAdClicked()
        })
    }
}

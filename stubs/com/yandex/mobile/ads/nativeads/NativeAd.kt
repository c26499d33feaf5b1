// Stands in for the Yandex Mobile Ads SDK's native ad (com.yandex.mobile.ads.nativeads), which no
// registry serves: a loaded ad's assets, the listener its loader reports to, and its events.
package com.yandex.mobile.ads.nativeads

import com.yandex.mobile.ads.common.AdRequestError

class NativeAdAssets(
    val title: String?,
    val body: String?,
    val callToAction: String?,
    val rating: Float?,
)

interface NativeAdEventListener {
    fun onAdClicked()
}

class NativeAd(val adAssets: NativeAdAssets) {
    var eventListener: NativeAdEventListener? = null
        private set

    fun setNativeAdEventListener(listener: NativeAdEventListener?) {
        eventListener = listener
    }
}

interface NativeAdLoadListener {
    fun onAdLoaded(nativeAd: NativeAd)
    fun onAdFailedToLoad(adRequestError: AdRequestError)
}

/*
 * Wraps a loaded Bigo native ad together with its texts. At construction it installs an
 * interaction listener that forwards only show errors and clicks to the core's callback.
 * Destroying the wrapper destroys the Bigo ad.
 */
package com.appodeal.ads.adapters.bigo_ads.native_ad

import com.appodeal.ads.unified.UnifiedNativeAd
import com.appodeal.ads.unified.UnifiedNativeCallback
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.NativeAd

/** A loaded Bigo native ad with its texts; its clicks reach the core's callback. */
class BigoNativeAd(
    private val ad: NativeAd,
    callback: UnifiedNativeCallback,
    title: String,
    description: String,
    callToAction: String,
) : UnifiedNativeAd(title, description, callToAction) {

    init {
        // The callback is captured by this listener rather than kept as a field.
        ad.setAdInteractionListener(object : AdInteractionListener {
            // A show error is only logged. No show-failed event is sent to the callback.
            override fun onAdError(showError: AdError) = callback.printError(showError.message, showError.code)
            override fun onAdImpression() {}
            override fun onAdClicked() = callback.onAdClicked()
            override fun onAdOpened() {}
            override fun onAdClosed() {}
        })
    }

    override fun onDestroy() = ad.destroy()
}

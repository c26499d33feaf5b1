/*
 * Bridges Bigo banner SDK callbacks into an Appodeal view-ad callback. Load errors become mapped
 * load failures, show errors become show failures, and clicks are passed on. Impression, open and
 * close events are ignored.
 */
package com.appodeal.ads.adapters.bigo_ads.unified

import com.appodeal.ads.adapters.bigo_ads.BigoAdsNetwork
import com.appodeal.ads.unified.UnifiedViewAdCallback
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.BannerAd

abstract class BigoBannerListener<AdCallback : UnifiedViewAdCallback>(
    val adCallback: AdCallback
) : AdInteractionListener, AdLoadListener<BannerAd> {

    /**
     * These overrides are final, so subclasses cannot change how errors and clicks are reported.
     * Each error is printed with its message and code before the failure is reported.
     */
    final override fun onAdError(showError: AdError) {
        adCallback.printError(showError.message, showError.code)
        adCallback.onAdShowFailed()
    }

    final override fun onError(adError: AdError) {
        adCallback.printError(adError.message, adError.code)
        adCallback.onAdLoadFailed(BigoAdsNetwork.mapError(adError))
    }

    final override fun onAdImpression() {
    }

    final override fun onAdOpened() {
    }

    final override fun onAdClosed() {
    }

    final override fun onAdClicked() {
        adCallback.onAdClicked()
    }
}

/*
 * Acts as both the load listener and the interaction listener of a Bigo full-screen ad, passing
 * each event to one core callback. A successful load reports revenue before loaded, and both use
 * the same impression data. Errors are logged before they are reported. Only onAdLoaded can be
 * overridden.
 */
package com.appodeal.ads.adapters.bigo_ads.unified

import com.appodeal.ads.adapters.bigo_ads.BigoAdsNetwork
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.appodeal.ads.unified.UnifiedRewardedCallback
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.RewardAdInteractionListener

/**
 * Load and show events of a Bigo full-screen ad (interstitial or rewarded video) for the core's
 * callback; a reward counts as the rewarded video finished.
 */
abstract class BigoInterstitialListener<AdType : Ad>(
    val adCallback: UnifiedFullscreenAdCallback
) : RewardAdInteractionListener, AdLoadListener<AdType> {

    /**
     * If the ad has no bid, the revenue is null, and that same data is still passed to both calls.
     */
    override fun onAdLoaded(ad: AdType) {
        val impressionData = BigoImpressionData.fromBid(ad.bid)
        adCallback.onAdRevenueReceived(impressionData)
        adCallback.onAdLoaded(impressionData)
    }

    final override fun onError(adError: AdError) {
        adCallback.printError(adError.message, adError.code)
        // The raw message and code are logged first. Then the mapped reason is reported.
        adCallback.onAdLoadFailed(BigoAdsNetwork.mapError(adError))
    }

    final override fun onAdError(showError: AdError) {
        adCallback.printError(showError.message, showError.code)
        // Show errors reach the callback without a reason; only the log keeps the code.
        adCallback.onAdShowFailed()
    }

    final override fun onAdImpression() {
        // A Bigo impression counts as the ad being shown.
        adCallback.onAdShown()
    }

    final override fun onAdClicked() {
        adCallback.onAdClicked()
    }

    /**
     * With an interstitial callback the cast gives null, so the reward is dropped.
     */
    final override fun onAdRewarded() {
        (adCallback as? UnifiedRewardedCallback)?.onAdFinished()
    }

    final override fun onAdOpened() {
    }

    /**
     * Opening has no core event, so only closing is reported.
     */
    final override fun onAdClosed() {
        adCallback.onAdClosed()
    }
}

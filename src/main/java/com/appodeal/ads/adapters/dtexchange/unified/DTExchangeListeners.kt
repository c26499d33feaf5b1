package com.appodeal.ads.adapters.dtexchange.unified

import com.appodeal.ads.adapters.dtexchange.DTExchangeNetwork
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener

private fun UnifiedAdCallback.onRequestFailed(errorCode: InneractiveErrorCode?) {
    printError(errorCode?.name, null)
    onAdLoadFailed(DTExchangeNetwork.mapError(errorCode))
}

/** Request failures and banner clicks; a successful request is the banner's own to bind. */
abstract class DTExchangeBannerListener(
    private val callback: UnifiedBannerCallback
) : InneractiveAdSpot.RequestListener, InneractiveAdViewEventsListener {

    override fun onInneractiveFailedAdRequest(spot: InneractiveAdSpot?, errorCode: InneractiveErrorCode?) =
        callback.onRequestFailed(errorCode)

    override fun onAdImpression(spot: InneractiveAdSpot?) {}

    override fun onAdClicked(spot: InneractiveAdSpot?) = callback.onAdClicked()
}

/** Request results and full-screen events of an interstitial, which carries no reward. */
class DTExchangeInterstitialListener(
    private val callback: UnifiedInterstitialCallback
) : InneractiveAdSpot.RequestListener, InneractiveFullscreenAdEventsListener,
    InneractiveFullScreenAdRewardedListener {

    override fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot?) = callback.onAdLoaded()

    override fun onInneractiveFailedAdRequest(spot: InneractiveAdSpot?, errorCode: InneractiveErrorCode?) =
        callback.onRequestFailed(errorCode)

    override fun onAdImpression(spot: InneractiveAdSpot?) = callback.onAdShown()

    override fun onAdClicked(spot: InneractiveAdSpot?) = callback.onAdClicked()

    override fun onAdDismissed(spot: InneractiveAdSpot?) = callback.onAdClosed()

    override fun onAdRewarded(spot: InneractiveAdSpot?) {}
}

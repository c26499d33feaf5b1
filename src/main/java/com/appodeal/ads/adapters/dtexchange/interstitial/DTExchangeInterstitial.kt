/*
 * Loads and shows a DT Exchange fullscreen interstitial. load attaches a video content controller
 * to a fullscreen unit controller. It routes that controller's events and rewarded events to one
 * DTExchangeInterstitialListener, which also receives the request result, and then requests the ad
 * on a prepared spot. show relies on the fields that load sets, and onDestroy destroys and clears
 * both fields.
 */
package com.appodeal.ads.adapters.dtexchange.interstitial

import android.app.Activity
import com.appodeal.ads.adapters.dtexchange.DTExchangeNetwork
import com.appodeal.ads.adapters.dtexchange.unified.DTExchangeInterstitialListener
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.unified.UnifiedInterstitial
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedInterstitialParams
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController

class DTExchangeInterstitial : UnifiedInterstitial<DTExchangeNetwork.RequestParams>() {

    var spot: InneractiveAdSpot? = null
    var fullscreenController: InneractiveFullscreenUnitController? = null

    override fun load(
        contextProvider: ContextProvider,
        interstitialParams: UnifiedInterstitialParams,
        requestParams: DTExchangeNetwork.RequestParams,
        callback: UnifiedInterstitialCallback
    ) {
        // One listener serves the request, event and rewarded callbacks, so every outcome reaches
        // the same load callback.
        val interstitialAdListener = DTExchangeInterstitialListener(callback)
        fullscreenController = InneractiveFullscreenUnitController().apply {
            addContentController(InneractiveFullscreenVideoContentController())
            setEventsListener(interstitialAdListener)
            setRewardedListener(interstitialAdListener)
        }
        spot = requestParams.prepareAdSpot().apply {
            setRequestListener(interstitialAdListener)
            addUnitController(fullscreenController)
            requestAd(requestParams.prepareRequest())
        }
    }

    override fun onDestroy() {
        fullscreenController?.destroy()
        spot?.destroy()
        fullscreenController = null
        spot = null
    }

    override fun show(activity: Activity, callback: UnifiedInterstitialCallback) {
        // Shows only when load has run, onDestroy has not cleared the fields, and the spot reports
        // ready. Otherwise the failure goes to the callback passed to show, not to the one passed
        // to load.
        if (fullscreenController != null && spot != null && spot?.isReady == true) {
            fullscreenController?.show(activity)
        } else {
            callback.onAdShowFailed()
        }
    }
}

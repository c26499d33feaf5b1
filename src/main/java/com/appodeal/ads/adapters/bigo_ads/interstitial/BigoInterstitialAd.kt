/*
 * Loads a Bigo interstitial for one slot and shows it through the unified interstitial callback.
 * load builds the listener and the request and starts the loader. The listener's onAdLoaded stores
 * the ad on the outer object before handing it to the base listener. show depends on that stored
 * ad: it attaches the listener for interaction events and shows the ad, or reports a show failure
 * when no ad is stored or the ad has expired. onDestroy destroys the ad and clears both fields.
 */
package com.appodeal.ads.adapters.bigo_ads.interstitial

import android.app.Activity

import com.appodeal.ads.adapters.bigo_ads.BigoAdsNetwork
import com.appodeal.ads.adapters.bigo_ads.unified.BigoInterstitialListener
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.unified.UnifiedInterstitial
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedInterstitialParams

import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader
import sg.bigo.ads.api.InterstitialAdRequest

class BigoInterstitialAd : UnifiedInterstitial<BigoAdsNetwork.RequestParams>() {

    var interstitialAd: InterstitialAd? = null
    var interstitialListener: BigoInterstitialAdListener? = null

    override fun load(
        contextProvider: ContextProvider,
        adUnitParams: UnifiedInterstitialParams,
        adTypeParams: BigoAdsNetwork.RequestParams,
        callback: UnifiedInterstitialCallback,
    ) {
        interstitialListener = BigoInterstitialAdListener(callback)
        val adRequest = InterstitialAdRequest.Builder()
            .withSlotId(adTypeParams.slotId)
            .build()
        val adLoader = InterstitialAdLoader.Builder()
            .withAdLoadListener(interstitialListener)
            .build()
        adLoader.loadAd(adRequest)
    }

    override fun onDestroy() {
        interstitialAd?.destroy()
        interstitialAd = null
        interstitialListener = null
    }

    override fun show(activity: Activity, callback: UnifiedInterstitialCallback) {
        // The local copy lets the null check smart-cast the mutable property for the calls below.
        val interstitialAd = interstitialAd
        if (interstitialAd != null && !interstitialAd.isExpired) {
            interstitialAd.setAdInteractionListener(interstitialListener)
            interstitialAd.show()
        } else {
            callback.onAdShowFailed()
        }
    }

    inner class BigoInterstitialAdListener(
        callback: UnifiedInterstitialCallback,
    ) : BigoInterstitialListener<InterstitialAd>(callback) {

        override fun onAdLoaded(ad: InterstitialAd) {
            // The field is set before the base listener runs, so the ad is already stored by the
            // time that call reports the load.
            this@BigoInterstitialAd.interstitialAd = ad
            super.onAdLoaded(ad)
        }
    }
}

/*
 * Loads a Bigo native ad for the slot id in the network params and hands the result to the
 * mediation callback. load builds a request and a loader whose inner listener receives the
 * outcome: on success it reports revenue from the bid, then wraps the ad and its text into a
 * BigoNativeAd; on error it logs and reports a mapped failure. No ad or listener is kept in a
 * field, so onDestroy has nothing to release.
 */
package com.appodeal.ads.adapters.bigo_ads.native_ad

import com.appodeal.ads.adapters.bigo_ads.BigoAdsNetwork
import com.appodeal.ads.adapters.bigo_ads.unified.BigoImpressionData
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.unified.UnifiedNative
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.unified.UnifiedNativeParams
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.NativeAd
import sg.bigo.ads.api.NativeAdLoader
import sg.bigo.ads.api.NativeAdRequest

class BigoNativeUnified : UnifiedNative<BigoAdsNetwork.RequestParams>() {

    override fun load(
        contextProvider: ContextProvider,
        params: UnifiedNativeParams,
        networkParams: BigoAdsNetwork.RequestParams,
        callback: UnifiedNativeCallback
    ) {
        val request = NativeAdRequest.Builder()
            .withSlotId(networkParams.slotId)
            .build()
        val loader = NativeAdLoader.Builder()
            .withAdLoadListener(NativeLoadListener(callback))
            .build()
        loader.loadAd(request)
    }

    override fun onDestroy() {
        // No need for implementation
    }

    inner class NativeLoadListener(private val callback: UnifiedNativeCallback) : AdLoadListener<Ad> {

        override fun onAdLoaded(ad: Ad) {
            // The cast assumes the loader delivers only NativeAd; any other type throws
            // ClassCastException here.
            ad as NativeAd
            val impData = BigoImpressionData.fromBid(ad.bid)
            // Revenue is reported before onAdLoaded, and the same impression data object goes to
            // both calls.
            callback.onAdRevenueReceived(impData)
            // Missing title, description or call to action become empty strings, so the wrapper
            // never receives null text.
            callback.onAdLoaded(
                BigoNativeAd(
                    ad,
                    callback,
                    ad.title ?: "",
                    ad.description ?: "",
                    ad.callToAction ?: ""
                ),
                impData
            )
        }

        override fun onError(adError: AdError) {
            // The raw message and code are logged before the failure is passed on in the network's
            // mapped form.
            callback.printError(adError.message, adError.code)
            callback.onAdLoadFailed(BigoAdsNetwork.mapError(adError))
        }
    }

}

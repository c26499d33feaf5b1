/*
 * Loads a Bigo banner for one slot and reports it through the unified banner callback. load
 * creates the inner listener, builds a request with the fixed BANNER size, and starts the loader.
 * When the listener receives the ad, it stores it in bannerAd on the outer object, reports revenue
 * from its bid, and then reports the view with BANNER's width and height. onPrepareToShow attaches
 * the same listener for interaction events before display. onDestroy releases the ad and drops
 * both references.
 */
package com.appodeal.ads.adapters.bigo_ads.banner

import android.app.Activity

import com.appodeal.ads.adapters.bigo_ads.BigoAdsNetwork
import com.appodeal.ads.adapters.bigo_ads.unified.BigoBannerListener
import com.appodeal.ads.adapters.bigo_ads.unified.BigoImpressionData
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.unified.UnifiedBanner
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedBannerParams

import sg.bigo.ads.api.BannerAd
import sg.bigo.ads.api.BannerAdLoader
import sg.bigo.ads.api.BannerAdRequest

class BigoBannerAd : UnifiedBanner<BigoAdsNetwork.RequestParams>() {

    var bannerAd: BannerAd? = null
    var bannerListener: BigoBannerAdListener? = null

    override fun load(
        contextProvider: ContextProvider,
        adUnitParams: UnifiedBannerParams,
        adTypeParams: BigoAdsNetwork.RequestParams,
        callback: UnifiedBannerCallback,
    ) {
        // The listener is kept in a field so that onPrepareToShow can reuse it as the interaction
        // listener of the loaded ad.
        bannerListener = BigoBannerAdListener(callback)
        val adRequest = BannerAdRequest.Builder()
            .withSlotId(adTypeParams.slotId)
            .withAdSizes(BannerSizes.BANNER)
            .build()
        val adLoader = BannerAdLoader.Builder()
            .withAdLoadListener(bannerListener)
            .build()
        adLoader.loadAd(adRequest)
    }

    override fun onDestroy() {
        bannerAd?.destroy()
        bannerAd = null
        bannerListener = null
    }

    override fun onPrepareToShow(activity: Activity, adUnitParams: UnifiedBannerParams) {
        bannerAd?.setAdInteractionListener(bannerListener)
        super.onPrepareToShow(activity, adUnitParams)
    }

    inner class BigoBannerAdListener(
        val bannerCallback: UnifiedBannerCallback
    ) : BigoBannerListener<UnifiedBannerCallback>(bannerCallback) {

        override fun onAdLoaded(banner: BannerAd) {
            this@BigoBannerAd.bannerAd = banner
            // The same revenue object goes to onAdRevenueReceived first and is then passed again
            // with onAdLoaded.
            val revenue = BigoImpressionData.fromBid(banner.bid)
            bannerCallback.onAdRevenueReceived(revenue)
            // The reported size is the requested constant, not a size measured from the view, so
            // the request and this report must change together.
            val bannerSize = BannerSizes.BANNER
            bannerCallback.onAdLoaded(
                banner.adView(),
                bannerSize.width,
                bannerSize.height,
                revenue
            )
        }
    }
}

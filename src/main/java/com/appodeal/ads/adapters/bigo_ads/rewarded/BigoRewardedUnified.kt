/*
 * Loads and shows a Bigo rewarded video for the slot id in the network params. load creates one
 * listener and keeps it in a field. When the ad arrives, the listener stores it, and show later
 * attaches that same listener to the ad for interaction events. show fails if no ad is held or the
 * held ad has expired. onDestroy destroys the ad and drops both references.
 */
package com.appodeal.ads.adapters.bigo_ads.rewarded

import android.app.Activity
import com.appodeal.ads.adapters.bigo_ads.BigoAdsNetwork
import com.appodeal.ads.adapters.bigo_ads.unified.BigoInterstitialListener
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.unified.UnifiedRewarded
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.RewardVideoAd
import sg.bigo.ads.api.RewardVideoAdLoader
import sg.bigo.ads.api.RewardVideoAdRequest

class BigoRewardedUnified : UnifiedRewarded<BigoAdsNetwork.RequestParams>() {

    private var rewardVideoAd: RewardVideoAd? = null
    private var listener: RewardedLoadListener? = null

    override fun load(
        contextProvider: ContextProvider,
        params: UnifiedRewardedParams,
        networkParams: BigoAdsNetwork.RequestParams,
        callback: UnifiedRewardedCallback
    ) {
        // Kept in a field so that show attaches the same instance that handled loading.
        listener = RewardedLoadListener(callback)
        val request = RewardVideoAdRequest.Builder()
            .withSlotId(networkParams.slotId)
            .build()
        val loader = RewardVideoAdLoader.Builder()
            .withAdLoadListener(listener)
            .build()
        loader.loadAd(request)
    }

    override fun onDestroy() {
        // The ad is destroyed before the reference is cleared, so a later show finds null and
        // reports a failure.
        rewardVideoAd?.destroy()
        rewardVideoAd = null
        listener = null
    }

    override fun show(activity: Activity, callback: UnifiedRewardedCallback) {
        // An expired ad is dropped here, so both the null case and the expired case fall through
        // to onAdShowFailed.
        rewardVideoAd?.takeIf { !it.isExpired }
            ?.apply {
                setAdInteractionListener(listener)
                show()
            }
            ?: callback.onAdShowFailed()
    }

    inner class RewardedLoadListener(callback: UnifiedRewardedCallback) : BigoInterstitialListener<Ad>(callback) {
        override fun onAdLoaded(ad: Ad) {
            // The cast assumes the loader delivers only RewardVideoAd; any other type throws
            // ClassCastException here.
            ad as RewardVideoAd
            super.onAdLoaded(ad)
            // Assigned after the base handling runs, and this is the only place that gives show an
            // ad to play.
            rewardVideoAd = ad
        }
    }

}

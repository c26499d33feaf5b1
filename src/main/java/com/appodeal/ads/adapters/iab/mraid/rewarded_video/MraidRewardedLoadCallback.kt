package com.appodeal.ads.adapters.iab.mraid.rewarded_video

import android.content.Context
import com.appodeal.ads.adapters.iab.mraid.unified.MraidInterstitialCallback
import com.appodeal.ads.adapters.iab.mraid.unified.MraidRewardedBaseAdapter
import com.appodeal.ads.adapters.iab.unified.IabAdapterParams
import com.appodeal.ads.adapters.iab.unified.IabLoadCallback
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import com.explorestack.iab.mraid.MraidInterstitial

/** Loads the creative in an MraidInterstitial kept by the adapter; closing it ends the rewarded ad. */
class MraidRewardedLoadCallback(
    private val adapter: MraidRewardedBaseAdapter,
    @Suppress("unused") private val rewardedParams: UnifiedRewardedParams,
    private val callback: UnifiedRewardedCallback
) : IabLoadCallback {

    override fun onCreativeLoaded(context: Context, creative: String, baseUrl: String?, params: IabAdapterParams) {
        val interstitial = MraidInterstitial(
            context,
            object : MraidInterstitialCallback<UnifiedRewardedCallback>(context, callback, params.adParams) {
                override fun onClose(interstitial: MraidInterstitial) {
                    // An MRAID rewarded ad is watched through once the user may close it.
                    unifiedCallback.onAdFinished()
                    super.onClose(interstitial)
                }
            })
        adapter.mraidInterstitial = interstitial
        interstitial.load(creative, baseUrl)
    }
}

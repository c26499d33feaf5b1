package com.appodeal.ads.adapters.iab.mraid.unified

import android.app.Activity
import android.content.Context
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.appodeal.ads.unified.UnifiedMrec
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedMrecParams
import com.appodeal.ads.unified.UnifiedRewarded
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import com.explorestack.iab.mraid.MraidInterstitial
import com.explorestack.iab.mraid.MraidView

/** Loads the ad unit's creative through the subclass; keeps the loaded view until destroyed. */
abstract class MraidMrecBaseAdapter : UnifiedMrec<MraidAdapterParams>() {

    var mraidView: MraidView? = null

    final override fun load(
        contextProvider: ContextProvider,
        adUnitParams: UnifiedMrecParams,
        networkParams: MraidAdapterParams,
        callback: UnifiedMrecCallback
    ) = load(contextProvider.applicationContext, adUnitParams, networkParams, callback, networkParams.creative)

    abstract fun load(
        context: Context,
        unifiedAdParams: UnifiedAdParams,
        adParams: MraidAdapterParams,
        unifiedAdCallback: UnifiedAdCallback,
        loader: String
    )

    override fun onDestroy() {
        mraidView?.destroy()
        mraidView = null
    }
}

/** Loads the ad unit's creative through the subclass; shows the loaded interstitial once. */
abstract class MraidRewardedBaseAdapter : UnifiedRewarded<MraidAdapterParams>() {

    var mraidInterstitial: MraidInterstitial? = null

    final override fun load(
        contextProvider: ContextProvider,
        adUnitParams: UnifiedRewardedParams,
        networkParams: MraidAdapterParams,
        callback: UnifiedRewardedCallback
    ) = load(contextProvider.applicationContext, adUnitParams, networkParams, callback, networkParams.creative)

    abstract fun load(
        context: Context,
        unifiedAdParams: UnifiedAdParams,
        adParams: MraidAdapterParams,
        unifiedAdCallback: UnifiedAdCallback,
        loader: String
    )

    override fun show(activity: Activity, callback: UnifiedRewardedCallback) {
        val interstitial = mraidInterstitial
        if (interstitial != null && interstitial.isReady) interstitial.show(activity) else callback.onAdShowFailed()
    }

    override fun onDestroy() {
        mraidInterstitial?.destroy()
        mraidInterstitial = null
    }
}

// Stands in for the Appodeal SDK core's adapter contract (com.appodeal.ads.unified), which no
// registry serves: the ad classes an adapter extends and the ad unit parameters the core passes.
package com.appodeal.ads.unified

import android.app.Activity
import android.content.Context
import com.appodeal.ads.modules.common.internal.context.ContextProvider

interface UnifiedAdParams

open class UnifiedBannerParams(private val tabletBannersEnabled: Boolean = false) : UnifiedAdParams {
    /** A 728x90 leaderboard when tablet banners are on and the screen is at least that wide. */
    fun needLeaderBoard(activity: Activity): Boolean =
        tabletBannersEnabled && activity.resources.configuration.screenWidthDp >= 728
}

open class UnifiedMrecParams : UnifiedAdParams
open class UnifiedInterstitialParams : UnifiedAdParams
open class UnifiedRewardedParams : UnifiedAdParams
open class UnifiedNativeParams : UnifiedAdParams

/** What the core asks of every adapter: load through the network with its params, and destroy. */
abstract class UnifiedAd<AdUnitParams : UnifiedAdParams, Callback : UnifiedAdCallback, NetworkParams> {
    abstract fun load(
        contextProvider: ContextProvider,
        adUnitParams: AdUnitParams,
        networkParams: NetworkParams,
        callback: Callback
    )

    abstract fun onDestroy()
}

abstract class UnifiedViewAd<AdUnitParams : UnifiedAdParams, Callback : UnifiedViewAdCallback, NetworkParams> :
    UnifiedAd<AdUnitParams, Callback, NetworkParams>() {
    open fun onPrepareToShow(activity: Activity, adUnitParams: AdUnitParams) {}

    open fun onHide() {}
}

abstract class UnifiedBanner<NetworkParams> :
    UnifiedViewAd<UnifiedBannerParams, UnifiedBannerCallback, NetworkParams>()

abstract class UnifiedMrec<NetworkParams> :
    UnifiedViewAd<UnifiedMrecParams, UnifiedMrecCallback, NetworkParams>()

abstract class UnifiedFullscreenAd<AdUnitParams : UnifiedAdParams, Callback : UnifiedFullscreenAdCallback, NetworkParams> :
    UnifiedAd<AdUnitParams, Callback, NetworkParams>() {
    abstract fun show(activity: Activity, callback: Callback)
}

abstract class UnifiedInterstitial<NetworkParams> :
    UnifiedFullscreenAd<UnifiedInterstitialParams, UnifiedInterstitialCallback, NetworkParams>()

abstract class UnifiedRewarded<NetworkParams> :
    UnifiedFullscreenAd<UnifiedRewardedParams, UnifiedRewardedCallback, NetworkParams>()

abstract class UnifiedNative<NetworkParams> :
    UnifiedAd<UnifiedNativeParams, UnifiedNativeCallback, NetworkParams>()

object UnifiedAdUtils {
    @JvmStatic
    fun getScreenDensity(context: Context): Float = context.resources.displayMetrics.density
}

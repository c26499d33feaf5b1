// Stands in for the Appodeal SDK core's adapter callbacks and native ad (com.appodeal.ads.unified),
// which no registry serves: what an adapter reports back to the core.
package com.appodeal.ads.unified

import android.view.View
import com.appodeal.ads.ImpressionLevelData
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.networking.LoadingError

interface UnifiedAdCallback {
    /** Logs a network's own error message and code (either may be missing). */
    fun printError(message: String?, code: Any?)
    fun onAdLoadFailed(loadingError: LoadingError)
    fun onAdClicked()
    fun onAdExpired()
    fun onAdShowFailed()
    fun onAdRevenueReceived(impressionLevelData: ImpressionLevelData)
}

interface UnifiedViewAdCallback : UnifiedAdCallback {
    /** The ad's view and its size in dp; impression data where the network gives it. */
    fun onAdLoaded(view: View, width: Int, height: Int, impressionLevelData: ImpressionLevelData? = null)
}

interface UnifiedBannerCallback : UnifiedViewAdCallback

interface UnifiedMrecCallback : UnifiedViewAdCallback

interface UnifiedFullscreenAdCallback : UnifiedAdCallback {
    fun onAdLoaded(impressionLevelData: ImpressionLevelData? = null)
    fun onAdShown()
    fun onAdClosed()
}

interface UnifiedInterstitialCallback : UnifiedFullscreenAdCallback

interface UnifiedRewardedCallback : UnifiedFullscreenAdCallback {
    fun onAdFinished()
}

interface UnifiedNativeCallback : UnifiedAdCallback {
    fun onAdLoaded(nativeAd: UnifiedNativeAd, impressionLevelData: ImpressionLevelData? = null)
}

/** A loaded native ad's texts and images, as an adapter hands them to the core. */
abstract class UnifiedNativeAd(
    val title: String,
    val description: String?,
    val callToAction: String,
    val rating: Float? = null,
    val mediaAssets: MediaAssets = MediaAssets(),
) {
    open fun onDestroy() {}
}

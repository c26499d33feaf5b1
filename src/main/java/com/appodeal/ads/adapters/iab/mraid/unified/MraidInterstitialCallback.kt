/*
 * Bridges MraidInterstitial events to a fullscreen SDK callback. Loads, shows and closes are
 * forwarded one-to-one, and load failures are translated into a LoadingError. Browser-open
 * requests go through the inherited click handler, using the stored context and the adapter's
 * browser and click configs. Every handler except onClose is final, so subclasses can only change
 * what happens on close.
 */
package com.appodeal.ads.adapters.iab.mraid.unified

import android.content.Context
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.explorestack.iab.IabError
import com.explorestack.iab.mraid.MraidInterstitial
import com.explorestack.iab.mraid.MraidInterstitialListener
import com.explorestack.iab.utils.IabClickCallback

open class MraidInterstitialCallback<UnifiedCallbackType: UnifiedFullscreenAdCallback>(
    val context: Context,
    unifiedCallback: UnifiedCallbackType,
    adParams: MraidAdapterParams
) : MraidBaseCallback<UnifiedCallbackType>(unifiedCallback, adParams), MraidInterstitialListener {

    final override fun onLoaded(interstitial: MraidInterstitial) {
        unifiedCallback.onAdLoaded()
    }

    /**
     * Logs through printError first, then reports exactly one LoadingError; values of c() outside
     * the listed cases, such as 4 or any negative value, fall to NoFill.
     */
    final override fun onLoadFailed(interstitial: MraidInterstitial, iabError: IabError) {
        unifiedCallback.printError(iabError.d(), iabError.c())
        // Map the IAB error code to the loading error reported to the SDK
        val loadingError = when (iabError.c()) {
            0 -> LoadingError.InternalError
            1 -> LoadingError.ConnectionError
            2 -> LoadingError.IncorrectAdunit
            3 -> LoadingError.IncorrectCreative
            5 -> LoadingError.TimeoutError
            6 -> LoadingError.InternalError
            else -> LoadingError.NoFill
        }
        unifiedCallback.onAdLoadFailed(loadingError)
    }

    final override fun onShown(interstitial: MraidInterstitial) {
        unifiedCallback.onAdShown()
    }

    final override fun onShowFailed(interstitial: MraidInterstitial, iabError: IabError) {
        unifiedCallback.printError(iabError.d(), iabError.c())
        unifiedCallback.onAdShowFailed()
    }

    /**
     * Open, unlike the other handlers, so a subclass may override it; an override that skips super
     * never reports onAdClosed.
     */
    override fun onClose(interstitial: MraidInterstitial) {
        unifiedCallback.onAdClosed()
    }

    final override fun onOpenBrowser(
        interstitial: MraidInterstitial,
        url: String,
        iabClickCallback: IabClickCallback
    ) {
        clickHandler.openUrl(
            context, url, params.browserConfig, params.clickConfig,
            MraidOpenBrowserCallback(this, iabClickCallback)
        )
    }

    /**
     * Video playback requests are ignored.
     */
    final override fun onPlayVideo(interstitial: MraidInterstitial, url: String) {}
}

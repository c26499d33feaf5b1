/*
 * Bridges MraidView events to a view-based SDK callback. Load and show failures are logged and
 * reported, and browser opens go through the inherited click handler with the view's own context.
 * Shown, expand, close and play-video events do nothing here. Because the class is abstract,
 * listener members not overridden here are left to subclasses.
 */
package com.appodeal.ads.adapters.iab.mraid.unified

import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedViewAdCallback
import com.explorestack.iab.IabError
import com.explorestack.iab.mraid.MraidView
import com.explorestack.iab.mraid.MraidViewListener
import com.explorestack.iab.utils.IabClickCallback

abstract class MraidViewCallback<UnifiedCallbackType : UnifiedViewAdCallback>(
    unifiedCallback: UnifiedCallbackType,
    adParams: MraidAdapterParams
) : MraidBaseCallback<UnifiedCallbackType>(unifiedCallback, adParams), MraidViewListener {

    /**
     * Uses the same c()-to-LoadingError table as MraidInterstitialCallback, so a change to one
     * mapping should be mirrored in the other.
     */
    final override fun onLoadFailed(view: MraidView, iabError: IabError) {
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

    final override fun onShown(view: MraidView) {}

    final override fun onShowFailed(view: MraidView, iabError: IabError) {
        unifiedCallback.printError(iabError.d(), iabError.c())
        unifiedCallback.onAdShowFailed()
    }

    final override fun onOpenBrowser(
        view: MraidView,
        url: String,
        iabClickCallback: IabClickCallback
    ) {
        // The context is taken from the view, because this callback stores none, unlike the
        // interstitial callback.
        clickHandler.openUrl(
            view.context, url, params.browserConfig, params.clickConfig,
            MraidOpenBrowserCallback(this, iabClickCallback)
        )
    }

    final override fun onPlayVideo(view: MraidView, url: String) {}

    final override fun onExpand(view: MraidView) {}

    final override fun onClose(view: MraidView) {}

}

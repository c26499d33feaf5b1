/*
 * Loads a DT Exchange banner into a FrameLayout sized for the current resumed activity. load
 * builds the container and creates a BannerAdListener. It then prepares an ad spot that uses this
 * listener as both its request listener and its view-controller events listener, and requests the
 * ad. When the request succeeds, the listener binds the selected view controller to the container
 * and reports it with its dp size. onDestroy tears down the controller and the spot.
 */
package com.appodeal.ads.adapters.dtexchange.banner

import android.view.ViewGroup
import android.widget.FrameLayout
import com.appodeal.ads.adapters.dtexchange.DTExchangeNetwork
import com.appodeal.ads.adapters.dtexchange.unified.DTExchangeBannerListener
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdUtils
import com.appodeal.ads.unified.UnifiedBanner
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedBannerParams
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import kotlin.math.roundToInt

class DTExchangeBanner : UnifiedBanner<DTExchangeNetwork.RequestParams>() {

    var spot: InneractiveAdSpot? = null

    override fun load(
        contextProvider: ContextProvider,
        bannerParams: UnifiedBannerParams,
        requestParams: DTExchangeNetwork.RequestParams,
        callback: UnifiedBannerCallback
    ) {
        // The resumed activity supplies the screen density and the view context. Without one, the
        // load fails at once with an internal error.
        contextProvider.resumedActivity?.let {
            // Banner size in dp: leaderboard or standard banner
            val size = if (bannerParams.needLeaderBoard(it)) 728 to 90 else 320 to 50
            val bannerView = FrameLayout(it).apply {
                // Converts dp to pixels: at density 2.0, a 320x50 banner becomes a 640x100 layout.
                val bannerWidth = (UnifiedAdUtils.getScreenDensity(it) * size.first.toFloat()).roundToInt()
                val bannerHeight = (UnifiedAdUtils.getScreenDensity(it) * size.second.toFloat()).roundToInt()
                layoutParams = ViewGroup.LayoutParams(bannerWidth, bannerHeight)
            }
            val bannerAdListener = BannerAdListener(callback, bannerView, size)
            spot = requestParams.prepareAdSpot().apply {
                setRequestListener(bannerAdListener)
                InneractiveAdViewUnitController().also { controller ->
                    controller.setEventsListener(bannerAdListener)
                    addUnitController(controller)
                }
                requestAd(requestParams.prepareRequest())
            }
        } ?: callback.onAdLoadFailed(LoadingError.InternalError)
    }

    override fun onDestroy() {
        // Destroys the selected unit controller before the spot and then clears the field, so
        // calling onDestroy again does nothing.
        spot?.selectedUnitController?.destroy()
        spot?.destroy()
        spot = null
    }

    class BannerAdListener(
        val bannerCallback: UnifiedBannerCallback,
        bannerView: FrameLayout,
        val size: Pair<Int, Int>,
    ) : DTExchangeBannerListener(bannerCallback) {

        val bannerView: ViewGroup = bannerView

        override fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot?) {
            // The banner is attached only when the spot is ready and its selected controller is an
            // ad view controller. In any other case the load reports no fill.
            val isBannerAttached = if (spot?.isReady == true) {
                val adViewController =
                    spot.selectedUnitController as? InneractiveAdViewUnitController
                if (adViewController != null) {
                    adViewController.setEventsListener(this)
                    adViewController.bindView(bannerView)
                    true
                } else {
                    /* Selected controller is not an ad view controller */
                    false
                }
            } else {
                /* Spot is missing or not ready */
                false
            }
            if (isBannerAttached) {
                // Reports the size in dp, not the container's pixel size.
                bannerCallback.onAdLoaded(bannerView, size.first, size.second)
            } else {
                bannerCallback.onAdLoadFailed(LoadingError.NoFill)
            }
        }
    }
}

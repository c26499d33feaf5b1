/*
 * Creates and runs a Mintegral banner view for one placement and unit. load needs a resumed
 * activity and fails at once with InternalError when there is none. The view is built, configured
 * and loaded in one step, with a MintegralBannerListener that reports back using the chosen size.
 * The lifecycle hooks pause the view on hide, resume it before showing and release it on destroy.
 * Destroy also clears the reference, so later hooks do nothing.
 */
package com.appodeal.ads.adapters.mintegral.banner

import android.app.Activity
import com.appodeal.ads.adapters.mintegral.MintegralNetwork
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedBanner
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedBannerParams
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView

class MintegralBanner : UnifiedBanner<MintegralNetwork.RequestParams>() {

    private var bannerView: MBBannerView? = null

    override fun load(
        contextProvider: ContextProvider,
        adParams: UnifiedBannerParams,
        adRequestParams: MintegralNetwork.RequestParams,
        callback: UnifiedBannerCallback
    ) {
        val activity = contextProvider.resumedActivity
        if (activity != null) {
            // A leaderboard request gets 728x90 and any other request gets 320x50. The same
            // BannerSize is passed to the listener, so the callback reports matching dimensions.
            val bannerSize = if (adParams.needLeaderBoard(activity)) {
                BannerSize(5, 728, 90)
            } else {
                BannerSize(4, 320, 50)
            }
            bannerView = MBBannerView(activity).apply {
                init(bannerSize, adRequestParams.placementId, adRequestParams.unitId)
                setAllowShowCloseBtn(false)
                setRefreshTime(0)
                setBannerAdListener(
                    MintegralBannerListener(
                        callback,
                        this,
                        bannerSize
                    )
                )
                load()
            }
        } else {
            callback.onAdLoadFailed(LoadingError.InternalError)
        }
    }

    override fun onHide() {
        super.onHide()
        // Pausing after the base hide logic stops the view while it is off screen. onPrepareToShow
        // undoes this.
        bannerView?.onPause()
    }

    override fun onPrepareToShow(activity: Activity, adParams: UnifiedBannerParams) {
        super.onPrepareToShow(activity, adParams)
        bannerView?.onResume()
    }

    override fun onDestroy() {
        // Releasing and then clearing the reference makes repeated destroy calls and later pause
        // or resume calls no-ops.
        bannerView?.release()
        bannerView = null
    }
}

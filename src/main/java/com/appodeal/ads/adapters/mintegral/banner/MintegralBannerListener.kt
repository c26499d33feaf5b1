/*
 * Forwards Mintegral banner events to UnifiedBannerCallback. A successful load hands over the
 * banner view with the width and height chosen in MintegralBanner. Every load failure logs the SDK
 * message with no code and reports NoFill, whatever the cause. Clicks are forwarded, while
 * impression, close, full-screen and leave-app events are ignored.
 */
package com.appodeal.ads.adapters.mintegral.banner

import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds

class MintegralBannerListener(
    private val callback: UnifiedBannerCallback,
    private val bannerAd: MBBannerView,
    private val bannerSize: BannerSize
) : BannerAdListener {

    override fun onLoadSuccessed(mBridgeIds: MBridgeIds?) {
        callback.onAdLoaded(bannerAd, bannerSize.width, bannerSize.height)
    }

    override fun onLoadFailed(mBridgeIds: MBridgeIds?, errorMessage: String?) {
        callback.printError(errorMessage, null)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    override fun onLogImpression(mBridgeIds: MBridgeIds?) {
    }

    override fun onClick(mBridgeIds: MBridgeIds?) {
        callback.onAdClicked()
    }

    override fun closeFullScreen(mBridgeIds: MBridgeIds?) {
    }

    override fun onCloseBanner(mBridgeIds: MBridgeIds?) {
    }

    override fun showFullScreen(mBridgeIds: MBridgeIds?) {
    }

    override fun onLeaveApp(mBridgeIds: MBridgeIds?) {
    }
}

package com.appodeal.ads.adapters.bidon.banner

import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedBanner
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedBannerParams
import org.bidon.sdk.ads.banner.BannerView

/** Loads a Bidon banner at the ad unit's price floor; BidonBannerListener reports the outcome. */
class BidonBannerAdapter : UnifiedBanner<BidonBannerAdapter.RequestParams>() {

    class RequestParams(val pricefloor: Double)

    var bannerView: BannerView? = null

    override fun load(
        contextProvider: ContextProvider,
        adUnitParams: UnifiedBannerParams,
        networkParams: RequestParams,
        callback: UnifiedBannerCallback
    ) {
        val activity = contextProvider.resumedActivity
            ?: return callback.onAdLoadFailed(LoadingError.InternalError)
        // Kept before loading: the listener reads the view's size from here.
        val view = BannerView(activity)
        bannerView = view
        view.setBannerListener(BidonBannerListener(this, callback))
        view.loadAd(activity, networkParams.pricefloor)
    }

    override fun onDestroy() {
        bannerView?.destroyAd()
        bannerView = null
    }
}

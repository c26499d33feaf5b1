/*
 * Forwards Bidon banner events to a UnifiedBannerCallback, passing along the adapter's banner
 * view, its size in dp and the converted impression data when an ad loads.
 */
package com.appodeal.ads.adapters.bidon.banner

import com.appodeal.ads.adapters.bidon.ext.toImpressionLevelData
import com.appodeal.ads.adapters.bidon.ext.toUnifiedError
import com.appodeal.ads.unified.UnifiedBannerCallback
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.banner.BannerListener
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.analytic.AdValue

class BidonBannerListener(
    @JvmField val adapter: BidonBannerAdapter,
    @JvmField val callback: UnifiedBannerCallback
) : BannerListener {

    override fun onAdLoaded(ad: Ad) {
        // Without a view or a size the load is dropped, so the callback gets neither onAdLoaded
        // nor onAdLoadFailed.
        val view = adapter.bannerView ?: return
        val adSize = view.adSize ?: return
        val data = ad.toImpressionLevelData()
        // Revenue is reported from the load-time impression data, before onAdLoaded.
        callback.onAdRevenueReceived(data)
        callback.onAdLoaded(view, adSize.widthDp, adSize.heightDp, data)
    }

    override fun onAdLoadFailed(cause: BidonError) {
        callback.onAdLoadFailed(cause.toUnifiedError())
    }

    override fun onAdShown(ad: Ad) {}

    override fun onAdClicked(ad: Ad) {
        callback.onAdClicked()
    }

    override fun onAdExpired(ad: Ad) {
        callback.onAdExpired()
    }

    override fun onAdShowFailed(cause: BidonError) {
        // The Bidon cause is not passed on.
        callback.onAdShowFailed()
    }

    /**
     * Revenue goes out from onAdLoaded instead, so this event forwards nothing.
     */
    override fun onRevenuePaid(ad: Ad, adValue: AdValue) {}
}

// Stands in for the Bidon SDK's banner (org.bidon.sdk.ads.banner), which no registry serves. There
// is no auction server here: the one stand-in bidder wins every auction at the price floor with a
// 320x50 banner. Clicking the view reports a click.
package org.bidon.sdk.ads.banner

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.analytic.AdValue

class AdSize(val widthDp: Int, val heightDp: Int)

interface BannerListener {
    fun onAdLoaded(ad: Ad)
    fun onAdLoadFailed(cause: BidonError)
    fun onAdShown(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onAdExpired(ad: Ad)
    fun onAdShowFailed(cause: BidonError)
    fun onRevenuePaid(ad: Ad, adValue: AdValue)
}

class BannerView(context: Context) : FrameLayout(context) {
    private var listener: BannerListener? = null
    private var ad: Ad? = null

    /** The loaded banner's size; null until a banner has loaded. */
    var adSize: AdSize? = null
        private set

    init {
        setOnClickListener { ad?.let { listener?.onAdClicked(it) } }
    }

    fun setBannerListener(listener: BannerListener?) {
        this.listener = listener
    }

    fun loadAd(activity: Activity, pricefloor: Double) {
        val won = Ad("bidon", pricefloor)
        ad = won
        adSize = AdSize(320, 50)
        listener?.onAdLoaded(won)
    }

    fun destroyAd() {
        ad = null
        adSize = null
        listener = null
    }
}

package com.appodeal.ads.adapters.bigo_ads.banner

import sg.bigo.ads.api.AdSize

/** The banner sizes Bigo banners are requested in, in dp. */
object BannerSizes {
    val BANNER = AdSize(320, 50)
}

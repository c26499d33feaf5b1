package com.appodeal.ads.adapters.bigo_ads.unified

import com.appodeal.ads.ImpressionLevelData
import sg.bigo.ads.api.Bid

class BigoImpressionData private constructor(revenue: Double?) : ImpressionLevelData("bigo_ads", revenue) {

    companion object {
        /** One impression's revenue is the bid's eCPM over a thousand; unknown without a bid. */
        fun fromBid(bid: Bid?) = BigoImpressionData(bid?.price?.div(1000.0))
    }
}

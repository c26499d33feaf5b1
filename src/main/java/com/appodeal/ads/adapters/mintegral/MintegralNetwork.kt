package com.appodeal.ads.adapters.mintegral

object MintegralNetwork {

    /** The Mintegral placement and unit an ad unit loads from, and whether video plays muted. */
    class RequestParams(val placementId: String, val unitId: String, val isMuted: Boolean)
}

// Stands in for the mediation SDK's ad-unit manager data and ad unit kinds, which can't be had.
package com.ironsource.mediationsdk.adunit.manager.base

enum class AdUnit { INTERSTITIAL, REWARDED_VIDEO, BANNER }

class AdUnitManagerData(
    val adUnit: AdUnit,
    val maxSmashesToLoad: Int,
    val isBidderSensitive: Boolean,
)

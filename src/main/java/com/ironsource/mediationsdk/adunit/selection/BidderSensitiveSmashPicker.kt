package com.ironsource.mediationsdk.adunit.selection

import com.ironsource.mediationsdk.adunit.config.ServerSmashConfig
import com.ironsource.mediationsdk.adunit.smash.base.AdSmash

/**
 * Picks like [DefaultSmashPicker], but is also full once it has picked a bidder: no smash after a
 * bidder loads with it.
 */
internal class BidderSensitiveSmashPicker<Smash : AdSmash<*>>(
    maxSmashesToLoad: Int,
    waterfall: List<Smash>,
    waterfallFromServer: Map<String, ServerSmashConfig>
) : SmashPicker<Smash>(maxSmashesToLoad, waterfall, waterfallFromServer) {

    override fun loadSmash(smash: Smash) {
        smashesToLoad.add(smash)
    }

    override val isFull: Boolean
        get() = super.isFull || smashesToLoad.any { it.isBidder }
}

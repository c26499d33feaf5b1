package com.ironsource.mediationsdk.adunit.selection

import com.ironsource.mediationsdk.adunit.config.ServerSmashConfig
import com.ironsource.mediationsdk.adunit.smash.base.AdSmash

/**
 * Picks every smash the selector hands it, until picked, loaded and loading smashes reach the maximum.
 */
internal class DefaultSmashPicker<Smash : AdSmash<*>>(
    maxSmashesToLoad: Int,
    waterfall: List<Smash>,
    waterfallFromServer: Map<String, ServerSmashConfig>
) : SmashPicker<Smash>(maxSmashesToLoad, waterfall, waterfallFromServer) {

    override fun loadSmash(smash: Smash) {
        smashesToLoad.add(smash)
    }
}

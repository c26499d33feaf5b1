// Stands in for the mediation SDK's ad smash (one network instance of a waterfall), which can't
// be had: ids, ad unit, bidder flag and a load state the host sets.
package com.ironsource.mediationsdk.adunit.smash.base

import com.ironsource.mediationsdk.adunit.manager.base.AdUnit

open class AdSmash<Listener>(
    val instanceId: String,
    val instanceName: String,
    val adUnit: AdUnit,
    val isBidder: Boolean,
) {
    enum class State { NOT_LOADED, LOADING, LOADED, FAILED }

    var state = State.NOT_LOADED

    fun isLoaded() = state == State.LOADED

    fun isLoading() = state == State.LOADING

    fun isFailed() = state == State.FAILED

    // Available to show: loaded.
    val isAvailable: Boolean
        get() = isLoaded()
}

package com.ironsource.mediationsdk.adunit.selection

import com.ironsource.mediationsdk.adunit.smash.base.AdSmash

/**
 * A live view over the picker: each property reads the picker's lists when called, not a snapshot.
 */
internal class SmashPickResult<Smash : AdSmash<*>>(
    private val smashPicker: SmashPicker<Smash>,
) {
    // True if there are no smashes to load, loaded or loading
    val isIdle: Boolean
        get() = smashPicker.totalSmashCount == 0

    // True if there are no smashes to load and none still loading
    val hasNoPendingSmashes: Boolean
        get() = smashPicker.smashesToLoad.isEmpty() &&
            smashPicker.loadingSmashes.isEmpty()

    /**
     * Already loaded or loading smashes are not included here.
     */
    val smashesToLoad: List<Smash>
        get() = smashPicker.smashesToLoad
}

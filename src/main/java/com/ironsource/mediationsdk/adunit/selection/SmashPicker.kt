/*
 * Sorts smashes into to-load, loaded and loading lists while a caller walks the waterfall.
 * Subclasses decide in loadSmash how a candidate is taken, and isFull ends the walk once the three
 * lists together reach maxSmashesToLoad.
 */
package com.ironsource.mediationsdk.adunit.selection

import com.ironsource.mediationsdk.adunit.config.ServerSmashConfig
import com.ironsource.mediationsdk.adunit.smash.base.AdSmash

internal abstract class SmashPicker<Smash : AdSmash<*>>(
    private val maxSmashesToLoad: Int,
    private val waterfall: List<Smash>,
    private val waterfallFromServer: Map<String, ServerSmashConfig>
) {

    internal val smashesToLoad: MutableList<Smash> = mutableListOf()
    internal val loadedSmashes: MutableList<Smash> = mutableListOf()
    internal val loadingSmashes: MutableList<Smash> = mutableListOf()

    abstract fun loadSmash(smash: Smash)

    open val isFull: Boolean
        get() = totalSmashCount >= maxSmashesToLoad

    val totalSmashCount: Int
        get() = smashesToLoad.size + loadedSmashes.size + loadingSmashes.size

    internal fun getPriority(smash: Smash): Int {
        // Lower numbers rank higher; an instance missing from the server map ranks last at
        // Int.MAX_VALUE.
        return waterfallFromServer[smash.instanceId]?.priority ?: Int.MAX_VALUE
    }

    internal val bestLoadedPriority: Int
        get() {
            // Scans the whole waterfall rather than loadedSmashes; with nothing loaded the result
            // is Int.MAX_VALUE.
            val bestPriority = waterfall.filter { it.isLoaded() }
                .minOfOrNull { getPriority(it) }
            return bestPriority ?: Int.MAX_VALUE
        }
}

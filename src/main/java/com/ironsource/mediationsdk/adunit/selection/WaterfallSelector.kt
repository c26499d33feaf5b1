package com.ironsource.mediationsdk.adunit.selection

import com.ironsource.mediationsdk.adunit.config.ServerSmashConfig
import com.ironsource.mediationsdk.adunit.manager.base.AdUnitManagerData
import com.ironsource.mediationsdk.adunit.smash.base.AdSmash
import com.ironsource.mediationsdk.logger.IronLog

/**
 * Selects smashes to load.
 *
 * Depending on base strategy it might be [DefaultSmashPicker] or [BidderSensitiveSmashPicker].
 */
internal class WaterfallSelector<Smash : AdSmash<*>>(
    private val managerData: AdUnitManagerData,
) {

    /**
     * Checks if given smash is next to load by comparing it with the top smash (smash which is considered to be next to load).
     *
     * @param smash smash to check if it is next to load.
     *
     * @return true if given smash is next to load, false otherwise.
     */
    fun isNextToLoad(
        smash: AdSmash<*>,
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, ServerSmashConfig>,
    ): Boolean {
        // Lower priority numbers sort first; a smash missing from waterfallFromServer sorts last
        // with Int.MAX_VALUE. Failed smashes are skipped, so the top is the best one still in
        // play.
        val waterfallTopSmash = sortByPriority(waterfall, waterfallFromServer)
            .firstOrNull { !it.isFailed() }

        // Compared by equality, so false when every smash has failed or the waterfall is empty.
        return waterfallTopSmash == smash
    }

    /**
     * Checks if we already reached limit of [AdUnitManagerData.maxSmashesToLoad] loaded smashes
     */
    fun isLoadedLimitReached(waterfall: List<Smash>) =
        waterfall.count { it.isLoaded() } >= managerData.maxSmashesToLoad

    /**
     * Finds the best available smash.
     */
    fun findFirstAvailable(
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, ServerSmashConfig>,
    ): Smash? {
        // Unlike isNextToLoad, this skips any smash that is not available, not only failed ones.
        return sortByPriority(waterfall, waterfallFromServer).find { it.isAvailable }
    }

    /**
     * Based on predefined conditions selects smashes to load from the waterfall.
     * Could only partially fill smashes to load if some of the smashes are already
     * loading, loaded or failed.
     *
     * @param waterfall all smashes participating in the waterfall
     *
     * @return [SmashPickResult] with smashes to load and other categorized smashes
     */
    fun selectSmashes(
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, ServerSmashConfig>,
    ): SmashPickResult<Smash> {

        IronLog.INTERNAL.verbose("${managerData.adUnit.name} waterfall size: ${waterfall.size}")

        val loadingStrategy = when {
            managerData.isBidderSensitive -> LoadingStrategy.BIDDER_SENSITIVE
            else -> LoadingStrategy.DEFAULT
        }

        val maxSmashesToLoad = managerData.maxSmashesToLoad

        val smashPicker = when (loadingStrategy) {
            LoadingStrategy.BIDDER_SENSITIVE -> BidderSensitiveSmashPicker(
                maxSmashesToLoad,
                waterfall,
                waterfallFromServer
            )
            LoadingStrategy.DEFAULT -> DefaultSmashPicker(
                maxSmashesToLoad,
                waterfall,
                waterfallFromServer
            )
        }

        // Walks the waterfall in its given order, not sorted by priority, so that order decides
        // which smashes fill the picker first.
        waterfall.forEach { smash ->
            when {
                smash.isFailed() -> {
                    IronLog.INTERNAL.verbose("${smash.adUnit.name} - smash ${smash.instanceName} is failed to load")
                }
                smash.isLoaded() -> {
                    IronLog.INTERNAL.verbose("${smash.adUnit.name} - Smash ${smash.instanceName} is already loaded")
                    smashPicker.loadedSmashes.add(smash)
                }
                // Loaded and loading smashes count toward isFull, so they use up slots that would
                // otherwise go to new loads.
                smash.isLoading() -> {
                    IronLog.INTERNAL.verbose("${smash.adUnit.name} - Smash ${smash.instanceName} still loading")
                    smashPicker.loadingSmashes.add(smash)
                }
                // Larger number means worse priority. With a loaded smash at priority 2, a smash
                // at 5 is skipped and one at 2 or 1 may still load. With nothing loaded,
                // bestLoadedPriority is Int.MAX_VALUE, so no smash is skipped here.
                smashPicker.bestLoadedPriority < smashPicker.getPriority(smash) -> {
                    IronLog.INTERNAL.verbose("${smash.adUnit.name} - Smash ${smash.instanceName} is not " +
                        "better than already loaded smashes")
                }
                else -> smashPicker.loadSmash(smash)
            }
            // Checked after every smash, so the walk stops as soon as loaded, loading and picked
            // smashes reach the limit.
            if (smashPicker.isFull) {
                return SmashPickResult(smashPicker)
            }
        }

        return SmashPickResult(smashPicker)
    }

    companion object {
        @JvmStatic
        fun <Smash : AdSmash<*>> sortByPriority(
            waterfall: List<Smash>,
            waterfallFromServer: Map<String, ServerSmashConfig>,
        ): List<Smash> {
            // sortedBy is stable, so smashes with equal priority, including all unknown ones, keep
            // their waterfall order.
            return waterfall.sortedBy { smash ->
                waterfallFromServer[smash.instanceId]?.priority ?: Int.MAX_VALUE
            }
        }
    }
}

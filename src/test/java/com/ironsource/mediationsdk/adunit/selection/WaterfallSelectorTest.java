/*
 * Tests how WaterfallSelector picks which ad instances to load from a waterfall, with priorities
 * kept in a map keyed by instance id. The smash helper builds an instance in a given state and
 * records its priority only when it is positive, so a priority of 0 means the instance has no
 * server config. The tests cover the load pick and its slot limit, and sorting by priority with
 * unconfigured instances last. They also cover the next-to-load, first-available and loaded-limit
 * queries, and the bidder-sensitive stop after the first bidder.
 */
package com.ironsource.mediationsdk.adunit.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.adunit.config.ServerSmashConfig;
import com.ironsource.mediationsdk.adunit.manager.base.AdUnit;
import com.ironsource.mediationsdk.adunit.manager.base.AdUnitManagerData;
import com.ironsource.mediationsdk.adunit.smash.base.AdSmash;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class WaterfallSelectorTest {

    /**
     * JUnit builds a new test instance per test, so the configs recorded here never carry over
     * between tests.
     */
    private final Map<String, ServerSmashConfig> server = new HashMap<>();

    private AdSmash<Object> smash(String id, int priority, AdSmash.State state, boolean bidder) {
        // Zero or less leaves the id out of the map; the priority-sort test expects such instances
        // last.
        if (priority > 0) {
            server.put(id, new ServerSmashConfig(priority));
        }
        AdSmash<Object> smash = new AdSmash<>(id, "net-" + id, AdUnit.REWARDED_VIDEO, bidder);
        smash.setState(state);
        return smash;
    }

    private static WaterfallSelector<AdSmash<Object>> selector(int max, boolean bidderSensitive) {
        // The second argument is the number of load slots, the third turns on the stop after the
        // first bidder.
        return new WaterfallSelector<>(new AdUnitManagerData(AdUnit.REWARDED_VIDEO, max, bidderSensitive));
    }

    @Test
    public void picksNotFailedSmashesNoWorseThanTheBestLoadedUpToTheMaximum() {
        AdSmash<Object> failed = smash("a", 1, AdSmash.State.FAILED, false);
        AdSmash<Object> better = smash("b", 2, AdSmash.State.NOT_LOADED, false);
        AdSmash<Object> loaded = smash("c", 3, AdSmash.State.LOADED, false);
        AdSmash<Object> worse = smash("d", 4, AdSmash.State.NOT_LOADED, false);
        AdSmash<Object> loading = smash("e", 0, AdSmash.State.LOADING, false);
        AdSmash<Object> equal = smash("f", 3, AdSmash.State.NOT_LOADED, false);
        List<AdSmash<Object>> waterfall = Arrays.asList(failed, better, loaded, worse, loading, equal);

        // With 10 slots: a has failed and is skipped, b is taken, c is loaded at priority 3 and
        // holds a slot, and d at priority 4 is worse than c and is skipped. e is loading, and f at
        // priority 3 ties with c and is taken, giving [b, f].
        SmashPickResult<AdSmash<Object>> result = selector(10, false).selectSmashes(waterfall, server);
        assertEquals(Arrays.asList(better, equal), result.getSmashesToLoad());
        assertFalse(result.getHasNoPendingSmashes());

        // loaded and loading smashes use up slots: with 3, the walk stops at the loading smash
        assertEquals(Arrays.asList(better), selector(3, false).selectSmashes(waterfall, server).getSmashesToLoad());
    }

    @Test
    public void priorityOrderPutsMissingConfigsLastAndSkipsFailedOrUnavailable() {
        AdSmash<Object> unknown = smash("u", 0, AdSmash.State.LOADED, false);
        AdSmash<Object> second = smash("s", 5, AdSmash.State.NOT_LOADED, false);
        AdSmash<Object> first = smash("f", 1, AdSmash.State.FAILED, false);
        List<AdSmash<Object>> waterfall = Arrays.asList(unknown, second, first);

        // Ascending priority: f at 1, s at 5, then u, which has no config.
        assertEquals(Arrays.asList(first, second, unknown), WaterfallSelector.sortByPriority(waterfall, server));
        WaterfallSelector<AdSmash<Object>> selector = selector(1, false);
        // second is expected next although first has a higher priority, because first has failed.
        assertTrue(selector.isNextToLoad(second, waterfall, server));
        assertFalse(selector.isNextToLoad(first, waterfall, server));
        // Only unknown is loaded, and it is returned even though it has no config and sorts last.
        assertSame(unknown, selector.findFirstAvailable(waterfall, server));
        // One loaded instance fills a limit of 1 but not a limit of 2.
        assertTrue(selector.isLoadedLimitReached(waterfall));
        assertFalse(selector(2, false).isLoadedLimitReached(waterfall));
    }

    @Test
    public void bidderSensitiveStrategyStopsAfterTheFirstBidder() {
        AdSmash<Object> plain = smash("p", 1, AdSmash.State.NOT_LOADED, false);
        AdSmash<Object> bidder = smash("b", 2, AdSmash.State.NOT_LOADED, true);
        AdSmash<Object> after = smash("x", 3, AdSmash.State.NOT_LOADED, false);
        List<AdSmash<Object>> waterfall = Arrays.asList(plain, bidder, after);

        // With the bidder-sensitive flag the pick ends at the first bidder, b, leaving x out;
        // without it all three are picked.
        assertEquals(Arrays.asList(plain, bidder), selector(5, true).selectSmashes(waterfall, server).getSmashesToLoad());
        assertEquals(waterfall, selector(5, false).selectSmashes(waterfall, server).getSmashesToLoad());
    }
}

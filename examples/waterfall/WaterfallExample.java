/*
 * Runs two demonstrations as one JUnit test under the Robolectric runner, which supplies the
 * Android application that the security part needs. The first builds eight rewarded-video smashes
 * from a table of id, priority, state and bidder flag, with server configs only for positive
 * priorities. It then prints the priority order and what four waterfall selectors report. The
 * second attaches the security module and registers seven callbacks by index, calling each one
 * right away. It then registers one more answer, calls o0's a(long) on a p0, and sends a sample
 * request through NetworkParams' security-factor callback.
 */
package waterfall;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.ironsource.mediationsdk.adunit.config.ServerSmashConfig;
import com.ironsource.mediationsdk.adunit.manager.base.AdUnit;
import com.ironsource.mediationsdk.adunit.manager.base.AdUnitManagerData;
import com.ironsource.mediationsdk.adunit.selection.WaterfallSelector;
import com.ironsource.mediationsdk.adunit.smash.base.AdSmash;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ms.bd.o.Pgl.o0;
import ms.bd.o.Pgl.p0;
import ms.bd.o.Pgl.pblb;
import ms.bd.o.Pgl.pgla;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the hosts' part for the SDK fragments: an ad-unit manager asking the waterfall selector
 * which smashes to load, and the security module's native side calling its callbacks by command
 * id and registering the request callback, which a network request then calls. Run by README's
 * command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterfallExample {

    /**
     * The class runs itself through JUnitCore so that the Robolectric runner still sets up the
     * environment. Each failure's trace goes to stderr, and the exit code is 0 only when every
     * test passed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(WaterfallExample.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Both parts run inside this one test method, so they share a single Robolectric
        // environment.
        waterfall();
        security();
    }

    private static void waterfall() {
        Map<String, ServerSmashConfig> server = new HashMap<>();
        List<AdSmash<Object>> smashes = new ArrayList<>();
        Object[][] rows = { // id, priority (0: no config), state, bidder
                {"a", 1, AdSmash.State.FAILED, false}, {"b", 2, AdSmash.State.NOT_LOADED, false},
                {"c", 4, AdSmash.State.LOADED, false}, {"d", 5, AdSmash.State.NOT_LOADED, false},
                {"e", 3, AdSmash.State.LOADING, false}, {"f", 3, AdSmash.State.NOT_LOADED, true},
                {"g", 0, AdSmash.State.NOT_LOADED, false}, {"h", 4, AdSmash.State.NOT_LOADED, false}};
        for (Object[] row : rows) {
            // Only priorities above zero get a ServerSmashConfig, so smash g has no entry in the
            // map at all.
            if ((int) row[1] > 0) {
                server.put((String) row[0], new ServerSmashConfig((int) row[1]));
            }
            // The instance id and network name come from the row id, so row "a" gives "network-a".
            // The fourth column sets the bidder flag.
            AdSmash<Object> smash = new AdSmash<>((String) row[0], "network-" + row[0], AdUnit.REWARDED_VIDEO, (boolean) row[3]);
            smash.setState((AdSmash.State) row[2]);
            smashes.add(smash);
            // row[1] is a boxed Integer, so equals(0) is true only for g, which prints "none".
            System.out.println("smash " + row[0] + " priority " + (row[1].equals(0) ? "none" : row[1])
                    + " " + row[2] + (smash.isBidder() ? " bidder" : ""));
        }
        System.out.println("by priority: " + ids(WaterfallSelector.sortByPriority(smashes, server)));
        // Four selectors are built, for bidder sensitivity off and on, each with a max of 3 and
        // then 6. smashes.get(1) is b, the second row.
        for (boolean bidderSensitive : new boolean[]{false, true}) {
            for (int max : new int[]{3, 6}) {
                WaterfallSelector<AdSmash<Object>> selector =
                        new WaterfallSelector<>(new AdUnitManagerData(AdUnit.REWARDED_VIDEO, max, bidderSensitive));
                System.out.println((bidderSensitive ? "bidder-sensitive" : "default") + ", max " + max
                        + ": load " + ids(selector.selectSmashes(smashes, server).getSmashesToLoad())
                        + ", first available " + selector.findFirstAvailable(smashes, server).getInstanceId()
                        + ", b next to load " + selector.isNextToLoad(smashes.get(1), smashes, server)
                        + ", loaded limit reached " + selector.isLoadedLimitReached(smashes));
            }
        }
    }

    /**
     * Instance ids are kept in the list's order.
     */
    private static List<String> ids(List<AdSmash<Object>> smashes) {
        List<String> ids = new ArrayList<>();
        smashes.forEach(s -> ids.add(s.getInstanceId()));
        return ids;
    }

    private static void security() throws Exception {
        // The module is attached to the Robolectric application before any of its callbacks are
        // called.
        pgla.a().attach(RuntimeEnvironment.getApplication());
        // the native side: makes the module's (package-private) callbacks, registers them by id and calls them
        String[] callbacks = {"a0", "z", "i", "q", "r", "s", "h0"};
        // The array index is the id each callback is registered under, so "a0" is 0 and "h0" is 6.
        for (int id = 0; id < callbacks.length; id++) {
            Constructor<?> constructor = Class.forName("ms.bd.o.Pgl." + callbacks[id]).getDeclaredConstructor();
            // setAccessible is needed because these constructors can't be reached from this
            // package.
            constructor.setAccessible(true);
            pblb.register(id, (pblb.pgla) constructor.newInstance());
            // Each callback is called right after it is registered, with its own id and zero or
            // null for every other argument.
            Object answer = pblb.a(id, 0, 0L, null, null);
            String text = String.valueOf(answer);
            // An answer longer than 300 characters is cut. A 450-character answer prints its first
            // 300 characters followed by "...".
            System.out.println("callback " + callbacks[id] + ": " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
        }
        // the native answer for a request: a header naming how many header values it was given
        pblb.register(50331649, new pblb.pgla() {
            @Override
            protected Object a(int id, long handle, String url, Object headers) {
                // The headers argument is cast to a String array and its length halved, so 6
                // entries give "2"... wait, 6 entries give "3". A headers value that is not a
                // String array throws ClassCastException.
                return new String[]{"X-Headers-Seen", "" + ((String[]) headers).length / 2, "X-Handle", "" + handle};
            }
        });
        // o0's declared a(long) is invoked on a new p0, which works only if p0 is an o0. Otherwise
        // invoke throws IllegalArgumentException.
        Method start = o0.class.getDeclaredMethod("a", long.class);
        start.setAccessible(true);
        System.out.println("p0 started: " + start.invoke(new p0(), 7L));
        // LinkedHashMap keeps insertion order, so the headers print as Accept, User-Agent,
        // X-Empty. X-Empty carries an empty value list.
        Map<String, List<String>> headers = new LinkedHashMap<>();
        headers.put("Accept", Arrays.asList("application/json", "text/plain"));
        headers.put("User-Agent", Arrays.asList("example"));
        headers.put("X-Empty", new ArrayList<>());
        System.out.println("request headers " + headers);
        // The callback registered with NetworkParams gets the URL and the header map, and its
        // result is printed as is.
        System.out.println("security headers " + NetworkParams.getAddSecurityFactorProcessCallback()
                .onCallToAddSecurityFactor("https://api.example/feed", headers));
    }
}

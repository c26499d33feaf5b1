/*
 * Calls classes of this package through a(int, long, String, Object) and checks what each returns.
 * The stack checks need a list of Method objects holding both the called method and this test
 * method, and stack text naming this test. The reader checks compare answers with the app's
 * version code, package name, version name, first install time and screen size. The request test
 * registers a handler with pblb. It then checks that the NetworkParams security-factor callback
 * keeps each header's first value and merges in the handler's reply.
 */
package ms.bd.o.Pgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityCallbacksTest {

    @Test
    @SuppressWarnings("unchecked")
    public void stackCallbacksAnswerTheCallersFramesAndStackText() throws Throwable {
        // The list must hold both the called four-argument method and this test method, so frames
        // from the callee up to its caller are included.
        List<Method> methods = (List<Method>) new a0().a(1, 0L, null, null);
        assertTrue(methods.contains(a0.class.getDeclaredMethod("a", int.class, long.class, String.class, Object.class)));
        assertTrue(methods.contains(getClass().getDeclaredMethod("stackCallbacksAnswerTheCallersFramesAndStackText")));

        // The stack text must start with a frame of y0_2.b and name this test method further on.
        String stack = (String) new z().a(2, 0L, null, null);
        assertTrue(stack.startsWith("[ms.bd.o.Pgl.y0_2.b("));
        assertTrue(stack.contains("stackCallbacksAnswerTheCallersFramesAndStackText"));
    }

    @Test
    public void readerCallbacksAnswerTheAppsValues() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        // The application is attached first; the expected values are read straight from
        // PackageManager and the display metrics.
        pgla.a().attach(app);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);

        // The version code comes back as a string, the first install time as a long, and the
        // screen size as width*height in pixels.
        assertEquals("" + info.versionCode, new i().a(3, 0L, null, null));
        assertEquals(app.getPackageName(), new r().a(4, 0L, null, null));
        assertEquals(info.versionName, new s().a(5, 0L, null, null));
        assertEquals(info.firstInstallTime, new q().a(6, 0L, null, null));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels + "*"
                + app.getResources().getDisplayMetrics().heightPixels, new h0().a(7, 0L, null, null));
    }

    @Test
    public void requestCallbackFlattensHeadersToFirstValuesAndAddsTheNativeAnswer() {
        // 42 is passed here and reappears below as the expected "handle" value.
        assertEquals(true, new p0().a(42L));
        // the native side here answers the flattened headers back, plus the handle it was given
        pblb.register(50331649, new pblb.pgla() {
            @Override
            protected Object a(int id, long l, String s, Object h) {
                // The headers arrive as an array of alternating names and values; the reply
                // appends the pair "handle" and the long it was given.
                List<String> pairs = new java.util.ArrayList<>(Arrays.asList((String[]) h));
                pairs.addAll(Arrays.asList("handle", "" + l));
                return pairs.toArray(new String[0]);
            }
        });
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("Accept", Arrays.asList("json", "xml"));
        headers.put("Empty", Collections.emptyList());
        // The expected map shows the rules: Accept keeps only its first value, json; the key with
        // an empty list and the null key are dropped; the handler's pair is added.
        headers.put(null, Arrays.asList("dropped"));

        NetworkParams.AddSecurityFactorProcessCallback cb = NetworkParams.getAddSecurityFactorProcessCallback();
        Map<String, String> expected = new HashMap<>();
        expected.put("Accept", "json");
        expected.put("handle", "42");
        assertEquals(expected, cb.onCallToAddSecurityFactor("https://api.example/x", headers));
        // A null URL gives an empty map, with neither headers nor handle.
        assertEquals(Collections.emptyMap(), cb.onCallToAddSecurityFactor(null, headers));
    }
}

/*
 * Registers a callback with NetworkParams that computes extra request headers. a(long) stores the
 * given handle in field a and installs the callback. On each call, the callback checks the request
 * string against three strings from pblk.a and throws if none occurs. It then flattens the header
 * map into alternating keys and first values and passes them to pblb.a under one of two ids,
 * chosen by which string the request starts with. The returned array is read back as key and value
 * pairs, and finalize hands the stored handle to pblb.a and pblk.a before resetting it to -1.
 */
package ms.bd.o.Pgl;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * network params hook，修改请求头（hook）
 */
public final class p0 extends o0 {
    /**
     * Handle passed to a(long). The callback reads it through p0.this.a, and finalize releases it.
     */
    private long a;
    @Override
    protected Object a(long l) {
        a = l;

        NetworkParams.AddSecurityFactorProcessCallback cb = new NetworkParams.AddSecurityFactorProcessCallback() {
            @Override
            public Map<String, String> onCallToAddSecurityFactor(String s, Map<String, List<String>> map) {

                HashMap resultMap = new HashMap();
                // Null input gets an empty map back.
                if (s == null || map == null) {
                    return resultMap;
                }
                // s is lowercased once, so the later contains and startsWith checks ignore the
                // case of s.
                String lower = s.toLowerCase();
                if (!lower.contains((String) pblk.a(16777217, 0, 0L, "", new byte[]{}))
                        && !lower.contains((String) pblk.a(16777217, 0, 0L, "", new byte[]{}))
                        && !lower.contains((String) pblk.a(16777217, 0, 0L, "", new byte[]{}))) {
                    throw new RuntimeException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
                }
                y0_2.a().c();
                List<String> realList = new ArrayList();

                String key, value;
                for (Iterator<Map.Entry<String, List<String>>> it = map.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, List<String>> e = it.next();
                    key = e.getKey();
                    value = null;
                    // 头存在多个值的话只取第一个
                    if (!(e.getValue() == null || e.getValue().size() <= 0)) {
                        value = e.getValue().get(0);
                    }
                    if (key != null && value != null) {
                        realList.add(key);
                        realList.add(value);
                    }
                }

                // If s starts with neither string, result stays null and the empty resultMap is
                // returned.
                String[] result = null;
                if (lower.startsWith((String) pblk.a(16777217, 0, 0L, "", new byte[]{}))) {
                    result = (String[]) pblb.a(50331649, 0, p0.this.a, s, realList.toArray(new String[0]));
                } else if (lower.startsWith((String) pblk.a(16777217, 0, 0L, "", new byte[]{}))) {
                    // This branch appends one more key with s itself as its value, and passes null
                    // instead of s.
                    realList.add((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
                    realList.add(s);
                    result = (String[]) pblb.a(100663297, 0, p0.this.a, null, realList.toArray(new String[0]));
                }
                if (result != null) {
                    HashMap hashMap = new HashMap();
                    // The array is read as key and value pairs: [k1, v1, k2, v2] gives {k1=v1,
                    // k2=v2}, and a repeated key overwrites the earlier value.
                    for (int i = 0; i < result.length; i += 2) {
                        hashMap.put(result[i], result[i + 1]);
                    }
                    return hashMap;
                } else {
                    return resultMap;
                }
            }
        };
        synchronized (this) {
            NetworkParams.setAddSecurityFactorProcessCallback(cb);
        }
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        // The handle goes through both release calls before a is set to -1.
        pblb.a(50331650, a);
        pblk.a(100663298, 0, a, null, null);
        a = -1;
        super.finalize();
    }
}

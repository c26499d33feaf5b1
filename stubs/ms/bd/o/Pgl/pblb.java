// Stands in for the security module's native dispatcher (ms.bd.o.Pgl.pblb), whose native library
// can't be had. Plain: a table of callbacks by command id, filled by the host; a call runs the
// callback registered for its id, or answers null when there is none.
package ms.bd.o.Pgl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class pblb {

    public abstract static class pgla {
        protected abstract Object a(int id, long l, String s, Object h) throws Throwable;
    }

    private static final Map<Integer, pgla> CALLBACKS = new ConcurrentHashMap<>();

    public static void register(int id, pgla callback) {
        CALLBACKS.put(id, callback);
    }

    public static Object a(int id, int i, long l, String s, Object h) {
        pgla callback = CALLBACKS.get(id);
        if (callback == null) {
            return null;
        }
        try {
            return callback.a(id, l, s, h);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public static Object a(int id, long l) {
        return a(id, 0, l, null, null);
    }
}

/*
 * Formats the stack trace of the Throwable from y0_2.a().b() as one bracketed, comma-separated
 * string via Arrays.toString. Returns an empty string when that Throwable is null.
 */
package ms.bd.o.Pgl;

import java.util.Arrays;

/**
 * stack string reader
 */
final class z extends pblb.pgla {
    @Override
    protected Object a(int id, long l, String s, Object h) throws Throwable {
        Throwable t = y0_2.a().b();
        return t != null ? Arrays.toString(t.getStackTrace()) : "";
    }
}

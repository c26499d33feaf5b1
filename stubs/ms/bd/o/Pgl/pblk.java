// Stands in for the security module's second native entry (ms.bd.o.Pgl.pblk), whose native
// library can't be had. Plain: nothing is deciphered; byte data comes back as those same bytes
// read as text (the code passes empty arrays), any other call answers null.
package ms.bd.o.Pgl;

import java.nio.charset.StandardCharsets;

public final class pblk {

    public static Object a(int id, int i, long l, String s, Object h) {
        return h instanceof byte[] ? new String((byte[]) h, StandardCharsets.UTF_8) : null;
    }
}

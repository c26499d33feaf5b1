/*
 * Calls c() on the w0_2 object for pgla.a().b() while holding its lock. Returns the int as a
 * string, or "-1" on any exception.
 */
package ms.bd.o.Pgl;

final class i extends pblb.pgla {
    @Override
    public Object a(int id, long l, String s, Object h) throws Throwable {
        w0_2 reader = w0_2.a(pgla.a().b());
        int value;
        synchronized (reader) {
            try {
                value = reader.c();
            } catch (Exception e) {
                value = -1;
            }
        }
        return "" + value;
    }
}

/*
 * Returns d() of the w0_2 object for pgla.a().b().
 */
package ms.bd.o.Pgl;

final class s extends pblb.pgla {
    @Override // pblb.pgla
    public Object a(int id, long l, String str, Object h) throws Throwable {
        return w0_2.a(pgla.a().b()).d();
    }
}

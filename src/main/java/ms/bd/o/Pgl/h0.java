/*
 * Returns v0_2.a applied to pgla.a().b().
 */
package ms.bd.o.Pgl;

final class h0 extends pblb.pgla {
    @Override // pblb.pgla
    public Object a(int id, long l, String s, Object h) throws Throwable {
        return v0_2.a(pgla.a().b());
    }
}

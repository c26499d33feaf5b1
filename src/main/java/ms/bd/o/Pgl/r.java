package ms.bd.o.Pgl;

final class r extends pblb.pgla {
    @Override // pblb.pgla
    public Object a(int id, long l, String s, Object h) throws Throwable {
        return w0_2.a(pgla.a().b()).b();
    }
}

// Stands in for the security module's stack reader (ms.bd.o.Pgl.y0_2), which can't be had: the
// throwables it makes hold the caller's stack (frame 0 is the reader, frame 1 its caller).
package ms.bd.o.Pgl;

public final class y0_2 {

    private static final y0_2 INSTANCE = new y0_2();

    public static y0_2 a() {
        return INSTANCE;
    }

    public Throwable b() {
        return new Throwable();
    }

    public Throwable c() {
        return new Throwable();
    }
}

// Stands in for the security module's base of natively started callbacks (ms.bd.o.Pgl.o0), which
// can't be had: the native side calls a(handle).
package ms.bd.o.Pgl;

public abstract class o0 {

    protected abstract Object a(long l);
}

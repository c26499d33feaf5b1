// Stands in for the security module's context holder (ms.bd.o.Pgl.pgla), which can't be had:
// the host attaches the application context.
package ms.bd.o.Pgl;

import android.content.Context;

public final class pgla {

    private static final pgla INSTANCE = new pgla();

    private Context context;

    public static pgla a() {
        return INSTANCE;
    }

    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context b() {
        return context;
    }
}

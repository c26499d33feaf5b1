// Stands in for the security module's screen reader (ms.bd.o.Pgl.v0_2), which can't be had:
// the display size in pixels, "width*height".
package ms.bd.o.Pgl;

import android.content.Context;
import android.util.DisplayMetrics;

public final class v0_2 {

    public static Object a(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}

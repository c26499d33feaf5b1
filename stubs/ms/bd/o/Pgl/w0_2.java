// Stands in for the security module's app info reader (ms.bd.o.Pgl.w0_2), which can't be had:
// package name, version code, version name and first install time from the package manager.
package ms.bd.o.Pgl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class w0_2 {

    private static w0_2 instance;

    private final Context context;

    private w0_2(Context context) {
        this.context = context;
    }

    public static synchronized w0_2 a(Context context) {
        if (instance == null || instance.context != context) {
            instance = new w0_2(context);
        }
        return instance;
    }

    private PackageInfo info() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public String b() {
        return context.getPackageName();
    }

    public int c() throws PackageManager.NameNotFoundException {
        return info().versionCode;
    }

    public String d() throws PackageManager.NameNotFoundException {
        return info().versionName;
    }

    public long e() throws PackageManager.NameNotFoundException {
        return info().firstInstallTime;
    }
}

package llc.blablatel.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import llc.blablatel.lib.components.calls.SipService;
import llc.blablatel.lib.data.db.AppDatabase;
import llc.blablatel.lib.utils.Helper;

/**
 * The app as Robolectric runs it in tests (found by its name). Each test starts like a new process:
 * the statics an earlier test left (the call log database, the double-click guard, ButterKnife's
 * click debouncer) start over, and binding SipService, which the main screen does as it starts,
 * gets the binder of a created one, as on a device.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            set(Helper.class, "sLastClickTime", 0L);
            set(DebouncingOnClickListener.class, "enabled", true);
            Thread clear = new Thread(() -> AppDatabase.getInstance().clearAllTables());
            clear.start();
            clear.join();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(this, SipService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.buildService(SipService.class).create().get().onBind(intent));
    }

    private static void set(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

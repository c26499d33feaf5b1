package llc.blablatel.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;

import llc.blablatel.lib.components.calls.SipService;

/**
 * The app as Robolectric runs it in tests (found by its name): binding SipService, which the main
 * screen does as it starts, gets the binder of a created one, as on a device.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = new Intent(this, SipService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.buildService(SipService.class).create().get().onBind(intent));
    }
}

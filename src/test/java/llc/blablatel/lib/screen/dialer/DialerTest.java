/*
 * Checks DialerActivity's T9 search and its call button. With READ_CONTACTS granted up front, the
 * activity requests the call permissions, and each key press narrows the contacts by the letters
 * on the keys or by digits in the numbers. The call button starts SoundsActivity with the typed
 * digits while Balance is positive and opens BalanceActivity when it is zero. With an empty input
 * the button starts nothing. Presses and backspaces edit one typed string, so the order of clicks
 * matters.
 */
package llc.blablatel.lib.screen.dialer;

import static llc.blablatel.lib.screen.SignedInApp.idleUntil;
import static llc.blablatel.lib.screen.SignedInApp.lastStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import llc.blablatel.lib.R;
import llc.blablatel.lib.components.Balance;
import llc.blablatel.lib.screen.SignedInApp;
import llc.blablatel.lib.screen.balance.BalanceActivity;
import llc.blablatel.lib.screen.sounds.SoundsActivity;
import llc.blablatel.lib.utils.PermissionsRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DialerTest {

    @Test
    public void keysNarrowTheContactsByT9AndCallTheTypedNumberOrOpenBalance() throws Exception {
        SignedInApp app = new SignedInApp();
        app.contacts.add("Anna", null, "+4915111111111");
        app.contacts.add("Boris", null, "+4915122222222", "+4915166666666");
        app.contacts.add("Carl", null, "+4915133333333");
        // Granting before the activity is built lets contacts load without a prompt, leaving the
        // call permissions as the last request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        DialerActivity dialer = Robolectric.buildActivity(DialerActivity.class).setup().get();
        idleUntil(() -> dialer.findViewById(R.id.keyboard) != null);
        assertArrayEquals(PermissionsRequest.getCallPermissions(),
                shadowOf(dialer).getLastRequestedPermission().requestedPermissions);
        RecyclerView list = dialer.findViewById(R.id.recyclerView);
        // With nothing typed, the list is expected to show no rows at all.
        assertEquals(0, list.getChildCount());

        // 2: A, B, C; 26: An(na), Bo(ris); 266: Ann(a); by number: 1513 is Carl's
        int[] keys = {R.id.t9_key_2, R.id.t9_key_6, R.id.t9_key_6};
        // Row counts expected after each key, in the order of keys.
        int[] shown = {3, 2, 1};
        for (int i = 0; i < keys.length; i++) {
            dialer.findViewById(keys[i]).performClick();
            int count = shown[i];
            // count is copied into a local that never changes, so the lambda can capture it.
            idleUntil(() -> list.getChildCount() == count);
            assertEquals(count, list.getChildCount());
        }
        assertEquals("Anna", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Three backspaces clear the typed "266", so the number search starts from an empty input.
        for (int i = 0; i < 3; i++) {
            dialer.findViewById(R.id.t9_key_backspace).performClick();
        }
        // 1513 matches only Carl: his digits 4915133333333 contain it, while Anna's and Boris's
        // numbers continue with 1511, 1512 and 1516.
        int[] number = {R.id.t9_key_1, R.id.t9_key_5, R.id.t9_key_1, R.id.t9_key_3};
        for (int key : number) {
            dialer.findViewById(key).performClick();
        }
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Carl", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // the call button: the typed number with minutes left, the balance screen without
        lastStarted(dialer);
        Balance.setBalance(1);
        dialer.findViewById(R.id.button_call).performClick();
        Intent sounds = lastStarted(dialer);
        assertEquals(SoundsActivity.class.getName(), sounds.getComponent().getClassName());
        // The extra is the typed digits, not the matched contact's full number.
        assertEquals("1513", sounds.getStringExtra(SoundsActivity.EXTRA_PHONE_NUMBER));
        Balance.setBalance(0);
        dialer.findViewById(R.id.button_call).performClick();
        assertEquals(BalanceActivity.class.getName(), lastStarted(dialer).getComponent().getClassName());

        // with nothing typed the call button does nothing
        for (int i = 0; i < number.length; i++) {
            dialer.findViewById(R.id.t9_key_backspace).performClick();
        }
        dialer.findViewById(R.id.button_call).performClick();
        assertNull(shadowOf(dialer).getNextStartedActivity());
    }
}

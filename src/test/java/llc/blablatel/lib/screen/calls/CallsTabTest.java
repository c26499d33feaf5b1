/*
 * Checks the calls tab of the main screen, whose rows come from the Room call log, newest first.
 * Names come from the phone contacts, and each row shows sound and duration labels. Tapping a row
 * opens the sounds screen and the tab's button opens the dialer. A call written while the screen
 * is stopped shows on its next load. Rows are written through the app database on a separate
 * thread before the screen reads them. The other tests check a recycled row and the DAO on an
 * in-memory database of its own.
 */
package llc.blablatel.lib.screen.calls;

import static llc.blablatel.lib.screen.SignedInApp.idleUntil;
import static llc.blablatel.lib.screen.SignedInApp.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import java.util.Arrays;
import java.util.List;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.db.AppDatabase;
import llc.blablatel.lib.data.model.Call;
import llc.blablatel.lib.data.model.CallDao;
import llc.blablatel.lib.screen.SignedInApp;
import llc.blablatel.lib.screen.dialer.DialerActivity;
import llc.blablatel.lib.screen.main.MainActivity;
import llc.blablatel.lib.screen.sounds.SoundsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The tall screen lets both rows lay out as children of the list, which getChildAt needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CallsTabTest {

    /**
     * The stop time is the start plus seconds in milliseconds; 1000L keeps the product in long
     * arithmetic.
     */
    private static Call call(String phone, long dateStart, int seconds, String sound) {
        Call call = new Call();
        call.setPhone(phone);
        call.setDateStart(dateStart);
        call.setDateStop(dateStart + seconds * 1000L);
        call.setCallTime(seconds);
        call.setSound(sound);
        return call;
    }

    /** As CallService does: Room refuses the main thread. */
    private static void write(Call call) throws InterruptedException {
        // The join makes sure the row is stored before the screen is built or resumed.
        Thread writer = new Thread(() -> AppDatabase.getInstance().callDao().insert(call));
        writer.start();
        writer.join();
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theTabListsCallsNewestFirstWithContactNamesAndShowsAFinishedCallOnItsNextLoad() throws Exception {
        SignedInApp app = new SignedInApp();
        // Stored as "+49 151 1111 1111", this contact matches the call number 4915111111111 and
        // names its row.
        app.contacts.add("Anna", null, "+49 151 1111 1111");
        // Contacts can only be read, and so names only shown, with this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        long now = System.currentTimeMillis();
        // Anna's 61 s call started a minute ago, and the unnamed 0 s call 30 s ago, so the unnamed
        // one comes first.
        write(call("4915111111111", now - 60000, 61, "Rain"));
        write(call("4930123456", now - 30000, 0, null));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        android.view.View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CallsFragment).findFirst().get().getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() >= 2);
        assertEquals("4930123456", text(list, 0, R.id.title));
        assertEquals("", text(list, 0, R.id.sound));
        // A zero-second call shows a dash. Anna's 61 s shows "2 min", so part of a minute counts
        // as a whole one.
        assertEquals("—", text(list, 0, R.id.call_time));
        assertEquals("Anna", text(list, 1, R.id.title));
        assertEquals("Sound: Rain", text(list, 1, R.id.sound));
        assertEquals("2 min", text(list, 1, R.id.call_time));

        // a tap calls the number again; the button opens the dialer
        lastStarted(main);
        // The lastStarted call just above drops activities started during setup, so the next one
        // sees only what this tap starts.
        list.getChildAt(1).performClick();
        Intent sounds = lastStarted(main);
        assertEquals(SoundsActivity.class.getName(), sounds.getComponent().getClassName());
        assertEquals("4915111111111", sounds.getStringExtra(SoundsActivity.EXTRA_PHONE_NUMBER));
        tab.findViewById(R.id.button_dialer).performClick();
        assertEquals(DialerActivity.class.getName(), lastStarted(main).getComponent().getClassName());

        // a call finished meanwhile is on top when the main screen comes back
        controller.pause().stop();
        // Written while the activity is stopped, with the newest start time and sound Street.
        write(call("4915111111111", now, 5, "Street"));
        controller.restart().resume();
        // After restart the tab reloads, and the new call is on top, still named Anna.
        idleUntil(() -> text(list, 0, R.id.sound).equals("Sound: Street"));
        assertEquals("Anna", text(list, 0, R.id.title));
    }

    @Test
    public void aRecycledRowKeepsNoSoundLabel() {
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        CallsAdapter adapter = new CallsAdapter(null);
        CallHolder holder = adapter.onCreateViewHolder(parent, 0);
        holder.bind(call("4915111111111", 1, 10, "Rain"), "");
        // The second call has no sound, so the row must clear the "Sound: Rain" label left from
        // the first bind.
        holder.bind(call("4930123456", 2, 10, null), "");
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.sound)).getText().toString());
    }

    @Test
    public void theDaoKeepsTheNewest500AndFindsDeletesById() {
        // Main-thread queries are allowed so this test can call the DAO directly, unlike the app's
        // database in write.
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        CallDao dao = db.callDao();
        // 501 rows with start times 1 to 501; the newest has start time 501.
        for (int i = 1; i <= 501; i++) {
            dao.insert(call("49301" + i, i, i, null));
        }
        List<Call> all = dao.getAll();
        // getAll returns 500 rows sorted newest first, from start time 501 down to 2, leaving out
        // start time 1.
        assertEquals(500, all.size());
        assertEquals(Arrays.asList(501L, 500L, 2L), Arrays.asList(all.get(0).getDateStart(),
                all.get(1).getDateStart(), all.get(499).getDateStart()));
        // The row with id 1, the first inserted with phone "493011", is still found, so the 500
        // limit is on the query, not on what is stored.
        Call first = dao.findById(1);
        assertEquals("493011", first.getPhone());
        dao.delete(first);
        assertNull(dao.findById(1));
        db.close();
    }
}

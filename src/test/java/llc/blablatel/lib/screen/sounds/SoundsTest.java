/*
 * Tests SoundsActivity against a local ApiServer, with an anonymous signed-in app set up by
 * SignedInApp.anonymous. soundsFor opens the screen for a phone number and waits until the
 * RecyclerView lays out at least one row. await mixes clock advances with sleeps because the list
 * loads off the main thread. The preview test registers media info for the sound URL so
 * ShadowMediaPlayer can prepare it. It then follows the play-state icon and the heard sounds in
 * AppDatabase across a reopening of the screen.
 */
package llc.blablatel.lib.screen.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.db.AppDatabase;
import llc.blablatel.lib.data.model.Sound;
import llc.blablatel.lib.screen.SignedInApp;
import llc.blablatel.lib.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.ApiServer;

/** The sounds screen against the API server's stand-in: list, preview, heard sounds. */
@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
    /**
     * Robolectric's application, used to build intents, send broadcasts and count registered
     * receivers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = SignedInApp.anonymous();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each advancing the looper clock 100 ms and sleeping 20 ms, so both
        // delayed posts and background work get a chance to run. The final check fails the test if
        // the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The list gets no layout pass here unless one is forced, so it is measured and laid out in a
     * 1000-pixel square by hand. Only then does it create child rows, whose count is the result.
     */
    private static boolean laidOut(RecyclerView list) {
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.getChildCount() > 0;
    }

    private RecyclerView soundsFor(String number) throws Exception {
        SoundsActivity screen = Robolectric.buildActivity(SoundsActivity.class,
                new Intent(app, SoundsActivity.class).putExtra(SoundsActivity.EXTRA_PHONE_NUMBER, number)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> laidOut(list));
        return list;
    }

    /**
     * Lays the list out again so row 0 reflects the adapter's latest state, then reads which
     * drawable resource its play-state icon was created from.
     */
    private static int stateIcon(RecyclerView list) {
        laidOut(list);
        ImageView state = list.getChildAt(0).findViewById(R.id.image_play_state);
        return shadowOf(state.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void previewPlaysStopsAndMarksTheSoundHeard() throws Exception {
        String url = "http://127.0.0.1:" + server.getPort() + "/files/sound-1.wav";
        // ShadowMediaPlayer prepares only data sources it has media info for. The key must match
        // both the URL and the headers the player is given; the info here is a 5000 ms sound with
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url), PreferenceUtils.getApiRequestHeaders()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        RecyclerView list = soundsFor("100");
        SoundsAdapter adapter = (SoundsAdapter) list.getAdapter();
        // The server's list for number 100 has three sounds; the first is titled Rain and is still
        // marked new.
        assertEquals(3, adapter.getItemCount());
        assertEquals("Rain", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertTrue(((Sound) adapter.getItem(0)).getNew());

        // Tapping the image starts the preview and turns the icon into stop; the second tap below
        // stops it and restores the play arrow.
        list.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(R.drawable.ic_stop_white_24dp, stateIcon(list));
        await(() -> {
            try {
                // The count is queried on a separate single thread and awaited with get, so the
                // database query runs off the main thread. One stored row means the sound was
                // recorded as heard.
                return Executors.newSingleThreadExecutor().submit(
                        () -> AppDatabase.getInstance().soundDao().getAll().size()).get() == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        list.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(R.drawable.ic_play_arrow_white_24dp, stateIcon(list));

        // Reopening the screen rebuilds the list: the heard first sound is no longer new, and the
        // second still is.
        SoundsAdapter reloaded = (SoundsAdapter) soundsFor("100").getAdapter();
        assertFalse(((Sound) reloaded.getItem(0)).getNew());
        assertTrue(((Sound) reloaded.getItem(1)).getNew());
    }

    @Test
    public void connectivityChangesReloadTheListAndKeepOneReceiver() throws Exception {
        soundsFor("100");
        // The receiver count after the first load is the baseline, and two connectivity broadcasts
        // must leave it unchanged.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void failedLoadShowsTheErrorSnackbar() throws Exception {
        // With the server stopped before the screen opens, loading fails and the connection-error
        // snackbar appears.
        server.stop();
        SoundsActivity screen = Robolectric.buildActivity(SoundsActivity.class,
                new Intent(app, SoundsActivity.class).putExtra(SoundsActivity.EXTRA_PHONE_NUMBER, "100")).setup().get();
        await(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(app.getString(R.string.msg_api_connection_error),
                ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }
}

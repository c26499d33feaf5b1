/*
 * Checks the notifications PushService posts and the popups that MainActivity and Popup show,
 * against a server with a signed-up account from MainActivityTest.serverWithAccount. push builds a
 * RemoteMessage from key/value pairs, hands it to a newly created service and returns the
 * notification posted under id 1001. target unwraps the intent behind that notification's content
 * PendingIntent. A push with a dialog type also stores a popup in preferences, and MainActivity
 * shows it on opening and clears the store. Popup.make is also called directly to check the
 * snackbar kind, its permission action and a dialog with no action.
 */
package llc.blablatel.lib.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;

import llc.blablatel.lib.R;
import llc.blablatel.lib.components.PushService;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.screen.balance.BalanceActivity;
import llc.blablatel.lib.screen.casino.CasinoActivity;
import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.widget.popup.Popup;
import llc.blablatel.lib.widget.popup.PopupDto;
import llc.blablatel.lib.widget.popup.PopupPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** Popups (the kinds and their actions) and push messages (stored popups, targets, tokens). */
@RunWith(RobolectricTestRunner.class)
public class PopupAndPushTest {
    /**
     * Started per test in signUp and stopped in stopServer.
     */
    private ApiServer server;

    @Before
    public void signUp() throws Exception {
        server = MainActivityTest.serverWithAccount();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Arguments alternate key and value; an odd count would run past the end of the array. Only
     * notification id 1001 is read, so each call returns the notification last posted under that
     * id.
     */
    private static Notification push(String... keyValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.putString(keyValues[i], keyValues[i + 1]);
        }
        // buildService(...).create() gives a service with an attached context, so
        // onMessageReceived can post through the NotificationManager.
        Robolectric.buildService(PushService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1001);
    }

    private static Intent target(Notification notification) {
        // The shadow keeps the intent the PendingIntent was made from, which tells which screen or
        // URL a tap on the notification opens.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushTargetsOpenMainBalanceCasinoOrTheUrl() {
        // With no target the tap opens MainActivity, and "balance" and "casino" open their
        // screens. Target "push" with an action URL opens that URL and adds an action button
        // titled with the action text.
        assertEquals(MainActivity.class.getName(), target(push("message", "Hi")).getComponent().getClassName());
        assertEquals(BalanceActivity.class.getName(),
                target(push("message", "Hi", "target", "balance")).getComponent().getClassName());
        assertEquals(CasinoActivity.class.getName(),
                target(push("message", "Hi", "target", "casino")).getComponent().getClassName());
        Notification url = push("message", "Hi", "target", "push", "dialog_action_url", "https://example.org/",
                "dialog_action_text", "Open");
        assertEquals("https://example.org/", target(url).getDataString());
        assertEquals("Open", url.actions[0].title.toString());
        // A push without dialog_type stores no popup.
        assertNull(PreferenceUtils.getMessageFromOtherActivity());
    }

    @Test
    public void pushWithADialogTypeStoresAPopupThatMainShowsOnResume() {
        Notification posted = push("title", "Bonus", "message", "5 free minutes", "dialog_type", "dialog",
                "dialog_message", "You got 5 minutes", "dialog_action_text", "Open", "dialog_action_type", "url",
                "dialog_action_url", "https://example.org/bonus");
        // The notification shows "message", while the stored popup gets "dialog_message".
        assertEquals("5 free minutes", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("You got 5 minutes", PreferenceUtils.getMessageFromOtherActivity().getMessage());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The latest dialog is the stored popup, shown while setup runs. The store is empty
        // afterwards, so the popup shows only once.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(PreferenceUtils.getMessageFromOtherActivity());
        // The positive button runs the "url" action, which starts a view of dialog_action_url.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivityTest.started(activity).contains("https://example.org/bonus"));
    }

    @Test
    public void snackbarPopupAsksForPermissionAndAnEmptyActionAddsNoButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] asked = new boolean[1];
        // PopupPresenter works as a lambda here, so it has one abstract method; the one-element
        // array lets the lambda record that it ran.
        PopupPresenter presenter = () -> asked[0] = true;
        View content = activity.findViewById(android.R.id.content);
        // This popup has no type set and shows as a snackbar on the content view. Its
        // permission-request action calls the presenter when tapped.
        Popup.make(new PopupDto().setMessage("Allow calls").setActionText("Allow")
                .setActionType(Popup.ACTION_TYPE_PERMISSION_REQUEST), activity).setView(content)
                .setPresenter(presenter).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Allow calls", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        activity.findViewById(R.id.snackbar_action).performClick();
        assertTrue(asked[0]);

        // A dialog popup with no action text leaves its positive button GONE; setLayout supplies
        // the layout resource it is built with.
        Popup.make(new PopupDto().setType(Popup.TYPE_DIALOG).setMessage("No action"), activity)
                .setLayout(R.layout.activity_dialer).show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void newTokenIsUploadedOnlyOnceVerified() throws Exception {
        // Before the verified flag is set, the token must not reach the server. The 300 ms sleep
        // gives any background upload time to happen before checking that none did.
        PushService service = Robolectric.buildService(PushService.class).create().get();
        service.onNewToken("token-1");
        Thread.sleep(300);
        // isFcmTokenExist in the sign-in reply reports whether the server holds a push token for
        // the account.
        assertFalse(ApiFactory.getApiService().signIn().execute().body().isFcmTokenExist());
        PreferenceUtils.saveAuthVerified(true);
        service.onNewToken("token-1");
        // After verification the same token is uploaded. The loop polls up to 100 times at 20 ms,
        // and the assertion below fails if the token never arrived.
        for (int i = 0; i < 100 && !ApiFactory.getApiService().signIn().execute().body().isFcmTokenExist(); i++) {
            Thread.sleep(20);
        }
        assertTrue(ApiFactory.getApiService().signIn().execute().body().isFcmTokenExist());
    }
}

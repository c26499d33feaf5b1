/*
 * Receives Firebase Cloud Messaging messages and turns their data payload into a system
 * notification, and can also store a popup description for later display. onMessageReceived passes
 * non-empty data payloads to handleNow, which reads the string keys into a PushDto and, when
 * dialog_type is set, a PopupDto saved through PreferenceUtils. showNotification then builds the
 * notification and uses the target field to decide what a tap opens. onNewToken sends a refreshed
 * token to the server only for a verified user.
 */
package llc.blablatel.lib.components;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.RequestUpdateFcmToken;
import llc.blablatel.lib.screen.balance.BalanceActivity;
import llc.blablatel.lib.screen.casino.CasinoActivity;
import llc.blablatel.lib.screen.main.MainActivity;
import llc.blablatel.lib.screen.main.UpdateFcmTokenAsyncTask;
import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.widget.popup.PopupDto;
import llc.blablatel.lib.widget.popup.PushDto;

public class PushService extends FirebaseMessagingService {
    private static final String TAG = "noisemetag.PushService";

    /**
     * Any key absent from the payload yields null. Action text, type and URL are shared by the
     * notification and the popup, while the popup takes its own title and message from the dialog_
     * keys.
     */
    private void handleNow(RemoteMessage remoteMessage) {
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("message");
        String dialogType = remoteMessage.getData().get("dialog_type");
        String dialogMessage = remoteMessage.getData().get("dialog_message");
        String dialogActionText = remoteMessage.getData().get("dialog_action_text");
        String dialogActionType = remoteMessage.getData().get("dialog_action_type");
        String dialogActionUrl = remoteMessage.getData().get("dialog_action_url");
        String dialogDuration = remoteMessage.getData().get("dialog_duration");
        String dialogTitle = remoteMessage.getData().get("dialog_title");
        String target = remoteMessage.getData().get("target");
        PushDto pushDto = new PushDto()
                .setTitle(title)
                .setMessage(message)
                .setActionText(dialogActionText)
                .setActionType(dialogActionType)
                .setActionUrl(dialogActionUrl)
                .setTarget(target);
        // The popup is built only when dialog_type is non-empty, and it is saved via
        // PreferenceUtils rather than displayed from this service.
        if (!TextUtils.isEmpty(dialogType)) {
            PopupDto popupDto = new PopupDto()
                .setMessage(dialogMessage)
                .setType(dialogType)
                .setActionText(dialogActionText)
                .setActionType(dialogActionType)
                .setActionUrl(dialogActionUrl)
                .setTitle(dialogTitle);
            // dialog_duration is parsed as a decimal integer, e.g. "5" gives 5. A non-numeric
            // value makes Integer.parseInt throw NumberFormatException, which leaves handleNow
            // before the notification is posted.
            if (!TextUtils.isEmpty(dialogDuration)) {
                popupDto.setDuration(Integer.parseInt(dialogDuration));
            }

            PreferenceUtils.saveMessageFromOtherActivity(popupDto);
        }

        Log.d(TAG, "showNotification: " + pushDto.getMessage());

        showNotification(pushDto);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Only the data payload drives the notification; the body of a notification payload is
        // just logged.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            handleNow(remoteMessage);
        }
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The token is sent only when the stored auth state is verified; otherwise this callback
        // does nothing.
        if (PreferenceUtils.getAuthVerified()) {
            sendRegistrationToServer(token);
        }
    }

    private void scheduleJob() {
    }

    private void sendRegistrationToServer(String token) {
        Log.d(TAG, "FCM token updated");
        // The token is wrapped in a RequestUpdateFcmToken and sent on an UpdateFcmTokenAsyncTask,
        // so no network call runs on this callback's thread.
        UpdateFcmTokenAsyncTask task = new UpdateFcmTokenAsyncTask(new RequestUpdateFcmToken(token));
        task.execute("");
    }

    private void showNotification(PushDto pushDto) {
        // Posts to the channel whose id is in the default_notification_channel_id string resource,
        // using the default notification sound.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_24dp)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setContentText(pushDto.getMessage())
                .setAutoCancel(true)
                .setSound(defaultSoundUri);
        // The title is set only when non-empty; without one, the notification shows the message
        // text alone.
        if (!TextUtils.isEmpty(pushDto.getTitle())) {
            notificationBuilder.setContentTitle(pushDto.getTitle());
        }

        // FLAG_ONE_SHOT lets the pending intent fire once. FLAG_IMMUTABLE is added on Android 12
        // (S) and later, where every PendingIntent must declare whether it is mutable.
        int flags = PendingIntent.FLAG_ONE_SHOT;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent;
        Class activityClass = MainActivity.class;

        // When target is "push" and an action URL is present, tapping opens the URL through
        // ACTION_VIEW. If action text is also set, a button firing the same intent is added. For
        // example, target "push" with a URL and text "Open" makes both the body and the Open
        // button open the URL.
        if ("push".equals(pushDto.getTarget()) && !TextUtils.isEmpty(pushDto.getActionUrl())) {
            Intent actionIntent = new Intent(Intent.ACTION_VIEW);
            actionIntent.setData(Uri.parse(pushDto.getActionUrl()));
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, 0, actionIntent, flags);

            if (!TextUtils.isEmpty(pushDto.getActionText())) {
                notificationBuilder.addAction(0, pushDto.getActionText(), pendingIntent);
            }
        } else {
            // Otherwise target "balance" opens BalanceActivity and "casino" opens CasinoActivity.
            // Any other value, including null or "push" without a URL, keeps MainActivity.
            if (!TextUtils.isEmpty(pushDto.getTarget())) {
                if (pushDto.getTarget().equals("balance")) {
                    activityClass = BalanceActivity.class;
                } else if (pushDto.getTarget().equals("casino")) {
                    activityClass = CasinoActivity.class;
                }
            }

            Intent intent = new Intent(this, activityClass);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a running instance of the activity and clears any
            // activities stacked above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        }

        // Set pending intent to the builder
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            // The fixed id 1001 makes each new push replace the previous notification instead of
            // adding another. Exceptions from notify are caught and only logged.
            notificationManager.notify(1001, notificationBuilder.build());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }
}

/*
 * Listens for the system's incoming-SMS broadcast and rebuilds the text from the PDUs in the
 * intent. When parts came from one fixed sender name, it passes sender and text on as a local
 * in-app broadcast under INTENT_ACTION_SMS, with the SMS_SENDER and SMS_MESSAGE extras. Code
 * inside the app gets the text by registering with LocalBroadcastManager for that action.
 */
package llc.blablatel.lib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SmsReceiver extends BroadcastReceiver{

    public static final String INTENT_ACTION_SMS = "intent_action_sms";
    // действие, по которому ловим sms
    private static final String INTENT_ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    public final static String SMS_SENDER = "sms_sender";
    public final static String SMS_MESSAGE = "sms_message";

    /**
     * LocalBroadcastManager delivers the intent only to receivers registered in this process.
     */
    private void sendBroadcast(@NonNull Context context, @Nullable String sender, @Nullable String message) {
        Intent intent = new Intent(INTENT_ACTION_SMS);
        intent.putExtra(SMS_SENDER, sender);
        intent.putExtra(SMS_MESSAGE, message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(INTENT_ACTION_SMS_RECEIVED)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    // Each PDU holds one part of the message; the format extra tells createFromPdu
                    // whether the parts use 3GPP or 3GPP2 encoding.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    final SmsMessage[] messages = new SmsMessage[pdus.length];
                    String sender = "";
                    String message = "";
                    for (int i = 0; i < pdus.length; i++) {
                        messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i], bundle.getString("format"));
                        // sender is overwritten for every part, so the value broadcast is the
                        // address of the last part read, even if that part failed the sender
                        // check.
                        sender = messages[i].getOriginatingAddress();
                        if(!TextUtils.isEmpty(sender) && sender.equals("Noise Me")) {
                            // each part of a multipart sms is appended once
                            message += messages[i].getMessageBody();
                        }
                    }
                    // Nothing is sent when no part matched the sender or the matching parts had
                    // empty bodies.
                    if(!TextUtils.isEmpty(message)) {
                        sendBroadcast(context, sender, message);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}

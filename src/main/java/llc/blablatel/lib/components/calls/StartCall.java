/*
 * Builds an outgoing CurrentCall from a phone, an optional contact and a sound. execute() then
 * hands the call to CallService as a foreground service, at most once per instance.
 */
package llc.blablatel.lib.components.calls;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.data.model.ContactPhone;
import llc.blablatel.lib.data.model.CurrentCall;
import llc.blablatel.lib.data.model.Sound;
import llc.blablatel.lib.data.model.User;
import llc.blablatel.lib.screen.balance.BalanceActivity;
import llc.blablatel.lib.utils.Helper;

public class StartCall implements Serializable {
    private CurrentCall call;

    /**
     * If the contact holds an entry matching the given phone, that entry's phone and normalized
     * phone replace the input. Otherwise both fields get the raw input. For example, with no
     * contact, "555" is stored as both phone and normalized phone.
     */
    public StartCall(@Nullable String phone, @Nullable Contact contact, @Nullable Sound sound) {
        this(sound);
        String phoneNormalized = phone;

        if (contact != null) {
            call.setContact(contact);

            ContactPhone contactPhone = contact.getContactPhoneByPhone(phone);

            if (contactPhone != null) {
                phone = contactPhone.getPhone();
                phoneNormalized = contactPhone.getPhoneNormalized();
            }
        }

        call.setPhone(phone);
        call.setPhoneNormalized(phoneNormalized);
    }

    /**
     * Leaves both phone fields unset, so execute() returns false unless a call with a phone is set
     * later.
     */
    public StartCall(@Nullable Sound sound) {
        call = new CurrentCall();
        call.setIncoming(false);
        call.setSound(sound);
    }

    public CurrentCall getCall() {
        return call;
    }

    public void setCall(CurrentCall call) {
        this.call = call;
    }

    private void executeCall(Activity activity) {
        Intent intent = new Intent(activity, CallService.class);
        intent.putExtra(CallService.EXTRA_CALL, call);
        Helper.startForegroundService(activity, intent);
        // Marking the call ended makes any later execute() on this object return false.
        call.setEnded(true);
    }

    /**
     * Returns true only when the call service was started. It returns false if the call already
     * ended, CallService is running, both phone fields are empty, or the user cannot call; that
     * last case also opens the balance screen.
     */
    public boolean execute(Activity activity) {
        if (call.isEnded()) {
            return false;
        }

        boolean isAbtoServiceRunning = Helper.isServiceRunning(App.getContext(), CallService.class);

        if (isAbtoServiceRunning) {
            return false;
        }

        if (TextUtils.isEmpty(call.getPhone()) && TextUtils.isEmpty(call.getPhoneNormalized())) {
            return false;
        }

        if (User.isCanCall()) {
            executeCall(activity);
            return true;
        }

        BalanceActivity.start(activity);
        return false;
    }
}

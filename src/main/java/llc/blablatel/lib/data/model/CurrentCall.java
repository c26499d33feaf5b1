/*
 * Holds the live state of one call in progress: direction, phone, contact, sound, mute and speaker
 * toggles, timestamps and a sound volume. Callers set each field. The volume queries read the
 * ResponseVolume set in the constructor or later replaced through setSoundVolume.
 */
package llc.blablatel.lib.data.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

import llc.blablatel.lib.data.api.ResponseVolume;

public class CurrentCall implements Serializable {
    /**
     * Upper bound given to the default volume object; it is public, so other code can read the
     * same limit.
     */
    public static final int MAX_VOLUME = 9;
    private static final int DEFAULT_VOLUME = 5;

    private boolean isIncoming;
    /**
     * A new call starts not ended and free; the caller must set isIncoming, phone and contact.
     */
    private boolean isEnded = false;
    private boolean isFree = true;

    private String phone;
    private String phoneNormalized;
    private int callState;
    private String callStateText;
    private Contact contact;
    private Sound sound;

    private boolean isMicrophoneMuted = false;
    private boolean isSpeakerphoneChecked = false;

    /**
     * All three times default to 0 until the caller sets them.
     */
    private long startTime = 0;
    private long stopTime = 0;
    private long initTime = 0;

    private ResponseVolume soundVolume;

    /**
     * Starts at volume 5 of a maximum 9, so a new call is neither at max nor at min.
     */
    public CurrentCall() {
        soundVolume = new ResponseVolume();
        soundVolume.setVolume(DEFAULT_VOLUME);
        soundVolume.setMaxVolume(MAX_VOLUME);
    }

    public int getCurrentVolume() {
        // Returns -1 only if setSoundVolume was given null, since the constructor always sets a
        // volume.
        if (soundVolume == null) {
            return -1;
        }
        return soundVolume.getVolume();
    }

    /**
     * Returns the same value as getPhoneNormalized.
     */
    public String getPhoneReplaced() {
        getContact();
        return phoneNormalized;
    }

    public boolean isMaxVolume() {
        if (soundVolume == null) {
            return false;
        }
        // A volume at or above the max counts as max, so with max 9 a volume of 9 or 10 returns
        // true. With a null volume object both this check and isMinVolume return false.
        return soundVolume.getVolume() >= soundVolume.getMaxVolume();
    }

    public boolean isMinVolume() {
        if (soundVolume == null) {
            return false;
        }
        // Zero or below counts as min, and this bound is fixed at 0, unlike the max, which the
        // volume object holds.
        return soundVolume.getVolume() <= 0;
    }

    public int getCallState() {
        return callState;
    }

    public String getCallStateText() {
        return callStateText;
    }

    public Contact getContact() {
        return contact;
    }

    public long getInitTime() {
        return initTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneNormalized() {
        return phoneNormalized;
    }

    public Sound getSound() {
        return sound;
    }

    public ResponseVolume getSoundVolume() {
        return soundVolume;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public boolean isEnded() {
        return isEnded;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isIncoming() {
        return isIncoming;
    }

    public boolean isMicrophoneMuted() {
        return isMicrophoneMuted;
    }

    public boolean isSpeakerphoneChecked() {
        return isSpeakerphoneChecked;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public void setCallStateText(String callStateText) {
        this.callStateText = callStateText;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setEnded(boolean ended) {
        isEnded = ended;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setIncoming(boolean incoming) {
        isIncoming = incoming;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public void setMicrophoneMuted(boolean microphoneMuted) {
        isMicrophoneMuted = microphoneMuted;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneNormalized(String phoneNormalized) {
        this.phoneNormalized = phoneNormalized;
    }

    public void setSound(@Nullable Sound sound) {
        this.sound = sound;
    }

    public void setSoundVolume(ResponseVolume soundVolume) {
        this.soundVolume = soundVolume;
    }

    public void setSpeakerphoneChecked(boolean speakerphoneChecked) {
        isSpeakerphoneChecked = speakerphoneChecked;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }
}

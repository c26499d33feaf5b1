/*
 * Holds one call-history record, read and written as JSON by Gson under the snake_case names and
 * stored as a row by CallDao_Impl, which maps every field except contact to a column. Direction
 * and charge flags are kept as ints, and isIncoming() turns the stored direction into a boolean.
 */
package llc.blablatel.lib.data.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Call implements Serializable {
    @SerializedName("id")
    private long id;
    /**
     * Without a SerializedName, Gson maps phone and sound under their own field names.
     */
    private String phone;
    private String sound;
    @SerializedName("date_start")
    @NonNull
    private long dateStart;
    @SerializedName("date_stop")
    @NonNull
    private long dateStop;
    @SerializedName("call_time")
    @NonNull
    private int callTime;
    @SerializedName("is_incoming")
    @NonNull
    private int isIncoming;
    @SerializedName("is_free")
    @NonNull
    private int isFree;

    /**
     * CallDao_Impl neither writes nor reads this field, so calls loaded from the database carry a
     * null contact until setContact is called.
     */
    private Contact contact;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Call() {

    }

    public long getDateStart() {
        return dateStart;
    }

    public void setDateStart(long dateStart) {
        this.dateStart = dateStart;
    }

    public long getDateStop() {
        return dateStop;
    }

    public void setDateStop(long dateStop) {
        this.dateStop = dateStop;
    }

    public int getCallTime() {
        return callTime;
    }

    public void setCallTime(int callTime) {
        this.callTime = callTime;
    }

    public int getIsIncoming() {
        return isIncoming;
    }

    public void setIsIncoming(int isIncoming) {
        this.isIncoming = isIncoming;
    }

    @NonNull
    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(@NonNull int isFree) {
        this.isFree = isFree;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * Any nonzero value counts as incoming, so 1 and 2 both give true and only 0 gives false.
     */
    public boolean isIncoming() {
        return isIncoming != 0;
    }
}

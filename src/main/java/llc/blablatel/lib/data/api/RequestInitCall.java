/*
 * JSON body for call/init-call.
 */
package llc.blablatel.lib.data.api;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class RequestInitCall {
    @SerializedName("sound_id")
    public Long sound_id;

    @SerializedName("phone")
    public String phone;

    @SerializedName("is_num_hidden")
    public boolean is_num_hidden;

    /**
     * sound_id may be null; Gson leaves null fields out of the JSON by default.
     */
    public RequestInitCall(String phone, boolean is_num_hidden, @Nullable Long sound_id) {
        this.sound_id = sound_id;
        this.phone = phone;
        this.is_num_hidden = is_num_hidden;
    }
}

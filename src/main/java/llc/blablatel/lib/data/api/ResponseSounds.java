package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import llc.blablatel.lib.data.model.Sound;

/**
 * The sounds list; data stays null when absent.
 */
public class ResponseSounds extends BaseResponse {
    @SerializedName("data")
    protected List<Sound> data = null;

    public List<Sound> getData() {
        return data;
    }
}

package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sound volume of the current call and its upper bound.
 */
public class ResponseVolume extends BaseResponse implements Serializable {
    @SerializedName("volume")
    private int volume;

    @SerializedName("max_volume")
    private int maxVolume;

    public ResponseVolume() {
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }
}

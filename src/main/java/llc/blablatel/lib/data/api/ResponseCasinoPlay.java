/*
 * Result of casino/play: a key, a title, a seconds count and a limit-exceeded flag. It also holds
 * two local flags that the setters change after the response arrives.
 */
package llc.blablatel.lib.data.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseCasinoPlay extends BaseResponse implements Serializable {

    @SerializedName("key")
    private int key;

    @SerializedName("title")
    private String title;

    /**
     * Gson builds this class through its no-argument constructor, so the value stays false when
     * the key is absent.
     */
    @SerializedName("limit_exceeded")
    private boolean limitExceeded = false;

    @SerializedName("secs")
    private int secs;

    private boolean advertisingShown = false;

    private boolean requestFinished = false;

    public int getKey() {
        return key;
    }

    public int getSecs() {
        return secs;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdvertisingShown() {
        return advertisingShown;
    }

    public boolean isLimitExceeded() {
        return limitExceeded;
    }

    public boolean isRequestFinished() {
        return requestFinished;
    }

    public void setAdvertisingShown(boolean advertisingShown) {
        this.advertisingShown = advertisingShown;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setLimitExceeded(boolean limitExceeded) {
        this.limitExceeded = limitExceeded;
    }

    public void setRequestFinished(boolean requestFinished) {
        this.requestFinished = requestFinished;
    }

    public void setSecs(int secs) {
        this.secs = secs;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

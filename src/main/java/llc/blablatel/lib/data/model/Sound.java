/*
 * Describes a sound clip with a title and image and audio URLs, loaded by Gson. It overrides
 * getType from SoundItem to report TYPE_ITEM.
 */
package llc.blablatel.lib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sound extends SoundItem implements Serializable {
    @SerializedName("id")
    protected Long id;
    @SerializedName("title")
    protected String title;
    @SerializedName("url_image")
    protected String urlImage;
    @SerializedName("url_sound")
    protected String urlSound;
    /**
     * These fields are boxed: isPlaying starts false, but isNew and id stay null until set, so
     * unboxing getNew() or getId() before then throws.
     */
    protected Boolean isPlaying = false;
    protected Boolean isNew;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getUrlSound() {
        return urlSound;
    }

    public void setUrlSound(String urlSound) {
        this.urlSound = urlSound;
    }

    /**
     * Long sets id exactly as setId does.
     */
    public void Long(Long id) {
        this.id = id;
    }

    public Boolean getPlaying() {
        return isPlaying;
    }

    public void setPlaying(Boolean playing) {
        isPlaying = playing;
    }

    public Boolean getNew() {
        return isNew;
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }

    @Override
    public int getType() {
        return TYPE_ITEM;
    }
}

/*
 * Country entry holding a display title, a code and an ISO identifier, all set once through the
 * constructor, with no setters.
 */
package llc.blablatel.lib.data.model;

import java.io.Serializable;

public class Country implements Serializable {
    private String title;
    private String code;
    private String iso;

    public Country(String title, String code, String iso) {
        this.code = code;
        this.iso = iso;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getIso() {
        return iso;
    }

    public String getTitle() {
        return title;
    }
}

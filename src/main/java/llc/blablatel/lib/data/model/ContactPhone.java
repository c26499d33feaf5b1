/*
 * Pairs a phone number as stored with its normalized form; Contact fills both and matches lookups
 * against either.
 */
package llc.blablatel.lib.data.model;

import java.io.Serializable;

public class ContactPhone implements Serializable {
    private String phone;
    private String phoneNormalized;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneNormalized() {
        return phoneNormalized;
    }

    public void setPhoneNormalized(String phoneNormalized) {
        this.phoneNormalized = phoneNormalized;
    }
}

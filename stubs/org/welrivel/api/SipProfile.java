// Stand-in for the SIP SDK's (org.welrivel) account, which no registry serves: a row of
// DBProvider's accounts table, one column per field, proxies joined by '|'.
package org.welrivel.api;

import android.content.ContentValues;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import org.welrivel.sdk.AbtoApplicationInterface;

public class SipProfile {
    public static Uri ACCOUNT_URI;
    public static Uri ACCOUNT_ID_URI_BASE;
    public static Uri ACCOUNT_STATUS_URI;

    public long id = -1;
    public String acc_id;
    public String reg_uri;
    public String display_name;
    public String username;
    public String realm;
    public String data;
    public String scheme;
    public String wizard;
    public String contactDetails;
    public String contactDetailsUri;
    public String registerHeaders;
    public String[] proxies;
    public int transport;
    public int reg_timeout;
    public int datatype;
    public int contact_rewrite_method;
    public int use_srtp;
    public int vid_out_auto_transmit;
    public boolean mwi_enabled;
    public boolean allow_contact_rewrite;
    public boolean allow_via_rewrite;
    public boolean use_rfc5626;
    public boolean active;

    public SipProfile() {
    }

    public SipProfile(Cursor c) {
        id = c.getLong(c.getColumnIndexOrThrow("id"));
        acc_id = string(c, "acc_id");
        reg_uri = string(c, "reg_uri");
        display_name = string(c, "display_name");
        username = string(c, "username");
        realm = string(c, "realm");
        data = string(c, "data");
        scheme = string(c, "scheme");
        wizard = string(c, "wizard");
        contactDetails = string(c, "contactDetails");
        contactDetailsUri = string(c, "contactDetailsUri");
        registerHeaders = string(c, "registerHeaders");
        String proxyList = string(c, "proxies");
        proxies = TextUtils.isEmpty(proxyList) ? null : proxyList.split("\\|");
        transport = integer(c, "transport");
        reg_timeout = integer(c, "reg_timeout");
        datatype = integer(c, "datatype");
        contact_rewrite_method = integer(c, "contact_rewrite_method");
        use_srtp = integer(c, "use_srtp");
        vid_out_auto_transmit = integer(c, "vid_out_auto_transmit");
        mwi_enabled = integer(c, "mwi_enabled") != 0;
        allow_contact_rewrite = integer(c, "allow_contact_rewrite") != 0;
        allow_via_rewrite = integer(c, "allow_via_rewrite") != 0;
        use_rfc5626 = integer(c, "use_rfc5626") != 0;
        active = integer(c, "active") != 0;
    }

    private static String string(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? null : c.getString(i);
    }

    private static int integer(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? 0 : c.getInt(i);
    }

    public ContentValues getDbContentValues() {
        ContentValues cv = new ContentValues();
        if (id >= 0) cv.put("id", id);
        cv.put("acc_id", acc_id);
        cv.put("reg_uri", reg_uri);
        cv.put("display_name", display_name);
        cv.put("username", username);
        cv.put("realm", realm);
        cv.put("data", data);
        cv.put("scheme", scheme);
        cv.put("wizard", wizard);
        cv.put("contactDetails", contactDetails);
        cv.put("contactDetailsUri", contactDetailsUri);
        cv.put("registerHeaders", registerHeaders);
        cv.put("proxies", proxies == null ? null : TextUtils.join("|", proxies));
        cv.put("transport", transport);
        cv.put("reg_timeout", reg_timeout);
        cv.put("datatype", datatype);
        cv.put("contact_rewrite_method", contact_rewrite_method);
        cv.put("use_srtp", use_srtp);
        cv.put("vid_out_auto_transmit", vid_out_auto_transmit);
        cv.put("mwi_enabled", mwi_enabled ? 1 : 0);
        cv.put("allow_contact_rewrite", allow_contact_rewrite ? 1 : 0);
        cv.put("allow_via_rewrite", allow_via_rewrite ? 1 : 0);
        cv.put("use_rfc5626", use_rfc5626 ? 1 : 0);
        cv.put("active", active ? 1 : 0);
        return cv;
    }

    /** The domain of the account's address (acc_id). */
    public String getSipDomain() {
        return SipUri.parseSipContact(acc_id).domain;
    }

    public static void initializeSipManagerAuthority(Context context) {
        ACCOUNT_URI = SipManager.tableUri(context, "accounts");
        ACCOUNT_ID_URI_BASE = ACCOUNT_URI;
        ACCOUNT_STATUS_URI = SipManager.tableUri(context, "accounts_status");
    }

    /** The stored account with that id, or null when there is none. */
    public static SipProfile getProfileFromDbId(Context context, long id, String[] projection) {
        initializeSipManagerAuthority(context.getApplicationContext());
        Cursor c = ((AbtoApplicationInterface) context.getApplicationContext()).getContentProvider()
                .query(ContentUris.withAppendedId(ACCOUNT_ID_URI_BASE, id), projection, null, null, null);
        if (c == null) return null;
        try {
            return c.moveToFirst() ? new SipProfile(c) : null;
        } finally {
            c.close();
        }
    }
}

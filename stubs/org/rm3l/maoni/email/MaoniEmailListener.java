// Stand-in for Maoni's e-mail listener (org.rm3l:maoni, which no registry serves): sends the
// feedback as an e-mail intent to the given address.
package org.rm3l.maoni.email;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MaoniEmailListener {
    private final Context mContext;
    private final String mToAddress;

    public MaoniEmailListener(Context context, String toAddress) {
        mContext = context;
        mToAddress = toAddress;
    }

    public void onSendButtonClicked(String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mToAddress));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}

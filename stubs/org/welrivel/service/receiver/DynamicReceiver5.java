// Stand-in for the SIP SDK's (org.welrivel) connectivity receiver, which no registry serves: it
// logs the gateway of the default route when the network changes.
package org.welrivel.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.welrivel.service.ABTOSipService;
import org.welrivel.utils.Log;

public class DynamicReceiver5 extends BroadcastReceiver {
    protected ABTOSipService service;

    public DynamicReceiver5(ABTOSipService aSrv) {
        service = aSrv;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("DynamicReceiver", "network changed, gateway [" + dumpRoutes() + "]");
    }

    /** The gateway of the default route; unknown ("") before API 23. */
    protected String dumpRoutes() {
        return "";
    }
}

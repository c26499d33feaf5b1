/*
 * On Android M and later, finds the gateway address of the active network's default route and
 * returns it as text, or an empty string when there is no active network, no link properties or no
 * default route with a gateway.
 */
package org.welrivel.service.receiver;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.os.Build;

import java.net.InetAddress;

import org.welrivel.service.ABTOSipService;

@TargetApi(Build.VERSION_CODES.M)
public class DynamicReceiver23 extends DynamicReceiver5 {
	@Override
	protected String dumpRoutes() {
		ConnectivityManager cm = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
		Network activeNetwork = cm.getActiveNetwork();
		if (activeNetwork == null) {
			return "";
		}
		LinkProperties linkProperties = cm.getLinkProperties(activeNetwork);
		if(linkProperties == null)return "";
		// The first default route with a non-null gateway wins, and default routes without a
		// gateway are skipped.
		for (RouteInfo routeInfo : linkProperties.getRoutes()) {
			if(routeInfo.isDefaultRoute()){
				InetAddress gateway = routeInfo.getGateway();
				if(gateway!=null){
					return gateway.getHostAddress();
				}
			}
		}
		return "";
	}

	public DynamicReceiver23(ABTOSipService aSrv) {
		super(aSrv);
	}
}

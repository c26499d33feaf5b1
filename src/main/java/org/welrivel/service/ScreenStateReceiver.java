/*
 * Stops ringing when the screen turns off, using a MediaManager shared through a static field.
 */
package org.welrivel.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.welrivel.utils.Log;

public class ScreenStateReceiver extends BroadcastReceiver {

	private static final String THIS_FILE = "ScreenStateReceiver";
	/**
	 * Static, so all receiver instances share the last manager that was set.
	 */
	private static MediaManager mediaManager;
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(THIS_FILE, "onReceive screen event");
		// Until setMediaManager has supplied a manager, screen events are only logged and
		// otherwise ignored.
		if(mediaManager==null)return;
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			// disable ringing
			Log.e(THIS_FILE, "disable ringing");
			mediaManager.stopRing();
		}
	}

	public static void setMediaManager(MediaManager mediaManager) {
		ScreenStateReceiver.mediaManager = mediaManager;
	}

}

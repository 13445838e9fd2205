/*
 * Handles the notification broadcast sent by NotificationPacketListener. It reads back the same
 * seven string extras and hands them to a new Notifier, which decides how to show them.
 */
package com.sylevo.cp365.service.apn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class  NotificationReceiver extends BroadcastReceiver
{
		private static final String TAG = LogUtil.makeLogTag(NotificationReceiver.class);

		public final void onReceive(Context context, Intent intent)
		{
	Log.d(TAG, "NotificationReceiver.onReceive()...");

	String action = intent.getAction();
	Log.d(TAG, "action=" + action);

	// Other actions are ignored. Any extra that is missing arrives below as null.
	if ("org.androidpn.client.HSDEMANDERSHOW_NOTIFICATION".equals(action))
			{
	String notificationId = intent.getStringExtra("NOTIFICATION_ID");
	String notificationApiKey = intent.getStringExtra("NOTIFICATION_API_KEY");
	String notificationTitle = intent.getStringExtra("NOTIFICATION_TITLE");
	String notificationMessage = intent.getStringExtra("NOTIFICATION_MESSAGE");
	String notificationUri = intent.getStringExtra("NOTIFICATION_URI");
	String notificationFrom = intent.getStringExtra("NOTIFICATION_FROM");
	String PACKET_ID = intent.getStringExtra("PACKET_ID");

	Log.d(TAG, "notificationId=" + notificationId);
	Log.d(TAG, "notificationApiKey=" + notificationApiKey);
	Log.d(TAG, "notificationTitle=" + notificationTitle);
	Log.d(TAG, "notificationMessage=" + notificationMessage);
	Log.d(TAG, "notificationUri=" + notificationUri);

	// A fresh Notifier per broadcast means its unread count starts at 0 each time. Its id counter
	// is static and keeps rising across broadcasts.
	Notifier notifier = new Notifier(context);
	notifier.showNotification(notificationId, notificationApiKey, 
			notificationTitle, notificationMessage, notificationUri,notificationFrom,PACKET_ID);
	}
			}
}

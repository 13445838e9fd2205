/*
 * Watches incoming XMPP packets for notification IQs whose child XML carries the notification
 * namespace. For each match it copies the notification's fields into a broadcast intent limited to
 * the app's own package, sends a receipt IQ back over the connection, and then broadcasts the
 * intent. NotificationReceiver picks up that broadcast.
 */
package com.sylevo.cp365.service.apn;

import android.content.Intent;
import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

public class NotificationPacketListener
implements PacketListener
{
		private static final String TAG = LogUtil.makeLogTag(NotificationPacketListener.class);

		private final XmppManager xmppManager;

		public NotificationPacketListener(XmppManager xmppManager)
		{
	this.xmppManager = xmppManager;
	}

		@Override
		public final void processPacket(Packet packet)
		{
	Log.d(TAG, "NotificationPacketListener.processPacket()...");
	Log.d(TAG, "packet.toXML()=" + packet.toXML());

	// Other packet types, and IQs without the namespace, are dropped without any reply.
	if ((packet instanceof NotificationIQ))
			{
	NotificationIQ notification = (NotificationIQ)packet;

	if (notification.getChildElementXML().contains("androidpn:iq:notification"))
				{
		String notificationId = notification.getId();
		String notificationApiKey = notification.getApiKey();
		String notificationTitle = notification.getTitle();
		String notificationMessage = notification.getMessage();
		String notificationUri = notification.getUri();
		String notificationFrom = notification.getFrom();
		String packetId = notification.getPacketID();

		Intent intent = new Intent("org.androidpn.client.HSDEMANDERSHOW_NOTIFICATION");
		// setPackage limits delivery to receivers inside this application.
		intent.setPackage(this.xmppManager.getContext().getPackageName());

		intent.putExtra("NOTIFICATION_ID", notificationId);
		intent.putExtra("NOTIFICATION_API_KEY", notificationApiKey);
		intent.putExtra("NOTIFICATION_TITLE", notificationTitle);
		intent.putExtra("NOTIFICATION_MESSAGE", notificationMessage);
		intent.putExtra("NOTIFICATION_URI", notificationUri);
		intent.putExtra("NOTIFICATION_FROM", notificationFrom);
		intent.putExtra("PACKET_ID", packetId);
		// The receipt is sent before the broadcast. A failure to send it is swallowed, so the
		// notification is still shown.
		IQ pushRealIQ = NotificationIQ.createReceipt(notification);
		try {
              xmppManager.getConnection().sendPacket(pushRealIQ);
              } catch (Exception e) {
              }

		this.xmppManager.getContext().sendBroadcast(intent);
		}
			}
			}
}

package com.sylevo.cp365.service.apn;

import android.content.Context;

/**
 * Starts and stops the push client: one XMPP connection (XmppManager) for the whole app, to the
 * server named by the system properties "cp365.xmpp.host" (default localhost) and
 * "cp365.xmpp.port" (default 5222), logged in as the app's user.
 */
public class ServiceManager {

    private static XmppManager xmppManager;

    private final Context context;

    public ServiceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    private static synchronized XmppManager getXmppManager(Context context) {
        if (xmppManager == null) {
            String host = System.getProperty("cp365.xmpp.host", "localhost");
            int port = Integer.getInteger("cp365.xmpp.port", 5222);
            xmppManager = new XmppManager(context, host, port);
        }
        return xmppManager;
    }

    public void start() {
        getXmppManager(context).connect();
    }

    public void stop() {
        synchronized (ServiceManager.class) {
            if (xmppManager != null) {
                xmppManager.disconnect();
            }
        }
    }

    /** Logs the push client in as the user, creating the user's push account when it has none. */
    public void register(String username, String password) {
        getXmppManager(context).login(username, password);
    }

    public void bindUser(String username, String password) {
        register(username, password);
    }

    public void setAlias(String username, String password) {
        register(username, password);
    }

    /** Tells the server that the notification with this packet id, sent by from, was received. */
    public void sendReceipt(String packetId, String from) {
        NotificationIQ notification = new NotificationIQ();
        notification.setPacketID(packetId);
        notification.setFrom(from);
        getXmppManager(context).sendPacket(NotificationIQ.createReceipt(notification));
    }
}

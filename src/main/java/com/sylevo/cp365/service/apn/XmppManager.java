/*
 * Owns one Smack XMPPConnection and runs every operation on it as a task on a single daemon
 * thread, so callers never block and connection and username change only on that thread. connect,
 * login, sendPacket and disconnect queue their work in call order. login connects on its own if
 * needed. sendPacket drops its packet when not logged in, so a send queued before any login is
 * lost.
 */
package com.sylevo.cp365.service.apn;

import android.content.Context;
import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.ProviderManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The XMPP connection of the push client. Connecting, logging in, sending and disconnecting run
 * one after the other on a single background thread, in the order they were asked for.
 * Notifications that arrive go to NotificationPacketListener.
 */
public class XmppManager {

    private static final String TAG = LogUtil.makeLogTag(XmppManager.class);

    private static final String RESOURCE = "AndroidpnClient";

    static {
        ProviderManager.getInstance().addIQProvider(NotificationIQ.ELEMENT_NAME, NotificationIQ.NAMESPACE,
                new NotificationIQ.Provider());
    }

    private final Context context;
    private final String host;
    private final int port;
    /**
     * With one thread, tasks run strictly one after another; as a daemon it does not keep the
     * process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "xmpp");
            thread.setDaemon(true);
            return thread;
        }
    });

    private XMPPConnection connection;
    private String username;

    public XmppManager(Context context, String host, int port) {
        this.context = context;
        this.host = host;
        this.port = port;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Read on the caller's thread while tasks may replace or clear it, so the result can be stale
     * or null.
     */
    public XMPPConnection getConnection() {
        return connection;
    }

    public void connect() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    connectNow();
                } catch (XMPPException e) {
                    Log.e(TAG, "connect to " + host + ":" + port + " failed", e);
                }
            }
        });
    }

    /**
     * Logs in as the user, connecting first if needed. An unknown user gets an account with that
     * password on the server, then logs in with it.
     */
    public void login(final String username, final String password) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Already logged in as the same user: nothing to do. Logged in as someone
                    // else: that connection and its username are dropped first, so the new login
                    // starts on a fresh connection.
                    if (connection != null && connection.isAuthenticated()) {
                        if (username.equals(XmppManager.this.username)) {
                            return;
                        }
                        disconnectNow();
                    }
                    connectNow();
                    // Any XMPPException from the first login is taken as an unknown user: the
                    // account is created and the login retried once. If either step fails, or
                    // connectNow does, the outer catch logs it and username is not updated.
                    try {
                        connection.login(username, password, RESOURCE);
                    } catch (XMPPException e) {
                        connection.getAccountManager().createAccount(username, password);
                        connection.login(username, password, RESOURCE);
                    }
                    // Set only after a successful login, so the same-user check above never
                    // matches a failed attempt.
                    XmppManager.this.username = username;
                } catch (XMPPException e) {
                    Log.e(TAG, "login of " + username + " failed", e);
                }
            }
        });
    }

    /** Sends the packet if logged in; otherwise it is dropped. */
    public void sendPacket(final Packet packet) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (connection != null && connection.isAuthenticated()) {
                    connection.sendPacket(packet);
                }
            }
        });
    }

    public void disconnect() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                disconnectNow();
            }
        });
    }

    private void connectNow() throws XMPPException {
        // A connection that is still connected is kept, so repeated connect() or login() calls
        // open no second socket.
        if (connection != null && connection.isConnected()) {
            return;
        }
        ConnectionConfiguration config = new ConnectionConfiguration(host, port);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setSASLAuthenticationEnabled(false);
        config.setCompressionEnabled(false);
        connection = new XMPPConnection(config);
        // The listener is added before connect(), so a notification arriving right after
        // connecting is not missed; each new connection gets its own listener.
        connection.addPacketListener(new NotificationPacketListener(this), new PacketTypeFilter(NotificationIQ.class));
        connection.connect();
    }

    private void disconnectNow() {
        // Clearing username as well means the next login for any user goes through the full
        // connect-and-login path.
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
        username = null;
    }
}

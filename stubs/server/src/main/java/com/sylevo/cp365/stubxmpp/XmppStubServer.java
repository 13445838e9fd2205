// Stands in for the push server (an androidpn XMPP server), which can't be had here.
package com.sylevo.cp365.stubxmpp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A tiny XMPP server, enough for Smack 3.2.1 without SASL: the stream header with empty features,
 * in-band registration (jabber:iq:register), plain non-SASL login (jabber:iq:auth), an empty
 * roster, and notification IQs (androidpn:iq:notification) pushed to a logged-in user, whose
 * result IQs are kept as receipts. Start: start(0) on a free port of localhost.
 */
public final class XmppStubServer {

    private static final String DOMAIN = "localhost";
    private static final Pattern ATTR = Pattern.compile("(\\w+)=['\"]([^'\"]*)['\"]");

    private final ServerSocket socket;
    /** Password by user name. */
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** The logged-in session of each user. */
    private final Map<String, Session> online = new ConcurrentHashMap<>();
    private final List<String> receipts = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();

    private XmppStubServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread t = new Thread(() -> new Session(client).run(), "xmpp-session");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "xmpp-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public static XmppStubServer start(int port) throws IOException {
        return new XmppStubServer(port);
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    public boolean isOnline(String user) {
        return online.containsKey(node(user));
    }

    /** Sends a notification to the logged-in user; returns its packet id, or null when offline. */
    public String notify(String user, String title, String message, String uri) throws IOException {
        Session session = online.get(node(user));
        if (session == null) {
            return null;
        }
        String id = "push" + ids.incrementAndGet();
        session.send("<iq type='set' id='" + id + "' to='" + session.jid + "' from='" + DOMAIN + "'>"
                + "<notification xmlns='androidpn:iq:notification'><id>" + id + "</id><apiKey>cp365</apiKey>"
                + "<title>" + esc(title) + "</title><message>" + esc(message) + "</message><uri>" + esc(uri) + "</uri>"
                + "</notification></iq>");
        return id;
    }

    /** The packet ids of the notifications whose receipt came back. */
    public List<String> receipts() {
        return receipts;
    }

    /** User names are case-insensitive (nodeprep): kept in lower case. */
    private static String node(String user) {
        return user == null ? null : user.toLowerCase();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }

    private static String unesc(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&apos;", "'").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static String text(String xml, String element) {
        Matcher m = Pattern.compile("<" + element + ">([^<]*)</" + element + ">").matcher(xml);
        return m.find() ? unesc(m.group(1)) : null;
    }

    private final class Session {
        private final Socket client;
        private Writer out;
        private String user;
        private String jid;

        Session(Socket client) {
            this.client = client;
        }

        synchronized void send(String xml) throws IOException {
            out.write(xml);
            out.flush();
        }

        void run() {
            try (Reader in = new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)) {
                out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
                StringBuilder buf = new StringBuilder();
                char[] chunk = new char[4096];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    buf.append(chunk, 0, n);
                    if (!drain(buf)) {
                        break;
                    }
                }
            } catch (IOException e) {
                // connection closed
            } finally {
                if (user != null) {
                    online.remove(user, this);
                }
                try {
                    client.close();
                } catch (IOException ignored) {
                }
            }
        }

        /** Handles each whole element at the start of buf; false when the stream ended. */
        private boolean drain(StringBuilder buf) throws IOException {
            while (true) {
                int start = buf.indexOf("<");
                if (start < 0) {
                    buf.setLength(0);
                    return true;
                }
                buf.delete(0, start);
                int close = buf.indexOf(">");
                if (close < 0) {
                    return true;
                }
                String head = buf.substring(0, close + 1);
                if (head.startsWith("<?")) {
                    buf.delete(0, close + 1);
                } else if (head.startsWith("<stream:stream")) {
                    buf.delete(0, close + 1);
                    // The stream features are sent empty, so no SASL, TLS or compression is
                    // offered and the client has to log in through jabber:iq:auth, whereas an XMPP
                    // server lists its mechanisms here.
                    send("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client' "
                            + "xmlns:stream='http://etherx.jabber.org/streams' id='s" + ids.incrementAndGet()
                            + "' from='" + DOMAIN + "' version='1.0'><stream:features></stream:features>");
                } else if (head.startsWith("</stream:stream")) {
                    send("</stream:stream>");
                    return false;
                } else {
                    String name = head.substring(1).split("[\\s/>]")[0];
                    int end;
                    if (head.endsWith("/>")) {
                        end = close + 1;
                    } else {
                        int closing = buf.indexOf("</" + name + ">");
                        if (closing < 0) {
                            return true;
                        }
                        end = closing + name.length() + 3;
                    }
                    String stanza = buf.substring(0, end);
                    buf.delete(0, end);
                    // Only iq stanzas are acted on; presence and message stanzas are dropped with
                    // no routing or reply, unlike an XMPP server, which routes them.
                    if (name.equals("iq")) {
                        iq(head, stanza);
                    }
                }
            }
        }

        private void iq(String head, String stanza) throws IOException {
            Map<String, String> attrs = new ConcurrentHashMap<>();
            Matcher m = ATTR.matcher(head);
            while (m.find()) {
                attrs.put(m.group(1), m.group(2));
            }
            String id = attrs.getOrDefault("id", "");
            String type = attrs.getOrDefault("type", "");
            String result = "<iq type='result' id='" + id + "'";
            if (type.equals("result")) {
                receipts.add(id);
            } else if (stanza.contains("jabber:iq:register")) {
                if (type.equals("get")) {
                    send(result + "><query xmlns='jabber:iq:register'><instructions>user name and password</instructions>"
                            + "<username/><password/></query></iq>");
                } else if (accounts.putIfAbsent(node(text(stanza, "username")), text(stanza, "password")) == null) {
                    send(result + "/>");
                } else {
                    send("<iq type='error' id='" + id + "'><error code='409' type='cancel'>"
                            + "<conflict xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
                }
            } else if (stanza.contains("jabber:iq:auth")) {
                String name = node(text(stanza, "username"));
                if (type.equals("get")) {
                    send(result + "><query xmlns='jabber:iq:auth'><username>" + esc(name)
                            + "</username><password/><resource/></query></iq>");
                } else if (name != null && text(stanza, "password") != null && text(stanza, "password").equals(accounts.get(name))) {
                    user = name;
                    jid = name + "@" + DOMAIN + "/" + text(stanza, "resource");
                    online.put(name, this);
                    send(result + " to='" + esc(jid) + "'/>");
                } else {
                    send("<iq type='error' id='" + id + "'><error code='401' type='auth'>"
                            + "<not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
                }
            } else if (stanza.contains("jabber:iq:roster")) {
                // The roster is always empty, and a roster set gets the same empty answer with
                // nothing stored, where a server would keep the change.
                send(result + "><query xmlns='jabber:iq:roster'></query></iq>");
            } else if (type.equals("get") || type.equals("set")) {
                // Any other get or set IQ gets an empty result here, where an XMPP server answers
                // a namespace it does not support with a service-unavailable error.
                send(result + "/>");
            }
        }
    }
}

/*
 * Models the push notification IQ in both directions: Provider turns an incoming notification
 * element into a NotificationIQ, getChildElementXML writes one back out, and createReceipt builds
 * the reply that acknowledges one. Incoming packets arrive as this class only once Provider is
 * registered with Smack's ProviderManager under ELEMENT_NAME and NAMESPACE, as XmppManager does.
 */
package com.sylevo.cp365.service.apn;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * A push notification from the server: an IQ whose child element is
 * &lt;notification xmlns="androidpn:iq:notification"&gt; holding id, apiKey, title, message and uri.
 */
public class NotificationIQ extends IQ {

    /**
     * Together with NAMESPACE, this is the key the provider is registered under and the element
     * that getChildElementXML writes.
     */
    public static final String ELEMENT_NAME = "notification";

    public static final String NAMESPACE = "androidpn:iq:notification";

    /**
     * Each field stays null when the received element lacks that child, and null fields are left
     * out of the written XML.
     */
    private String id;
    private String apiKey;
    private String title;
    private String message;
    private String uri;

    /**
     * The receipt of a notification: an empty result IQ with the notification's packet id,
     * addressed to its sender.
     */
    public static IQ createReceipt(NotificationIQ notification) {
        // Returning null adds no child element, so the receipt goes out as a bare IQ carrying only
        // its type, id and addressee.
        IQ receipt = new IQ() {
            @Override
            public String getChildElementXML() {
                return null;
            }
        };
        receipt.setType(IQ.Type.RESULT);
        // The reused packet id is what ties this result to the notification it answers.
        receipt.setPacketID(notification.getPacketID());
        receipt.setTo(notification.getFrom());
        return receipt;
    }

    @Override
    public String getChildElementXML() {
        StringBuilder buf = new StringBuilder();
        // With only title "Hi" set, the result is <notification
        // xmlns="androidpn:iq:notification"><title>Hi</title></notification>.
        buf.append("<").append(ELEMENT_NAME).append(" xmlns=\"").append(NAMESPACE).append("\">");
        appendElement(buf, "id", id);
        appendElement(buf, "apiKey", apiKey);
        appendElement(buf, "title", title);
        appendElement(buf, "message", message);
        appendElement(buf, "uri", uri);
        buf.append("</").append(ELEMENT_NAME).append(">");
        return buf.toString();
    }

    private static void appendElement(StringBuilder buf, String name, String value) {
        if (value != null) {
            // Escaping keeps characters such as & and < in a value from breaking the surrounding
            // XML.
            buf.append("<").append(name).append(">").append(StringUtils.escapeForXML(value))
                    .append("</").append(name).append(">");
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Parses the notification element; Smack sets the IQ's id, type, from and to itself.
     */
    public static class Provider implements IQProvider {

        @Override
        public IQ parseIQ(XmlPullParser parser) throws Exception {
            // The parser enters on the notification start tag, and the loop reads events until
            // that element closes, so unrecognised child tags are passed over rather than failing.
            NotificationIQ notification = new NotificationIQ();
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("id".equals(name)) {
                        // nextText() reads the element's text and leaves the parser on its end
                        // tag, so the next call to next() moves past it.
                        notification.setId(parser.nextText());
                    } else if ("apiKey".equals(name)) {
                        notification.setApiKey(parser.nextText());
                    } else if ("title".equals(name)) {
                        notification.setTitle(parser.nextText());
                    } else if ("message".equals(name)) {
                        notification.setMessage(parser.nextText());
                    } else if ("uri".equals(name)) {
                        notification.setUri(parser.nextText());
                    }
                } else if (eventType == XmlPullParser.END_TAG && ELEMENT_NAME.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            }
            return notification;
        }
    }
}

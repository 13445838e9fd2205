// Stand-in for the RongCloud IM SDK (io.rong.message.InformationNotificationMessage), which can't be had here: no registry serves it.
// The body of a grey information notice in a conversation.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationNotificationMessage extends MessageContent {
    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}

// Stand-in for the RongCloud IM SDK (io.rong.message.DiscussionNotificationMessage), which can't be had here: no registry serves it.
// The body of a discussion change notice.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionNotificationMessage extends MessageContent {
    private String operator;

    public String getOperator() {
        return operator;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("operator", operator);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}

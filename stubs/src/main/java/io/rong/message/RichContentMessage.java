// Stand-in for the RongCloud IM SDK (io.rong.message.RichContentMessage), which can't be had here: no registry serves it.
// The body of a rich-content (link card) message.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class RichContentMessage extends MessageContent {
    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}

package io.rong.app.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Chat message carrying a reward given to the doctor: a text and an extra, sent as JSON.
 */
@MessageTag(value = "app:RcRewardMsg", flag = MessageTag.ISPERSISTED)
public class RcRewardMessage extends MessageContent {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String content;
    private String extra;

    /** Reads a message from the JSON bytes that encode() writes. */
    public RcRewardMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, UTF_8));
            content = json.optString("content", null);
            extra = json.optString("extra", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a reward message", e);
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", content);
            json.putOpt("extra", extra);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(UTF_8);
    }
}

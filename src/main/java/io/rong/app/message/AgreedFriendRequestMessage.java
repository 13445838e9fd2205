package io.rong.app.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Notice that a friend request was accepted: who accepted it and a message, sent as JSON. It is
 * shown in the conversation but not counted as unread.
 */
@MessageTag(value = "app:AgreedFriendRequestMsg", flag = MessageTag.ISPERSISTED)
public class AgreedFriendRequestMessage extends MessageContent {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String friendId;
    private String message;

    /** Reads a message from the JSON bytes that encode() writes. */
    public AgreedFriendRequestMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, UTF_8));
            friendId = json.optString("friendId", null);
            message = json.optString("message", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not an agreed friend request message", e);
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("friendId", friendId);
            json.putOpt("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(UTF_8);
    }
}

// Stand-in for the RongCloud IM SDK (io.rong.message.ContactNotificationMessage), which can't be had here: no registry serves it.
// The body of a contact (friend request) notice.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

public class ContactNotificationMessage extends MessageContent {

    @Override
    public byte[] encode() {
        return new JSONObject().toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}

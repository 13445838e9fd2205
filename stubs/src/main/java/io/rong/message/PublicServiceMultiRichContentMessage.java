// Stand-in for the RongCloud IM SDK (io.rong.message.PublicServiceMultiRichContentMessage), which can't be had here: no registry serves it.
// The body of a public-service message with several rich-content items.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

public class PublicServiceMultiRichContentMessage extends MessageContent {

    @Override
    public byte[] encode() {
        return new JSONObject().toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}

// Stand-in for the RongCloud IM SDK (io.rong.message.PublicServiceRichContentMessage), which can't be had here: no registry serves it.
// The body of a public-service rich-content message.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

public class PublicServiceRichContentMessage extends MessageContent {

    @Override
    public byte[] encode() {
        return new JSONObject().toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}

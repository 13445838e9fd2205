// Stand-in for the RongCloud IM SDK (io.rong.message.VoiceMessage), which can't be had here: no registry serves it.
// The body of a voice message.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceMessage extends MessageContent {
    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("uri", uri == null ? null : uri.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}

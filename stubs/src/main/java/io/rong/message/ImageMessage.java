// Stand-in for the RongCloud IM SDK (io.rong.message.ImageMessage), which can't be had here: no registry serves it.
// The body of an image message.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessage extends MessageContent {
    private Uri remoteUri;
    private Uri localUri;

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("remoteUri", remoteUri == null ? null : remoteUri.toString());
            json.putOpt("localUri", localUri == null ? null : localUri.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}

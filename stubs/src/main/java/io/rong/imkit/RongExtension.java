// Stand-in for the RongCloud IM kit (io.rong.imkit.RongExtension), which can't be had here: no registry serves it.
// The chat input bar of a conversation screen. It reads its conversation from the hosting screen's Intent, as
// RongIM.startPrivateChat builds it: rong://PACKAGE/conversation/TYPE?targetId=..&title=..
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {

    public RongExtension(Context context) {
        super(context);
    }

    public Conversation.ConversationType getConversationType() {
        Uri uri = conversationUri();
        if (uri == null) {
            return null;
        }
        String type = uri.getLastPathSegment();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equals(type)) {
                return t;
            }
        }
        return null;
    }

    public String getTargetId() {
        Uri uri = conversationUri();
        return uri == null ? null : uri.getQueryParameter("targetId");
    }

    private Uri conversationUri() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        Intent intent = ((Activity) context).getIntent();
        return intent == null ? null : intent.getData();
    }
}

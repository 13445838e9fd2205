// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.UserInfo), which can't be had here: no registry serves it.
// A chat user: id, name and portrait; the kit keys its users by id.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String userId;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

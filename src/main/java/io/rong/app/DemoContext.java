package io.rong.app;

import android.net.Uri;
import android.text.TextUtils;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.UserInfo;

/**
 * The chat's local store of user infos and discussions, which RongCloudEvent hands to the chat
 * kit as its user info provider. The users known locally are the signed-in account (loaded by
 * loadAllUserInfos after every connect); discussions are kept as the kit fetches them.
 */
public class DemoContext {
    private static DemoContext instance;

    private final Map<String, UserInfo> userInfos = new HashMap<String, UserInfo>();
    private final Map<String, Discussion> discussions = new HashMap<String, Discussion>();

    private DemoContext() {
    }

    public static synchronized DemoContext getInstance() {
        if (instance == null) {
            instance = new DemoContext();
        }
        return instance;
    }

    /** Forgets every stored user, for instance those of an account signed in earlier. */
    public synchronized void deleteUserInfos() {
        userInfos.clear();
    }

    /**
     * Stores the signed-in account as a user: its id, its real name (or nickname, or user name)
     * and its head picture.
     */
    public synchronized void loadAllUserInfos() {
        Account account = CaiboApp.getInstance() == null ? null : CaiboApp.getInstance().getAccount();
        if (account == null || TextUtils.isEmpty(account.userId)) {
            return;
        }
        String name = !TextUtils.isEmpty(account.trueName) ? account.trueName
                : !TextUtils.isEmpty(account.nickName) ? account.nickName : account.userName;
        Uri portrait = TextUtils.isEmpty(account.userHeadPicUrl) ? null : Uri.parse(account.userHeadPicUrl);
        userInfos.put(account.userId, new UserInfo(account.userId, name, portrait));
    }

    public synchronized void insertOrReplaceDiscussionDao(Discussion discussion) {
        if (discussion != null && discussion.getId() != null) {
            discussions.put(discussion.getId(), discussion);
        }
    }

    /** The stored user with this id, or null. */
    public synchronized UserInfo getUserInfosById(String userId) {
        return userId == null ? null : userInfos.get(userId);
    }

    /**
     * The user with this id; a store still empty (no connect since start) is loaded first. Null
     * for users not known locally.
     */
    public synchronized UserInfo getUserInfoById(String userId) {
        if (userInfos.isEmpty()) {
            loadAllUserInfos();
        }
        return getUserInfosById(userId);
    }
}

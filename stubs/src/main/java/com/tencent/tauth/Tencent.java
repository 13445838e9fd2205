// Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent), which can't be had here: no registry serves it. A
// sign-in stand-in: the stand-in QQ is always there for single sign-on, and its sign-in (QQAuth.login) answers the
// listener directly, so no activity result is left to pass on.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.open.utils.Global;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        Global.setContext(context);
        return new Tencent();
    }

    public static boolean isSupportSSOLogin(Activity activity) {
        return true;
    }

    /** False: no QQ activity result carries a sign-in answer here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}

package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.UserInfo;

/**
 * Result of a third-party sign-in: result 0 means signed in, with the user it returned.
 */
public interface OnResultListener {
    void onResult(int result, UserInfo user);
}

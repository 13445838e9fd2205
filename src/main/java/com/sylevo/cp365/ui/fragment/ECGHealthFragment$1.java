package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.ui.activity.DossierUserInfoActivity;

/**
 * Answers the profile dialog opened by gotoMeasure.
 */
class ECGHealthFragment$1 implements IRespCallBack {
    final ECGHealthFragment fragment;

    ECGHealthFragment$1(ECGHealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean respCallBack(int retType, Object... objs) {
        // Only retType 0 acts; any other value just dismisses.
        if (retType == 0) {
            // With no account or an empty trueName it only shows a toast. Otherwise it opens the
            // user info screen in "addUser" mode.
            if (CaiboApp.getInstance().getCurrentAccount() == null || TextUtils.isEmpty(CaiboApp.getInstance().getCurrentAccount().trueName)) {
                this.fragment.showToast("请先填写个人资料");
            } else {
                Intent intent = new Intent(this.fragment.getActivity(), DossierUserInfoActivity.class);
                intent.putExtra("isFrom", "addUser");
                this.fragment.startActivity(intent);
            }
        }
        // Always reports the callback as handled.
        return true;
    }
}

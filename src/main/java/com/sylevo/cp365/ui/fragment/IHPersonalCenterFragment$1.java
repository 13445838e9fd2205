package com.sylevo.cp365.ui.fragment;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.sylevo.cp365.caibodata.MessageNoticeNo;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;

import rx.functions.Action1;

/**
 * Success handler for the message count request. It sets the badge text and the app icon count.
 */
class IHPersonalCenterFragment$1 implements Action1 {
    final IHPersonalCenterFragment fragment;

    IHPersonalCenterFragment$1(final IHPersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final Object o) {
        final MessageNoticeNo obj = (MessageNoticeNo) o;
        // Any code other than "0000" shows the server message as a toast and leaves the badge
        // unchanged.
        if (obj.getCode().equals("0000")) {
            this.fragment.messageCount = obj.getData();
            if (this.fragment.messageCount.equals("0")) {
                this.fragment.tv_message_num.setVisibility(View.GONE);
            } else {
                this.fragment.tv_message_num.setVisibility(View.VISIBLE);
                // The badge text is capped: "7" and "42" show as they are, while "100" shows as
                // "99+".
                if (this.fragment.messageCount.length() <= 2) {
                    this.fragment.tv_message_num.setText(this.fragment.messageCount);
                } else {
                    this.fragment.tv_message_num.setText("99+");
                }
                int iCount = 0;
                try {
                    if (this.fragment.messageCount != null) {
                        // A count that is not a number skips the app icon badge and only logs the
                        // exception.
                        iCount = Integer.parseInt(this.fragment.messageCount);
                        // The app icon badge is not set when the manufacturer matches the name
                        // checked here.
                        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                            Log.i("PresonalCenter", "********" + ShortcutBadger.applyCount(this.fragment.getContext(), iCount) + "*********" + iCount);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.fragment.showToast(obj.getMessage());
        }
    }
}

/*
 * Fills the views of MessageDetailActivity from a SelectMessageData reply. The dialog always
 * closes first. Only when the code is "0000" are the title (drawn bold), date, content and picture
 * each set, and each only when its value is non-empty; otherwise that view keeps its current
 * contents.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SelectMessageData;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class MessageDetailCallback implements Action1 {
    private final MessageDetailActivity activity;

    MessageDetailCallback(MessageDetailActivity messageDetailActivity) {
        this.activity = messageDetailActivity;
    }

    @Override
    public void call(Object o) {
        SelectMessageData getMessage = (SelectMessageData)o;
        activity.closeDialog();
        if( getMessage.getCode().equals("0000")){
            if( !StringUtil.isEmpty(getMessage.getData().getTITLE())){
                activity.titleTv.setText(getMessage.getData().getTITLE());
                activity.titleTv.getPaint().setFakeBoldText(true);

            }
            if( !StringUtil.isEmpty(getMessage.getData().getCREATE_DATE_STR())){
                activity.timeTv.setText(getMessage.getData().getCREATE_DATE_STR());
            }

            if( !StringUtil.isEmpty(getMessage.getData().getCONTENT())){
                activity.contentTv.setText(getMessage.getData().getCONTENT());
            }

            // The picture view is made visible only when a picture URL exists, so messages without
            // one leave it in its layout state.
            if( !StringUtil.isEmpty(getMessage.getData().getSYSTEM_PIC_URL())){
                activity.contentImg.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(activity, getMessage.getData().getSYSTEM_PIC_URL() , activity.contentImg , R.drawable.message_details_bgs ,-1 );
            }
        }
    }
}

/*
 * Builds a message screen in code and loads the message named by the "id" extra. The four views
 * are created first. The image stays GONE until there is one to show. All four are added to
 * PlainScreen's layout in display order before the request starts.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.network.ErrorAction;

/**
 * One message of the message center: reads it by the "id" extra and shows its title, time,
 * content and picture (MessageDetailCallback fills them in).
 */
public class MessageDetailActivity extends BaseActivity {

    TextView titleTv;
    TextView timeTv;
    TextView contentTv;
    ImageView contentImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = PlainScreen.show(this);
        titleTv = new TextView(this);
        timeTv = new TextView(this);
        contentTv = new TextView(this);
        contentImg = new ImageView(this);
        contentImg.setAdjustViewBounds(true);
        contentImg.setVisibility(View.GONE);
        list.addView(titleTv);
        list.addView(timeTv);
        list.addView(contentTv);
        list.addView(contentImg);
        String id = getIntent().getStringExtra("id");
        // With an empty or missing id, no request is made and the screen stays blank.
        if (!TextUtils.isEmpty(id)) {
            bindObservable(mAppClient.readMessage(id), new MessageDetailCallback(this), new ErrorAction(this));
        }
    }
}

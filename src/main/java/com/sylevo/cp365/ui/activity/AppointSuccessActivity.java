package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shown after a good evaluation (EvaluationActivity).
 * Extras shown: attentionDescription, rightText, appoint, wenzhen, userId, orderId, name, roleType, headUrl. The "icon" extra is a drawable shown on top.
 */
public class AppointSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = PlainScreen.show(this, "attentionDescription", "rightText", "appoint", "wenzhen", "userId", "orderId", "name", "roleType", "headUrl");
        int icon = getIntent().getIntExtra("icon", 0);
        if (icon != 0) {
            ImageView iconView = new ImageView(this);
            iconView.setImageResource(icon);
            list.addView(iconView, 0);
        }
    }
}

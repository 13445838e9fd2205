// Stand-in for the RongCloud call kit's call screen (io.rong.callkit.SingleCallActivity), which can't be had here:
// no registry serves it and there is no call service to connect through. It takes the kit's single video call
// action (io.rong.intent.action.voip.SINGLEVIDEO), shows whom it calls and that the call can't be put through,
// and the hang-up button closes it.
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SingleCallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView target = new TextView(this);
        target.setText("视频通话：" + getIntent().getStringExtra("targetId"));
        root.addView(target);
        TextView state = new TextView(this);
        state.setText("对方暂时无法接通");
        root.addView(state);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(hangUp);
        setContentView(root);
    }
}

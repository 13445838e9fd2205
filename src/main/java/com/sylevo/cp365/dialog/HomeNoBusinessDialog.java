/*
 * A notice dialog telling the user that business in the given city is being upgraded. Outside taps
 * do not close it, and its button dismisses it.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;

public class HomeNoBusinessDialog extends BaseDialog {
    @Bind(R.id.home_no_business_content_tv)
    TextView tv_content;
    @Bind(R.id.home_no_business_btn)
    Button btn;
    public HomeNoBusinessDialog(Context context,String cityName) {
        super(context);
        setCanceledOnTouchOutside(false);
        inflateLayout(R.layout.dialog_home_no_business);
        setContentView(getLayoutView());
        ButterKnife.bind(this);
        // The message is the city name followed by fixed text, with a line break after the first
        // comma.
        tv_content.setText(cityName+"业务升级中，\n更多地区更多品类"+"敬请期待！");
    }
    @OnClick(R.id.home_no_business_btn)
    public void click(){
        dismiss();
    }
}

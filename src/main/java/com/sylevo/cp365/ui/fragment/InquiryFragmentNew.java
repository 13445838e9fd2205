/*
 * Entry screen with two images, one leading to online inquiry and one to telephone listening. On
 * API 19 and above it makes the status and navigation bars translucent and grows an empty bar to
 * the status bar's height, so the content starts below the status bar. Both image clicks check
 * CaiboApp's login state, then open either the matching activity or the login screen.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.IHOnlineInquiryOldActivity;
import com.sylevo.cp365.ui.activity.IHTelephoneListeningFirstActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class InquiryFragmentNew extends BaseFragment{

    @Bind(R.id.inquiry_ask_iv)
    ImageView inquiry_iv;
    @Bind(R.id.inquiry_listen_iv)
    ImageView listen_iv;
    @Bind(R.id.ll)
    LinearLayout linear_bar;


    String userId = "";
    String lastUserId = "";
    ArrayList<View> viewList = new ArrayList<View>();

    public InquiryFragmentNew(){

    }

    /**
     * Looks up the status_bar_height dimension id by reflection on the platform's internal R$dimen
     * class, then resolves it to pixels through this fragment's resources. Any failure along the
     * way is printed and yields 0, which gives the bar no height.
     */
    private int getStatusBarHeight() {

        int result = 0;

        int resourceId = 0;

        try {

            Class<?> rClass = Class.forName("com.android.internal.R$dimen");
            Object obj = rClass.newInstance();
            Field field = rClass.getField("status_bar_height");
            // The static field's value is converted to an int through its string form.
            int x = Integer.parseInt(field.get(obj).toString());
            resourceId = getResources().getDimensionPixelSize(x);

        } catch (Exception e) {

            e.printStackTrace();
        }

        result = resourceId;


        return result;

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inquiry_new, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            // Below API 19 the translucent flags are not set, and linear_bar keeps the visibility
            // and height given in the layout.
            if (Build.VERSION.SDK_INT >= 19) {
                //透明状态栏
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                //透明导航栏
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                linear_bar.setVisibility(View.VISIBLE);
                int statusBarHeight = getStatusBarHeight();
                // Casting to LinearLayout.LayoutParams requires the bar's parent to be a
                // LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
                layoutParams.height = statusBarHeight;
                linear_bar.setLayoutParams(layoutParams);
            }
        // userId is taken from the current account only when one exists; otherwise it stays empty.
        if(CaiboApp.getInstance().getAccount()!=null) {
            userId = CaiboApp.getInstance().getAccount().userId;
        }

        inquiry_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked when the image is tapped, not when the view is created, so a
                // user who signs in later goes straight to the inquiry screen.
                if(CaiboApp.getInstance().isLoggedIn()) {
                    Intent intent_ask = new Intent(getActivity(),IHOnlineInquiryOldActivity.class);
                    startActivity(intent_ask);
                }else{
                    startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
                }
            }
        });
        listen_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CaiboApp.getInstance().isLoggedIn()) {
                    // This branch starts the activity through the host activity rather than
                    // through the fragment; both paths reach the same target.
                    getActivity().startActivity(new Intent(getActivity(), IHTelephoneListeningFirstActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
                }
            }
        });

    }

}

/*
 * Shows an inquiry card whose ask button opens a web page in WebviewCanGoBackActivity for a
 * logged-in user, passing the user's id as a query parameter. Anyone who is not logged in is sent
 * to the login screen instead. The userId field is filled from CaiboApp's account and reused in
 * the page address.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.WebviewCanGoBackActivity;

public class InquiryItemAskFragment extends BaseFragment {

    @Bind(R.id.right_iv)
    public ImageView iv_right;

    private String askUrl = "";
    private String userId = "";

    public InquiryItemAskFragment(){
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inquiry_item, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // userId is first read when the view is created and refreshed on each ask.
        if(CaiboApp.getInstance().getAccount()!=null) {
            userId= CaiboApp.getInstance().getAccount().userId;
        }
    }

    @OnClick( R.id.btn_ask )
    public void clickAsk() {
        // For a logged-out user no address is built, and the login activity starts instead.
        if(CaiboApp.getInstance().isLoggedIn()) {
            if(CaiboApp.getInstance().getAccount()!=null) {
                userId= CaiboApp.getInstance().getAccount().userId;
            }
            if ("http://api.service-a.example".equals("http://app.service-b.example")) {
                askUrl = "http://open.service-b.example/chunyuDiagnose.action";
            } else {
                askUrl = "http://topen.service-b.example/chunyuDiagnose.action";
            }
            Intent intent = new Intent(getActivity(), WebviewCanGoBackActivity.class);
            // The page address gets "?userId=" plus the current id appended. With no account the
            // id keeps its last value, which is empty at first. The activity receives the address
            // under "h5_url", together with the title extra.
            intent.putExtra("h5_url", askUrl + "?userId=" + userId);
            intent.putExtra("title","在线问诊");
            startActivity(intent);
        }else{
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }
    @OnClick( R.id.right_iv )
    public void clickRight() {
    }

}

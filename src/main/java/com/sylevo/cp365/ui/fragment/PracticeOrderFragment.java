/*
 * Shows the logged-in user's practice orders as a paged, pull-to-refresh list, or a placeholder
 * panel with one action button when the user is logged out, has no record, or has no orders.
 * loadData fetches the first page, replaces orderList, chooses which of the drag view, placeholder
 * and list is visible, and posts a red point show or dismiss event. RecyclerViewUtil requests
 * later pages and appends them to the same list. Both paths share pageIndex and orderList:
 * loadData resets pageIndex to 1 and each loaded page advances it. The host must be MainActivity.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.PraceticeListAdapter;
import com.sylevo.cp365.caibodata.PracticeOrderData;
import com.sylevo.cp365.customview.DragView;
import com.sylevo.cp365.customview.CiciFullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.ui.activity.DossiersListActviity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.util.CaiboSetting;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 看病列表
 */
public class PracticeOrderFragment extends BaseFragment {


    /**
     * Set in onAttach; insertParctice uses it to reach the home tab button.
     */
    private MainActivity activity;
    @Bind(R.id.farther_view) RelativeLayout farther_view;
    @Bind(R.id.view2) RelativeLayout           view2;
    @Bind(R.id.view1) RelativeLayout           view1;
    @Bind(R.id.drage_view) DragView            drage_view;
    @Bind(R.id.practice_ll) LinearLayout       ll_practice;
    @Bind(R.id.none_practice_ll) LinearLayout nonePractice;
    @Bind(R.id.uncomplete_practice_ll) LinearLayout uncompletePractice;
    @Bind(R.id.ptrframelayout) PtrFrameLayout       mPtrFrameLayout;
    @Bind(R.id.practice_listview) RecyclerView practiceListview;
    PraceticeListAdapter adapter;
    RecyclerViewUtil      recyclerViewUtil;
    @Bind(R.id.insert_practice_btn) TextView insertPractice;
    /**
     * Next page number to request; loadData sets it to 1 before its request and each handled
     * response moves it up by one.
     */
    int                                   pageIndex;
    /**
     * A response with fewer items than this marks the list as fully loaded.
     */
    int                                   pageSize   = 20;
    /**
     * Both load paths change this list in place and then call notifyDataSetChanged on the adapter
     * that was built with it.
     */
    ArrayList<PracticeOrderData.DataBean.PracticeOrderList> orderList = new ArrayList<>();

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        this.activity = (MainActivity) activity;
    }
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_practice_order, null);
    }
    @Override public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment returns to the foreground, so the list and
        // red point state follow the server.
        loadData();
    }
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
        adapter =new PraceticeListAdapter(getActivity(),orderList);
        practiceListview.setLayoutManager(new CiciFullyLinearLayoutManager(getActivity()));
        practiceListview.setFocusable(false);
        // The lambda reads pageIndex when RecyclerViewUtil runs it, so it asks for the page that
        // earlier loads left there: after a first page of 20 it requests page 2.
        recyclerViewUtil =
            new RecyclerViewUtil(() -> bindObservable(appClient.getPracticeOrderList("" + pageIndex, "" + pageSize), item -> {
                if (item.getCode().equals("0000")) {
                    // An empty page leaves the list and pageIndex unchanged, and since 0 is below
                    // pageSize the next line still ends paging.
                    if (item.getData().getOrderList().size() > 0) {

                        orderList.addAll(item.getData().getOrderList());
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                    // With pageSize 20, a page of 20 keeps paging open while a page of 7 marks it
                    // complete.
                    recyclerViewUtil.setLoadComplete(item.getData().getOrderList().size() < pageSize);

                }
            }, new ErrorAction(this) {
                @Override public void call(Throwable throwable) {
                    super.call(throwable);
                    // A failed page request puts the pager into its retry state instead of leaving
                    // it loading.
                    recyclerViewUtil.showLoadRetry();
                }
            }), practiceListview, adapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override public void onRefreshBegin(final PtrFrameLayout frame) {
                loadData();
            }
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the library reports the content can be pulled
                // down, which keeps it from fighting list scrolling.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

   /**
    * The action follows the button text that loadData last set; any other text does nothing, and a
    * logged-out user is sent to login.
    */
   @OnClick(R.id.insert_practice_btn) void insertParctice(){
       if (CaiboApp.getInstance().isLoggedIn()) {
           String handleType = insertPractice.getText().toString();
           if (handleType.equals("添加健康档案")){
               startActivity(new Intent(getActivity(), DossiersListActviity.class));
           }else if (handleType.equals("立即诊疗")){
               // Checking the MainActivity home radio button switches the host to its home tab.
               activity.rbtn_home.setChecked(true);
           }
       } else {
           startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
       }
   }
    /**
     * Reloads from page 1 when logged in; when logged out, shows the placeholder without any
     * request and leaves orderList and pageIndex as they were.
     */
    final void loadData() {

            if (CaiboApp.getInstance().isLoggedIn()) {
                pageIndex = 1;
                bindObservable(appClient.getPracticeOrderList("" + pageIndex, "" + pageSize), item -> {
                    // Stops the pull-to-refresh indicator whatever the response code; only a
                    // "0000" code updates anything else.
                    mPtrFrameLayout.refreshComplete();
                    if (item.getCode().equals("0000")) {
                        // Clearing before adding makes the first page replace, not extend, what
                        // earlier loads appended.
                        orderList.clear();
                        orderList.addAll(item.getData().getOrderList());
                        int isHaveReacode=item.getData().getIsHaveRecode();
                        int size=orderList.size();
                        // An isHaveRecode of 0 hides the list and shows the drag view and
                        // placeholder; any other value chooses by whether orders came back.
                        if (isHaveReacode == 0){
                            drage_view.setVisibility(View.VISIBLE);
                            ll_practice.setVisibility(View.VISIBLE);
                            mPtrFrameLayout.setVisibility(View.GONE);
                            insertPractice.setText("添加健康档案");

                            // Moves the drag view to the top of farther_view's drawing order, then
                            // re-applies its current layout params so the parent lays it out
                            // again.
                            farther_view.bringChildToFront(drage_view);
                            farther_view.updateViewLayout(drage_view, drage_view.getLayoutParams());

                        }else {
                            drage_view.setVisibility(View.GONE);
                            if (size>0){
                                mPtrFrameLayout.setVisibility(View.VISIBLE);
                                practiceListview.setVisibility(View.VISIBLE);
                                ll_practice.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();

                            }else {
                                // A record exists but there are no orders, so the placeholder
                                // shows with the other label, which makes the button switch tabs.
                                ll_practice.setVisibility(View.VISIBLE);
                                insertPractice.setText("立即诊疗");

                                mPtrFrameLayout.setVisibility(View.GONE);


                            }

                        }
                        // Advances even when the first page is empty, so a following page request
                        // asks for page 2.
                        pageIndex++;
                        // Same completion rule as later pages: a first page shorter than pageSize
                        // stops further page requests.
                        recyclerViewUtil.setLoadComplete(item.getData().getOrderList().size() < pageSize);

                        // Only an isRedFlag of exactly 1 stores true and posts the show action;
                        // any other value stores false and posts the dismiss action, both with
                        // isVoice false.
                        if (item.getData().getIsRedFlag()==1){
                            //有红点
                            CaiboSetting.putBoolean(getActivity(), "isredpointshow",true);

                            Intent intent = new Intent("is_read_point_show");
                            intent.putExtra("isVoice", false);
                            ShowAlertEvnet alertEvnet = new ShowAlertEvnet(intent);
                            EventBus.getDefault().post(alertEvnet);



                        }else {
                            //没红点
                            CaiboSetting.putBoolean(getActivity(), "isredpointshow", false);
                            Intent intent = new Intent("is_read_point_dismiss");
                            intent.putExtra("isVoice", false);
                            ShowAlertEvnet alertEvnet = new ShowAlertEvnet(intent);
                            EventBus.getDefault().post(alertEvnet);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override public void call(Throwable throwable) {
                        super.call(throwable);
                        // On failure the refresh indicator is still stopped, while the current
                        // list and views stay as they were.
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }else{
                // Logged out gives the same layout as the no-record case, so the button label
                // sends the click into the login branch of insertParctice.
                drage_view.setVisibility(View.VISIBLE);
                ll_practice.setVisibility(View.VISIBLE);
                mPtrFrameLayout.setVisibility(View.GONE);
                insertPractice.setText("添加健康档案");

                farther_view.bringChildToFront(drage_view);
                farther_view.updateViewLayout(drage_view, drage_view.getLayoutParams());

            }

    }

}

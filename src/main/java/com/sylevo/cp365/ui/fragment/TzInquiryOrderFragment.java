/*
 * Shows a paged list of inquiry orders for the order type and status passed in, fetched from
 * appClient 20 at a time. refresh() reloads page 1, replaces the shared orders list and switches
 * between the list and the empty-state view. The RecyclerViewUtil callback asks for the following
 * page and appends to the same list, which the inner adapter reads directly. Tapping a row opens a
 * private chat with the doctor through RongIM, or hands off to connectRongIM when the IM link is
 * down.
 */
package com.sylevo.cp365.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.TzOrderData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CommonContract;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import rx.functions.Action1;

public class TzInquiryOrderFragment extends BaseFragment {
    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;
    @Bind(R.id.attention_no_message_ll)
    LinearLayout attentionNoMessageLl;
    /**
     * These defaults are overwritten in onCreate from the arguments; orderType also selects the
     * status wording in onBindViewHolder.
     */
    public String orderType="1";
    public String orderStatus="";
    /**
     * When false, nothing loads in onViewCreated, and the first load waits for onResume while
     * shown or for a pull to refresh.
     */
    boolean needGetData=false;
    /**
     * The last page loaded successfully, counting from 1; loadMore increments it only on a
     * non-empty result, so an empty or failed request repeats the same page number next time.
     */
    int page =1;
    ArrayList<TzOrderData.DataBean> orders=new ArrayList<>();
    /**
     * Packs the three values under exactly the keys onCreate reads, so they come back when the
     * system recreates the fragment from its arguments.
     */
    public static TzInquiryOrderFragment newInstance(String ordertype,String orderStatus,boolean isneeddata){
        Bundle bundle=new Bundle();
        bundle.putString("orderType",ordertype);
        bundle.putString("orderStatus",orderStatus);
        bundle.putBoolean("isNeedGetData",isneeddata);
        TzInquiryOrderFragment tzInquiryOrderFragment=new TzInquiryOrderFragment();
        tzInquiryOrderFragment.setArguments(bundle);
        return tzInquiryOrderFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so an instance made without newInstance
        // fails here.
        orderType=getArguments().getString("orderType");
        orderStatus=getArguments().getString("orderStatus");
        needGetData=getArguments().getBoolean("isNeedGetData");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from the XML are not
        // applied.
        return View.inflate(getContext(), R.layout.fragment_baseorderlist_new,null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Starts true, so onResume refreshes only after onHiddenChanged(false) has been delivered at
     * least once.
     */
    boolean hidden=true;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden=hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!hidden){
            refresh();
        }
    }
    InquiryOrderAdapter adapter;
    RecyclerViewUtil recyclerViewUtil;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here and handed to RecyclerViewUtil together with the list view,
        // so both load paths notify the same instance.
        adapter=new InquiryOrderAdapter();
        includeRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void loadMore() {
                // Example: after refresh page is 1, and page+1+"" evaluates left to right as
                // arithmetic first, giving "2" rather than "11".
                subscribe(appClient.getTzOrderList(orderType,orderStatus,page+1+"","20"), new Action1<TzOrderData>() {
                    @Override
                    public void call(TzOrderData tzOrderData) {
                        if (tzOrderData.getCode().equals("0000")) {
                            if (tzOrderData.getData().size() > 0) {
                                page++;
                                orders.addAll(tzOrderData.getData());
                                adapter.notifyDataSetChanged();
                            }
                            // A short page, anything under 20 including 0, tells RecyclerViewUtil
                            // there is nothing more to load; a full page of 20 keeps loading open.
                            // A code other than "0000" leaves the load state as it was.
                            recyclerViewUtil.setLoadComplete(tzOrderData.getData().size() < 20);
                        }
                    }
                }, new ErrorAction(TzInquiryOrderFragment.this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        recyclerViewUtil.showLoadRetry();
                    }
                });
            }
        },includeRecyclerview,adapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull to refresh starts only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                        header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        if(needGetData){
            refresh();
        }
    }
    public final void refresh() {
        // The loading indicator and the pull-to-refresh header are both cleared in the success and
        // the error handler.
        showLoading("加载中...");
        // page is reset before the request returns, so a loadMore during this request already asks
        // for page 2.
        page=1;
        subscribe(appClient.getTzOrderList(orderType,orderStatus, page + "", "20"), new Action1<TzOrderData>() {
            @Override
            public void call(TzOrderData tzOrderData) {
                mPtrFrameLayout.refreshComplete();
                hideLoading();
                attentionNoMessageLl.setVisibility(View.GONE);
                if(tzOrderData.getCode().equals("0000")){
                    // The list is cleared only on a "0000" code, so a failed or rejected refresh
                    // keeps the previous rows.
                    orders.clear();
                    if (tzOrderData.getData().size() > 0) {
                        attentionNoMessageLl.setVisibility(View.GONE);
                        includeRecyclerview.setVisibility(View.VISIBLE);
                        orders.addAll(tzOrderData.getData());
                        // Example: 20 rows leave more to load, while 7 rows mark the list
                        // complete.
                        recyclerViewUtil.setLoadComplete(tzOrderData.getData().size() < 20);
                    } else {
                        attentionNoMessageLl.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps the list's space in the layout while the empty-state
                        // view is shown.
                        includeRecyclerview.setVisibility(View.INVISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(TzInquiryOrderFragment.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // Errors stop the pull animation and loading indicator but leave the list and the
                // empty-state view untouched.
                mPtrFrameLayout.refreshComplete();
                hideLoading();
            }
        });
    }
    /**
     * Reads the fragment's orders list and orderType directly, so it shows whatever refresh and
     * loadMore last put there.
     */
    public class InquiryOrderAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InquiryOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inquiry_order,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InquiryOrderViewHolder viewHolder= (InquiryOrderViewHolder) holder;
            // Declared final because the click listener below captures this row's order.
            final TzOrderData.DataBean order=orders.get(position);
            // The default doctor head image serves as both placeholder and error image.
            GlideUtil.loadImage(getActivity(),order.getHeadPic(),viewHolder.itemInquiryImg,R.drawable.icon_doctor_head_default,R.drawable.icon_doctor_head_default);
            viewHolder.itemInquiryDoctorNameTv.setText(order.getRealName());
            viewHolder.itemInquiryStatusTv.setText(CommonContract.getStatusDescription(orderType,order.getOrderState()));
            viewHolder.itemInquiryHospitalDepartmentTv.setText(order.getHospitalName());
            // Joins two fields with a pipe, for example "A" and "B" give "A|B"; a null value
            // prints as "null".
            viewHolder.itemInquiryDoctorProfessionalTv.setText(order.getDicDate()+"|"+order.getSecDepart());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows whose order state is "60" do nothing when tapped.
                    if (!order.getOrderState().equals("60")) {
                        if (RongIM.getInstance() != null && RongIM.getInstance().getCurrentConnectionStatus()
                                != RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
                            // The doctor's id, name and avatar are put in the user-info cache
                            // before the chat starts, and the order id is passed as the third
                            // argument of startPrivateChat.
                            RongIM.getInstance().setMessageAttachedUserInfo(true);
                            UserInfo userInfo = new UserInfo(order.getDocId(), order.getDocName(), Uri.parse(order.getHeadPic()));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                            RongIM.getInstance().startPrivateChat(getActivity(), order.getDocId(), order.getOrderId());
                        } else {
                            // not connected to the IM service: log in to it first, then open the chat
                            connectRongIM("key_from_inquiry", order.getOrderId());
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared orders list, so the count changes as soon as refresh clears it or
            // loadMore appends, before notifyDataSetChanged is called.
            return orders.size();
        }

        public class InquiryOrderViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_inquiry_img)
            ImageView itemInquiryImg;
            @Bind(R.id.item_inquiry_doctor_name_tv)
            TextView itemInquiryDoctorNameTv;
            @Bind(R.id.item_inquiry_status_tv)
            TextView itemInquiryStatusTv;
            @Bind(R.id.item_inquiry_hospital_department_tv)
            TextView itemInquiryHospitalDepartmentTv;
            @Bind(R.id.item_inquiry_doctor_professional_tv)
            TextView itemInquiryDoctorProfessionalTv;
            public InquiryOrderViewHolder(View itemView) {
                super(itemView);
                // This bind runs the holder's generated binder, filling the five view fields from
                // this row's layout.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}

/*
 * Shows a paged list of orders for one order type and status, fetched from the app client, with
 * pull-to-refresh reloading page one and reaching the list's end loading the next page.
 * newInstance stores the settings as arguments, and onCreate reads them back. onViewCreated then
 * builds the adapter, the load-more helper and the pull handler, and loads at once only if asked.
 * refreshData and loadMore share dataList and pageIndex: refresh replaces the list and resets the
 * page to 1, while load-more appends and advances the page only when a page comes back non-empty.
 * The adapter reads dataList directly, and every change to the list is followed by
 * notifyDataSetChanged.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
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
import com.sylevo.cp365.ui.activity.FamilyDoctorOrderInfoActivity;
import com.sylevo.cp365.util.CommonContract;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.functions.Action1;

public class TzChronicDiseaseOrderFragment extends BaseFragment {

    /**
     * These defaults are overwritten in onCreate from the arguments; orderType is also passed
     * along when each row's status text is built.
     */
    public String orderType = "2";
    public String orderStatus = "";
    /**
     * When false, the list stays empty until refreshData is called, by a pull or from outside.
     */
    boolean isNeedGetData = false;
    ChronicDiseaseOrderAdapter adapter;
    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;
    @Bind(R.id.attention_no_message_ll)
    LinearLayout attentionNoMessageLl;
    RecyclerViewUtil recyclerViewUtil;
    /**
     * Number of the last page merged into dataList; every request uses a fixed page size of 20.
     */
    int pageIndex = 1;

    ArrayList<TzOrderData.DataBean> dataList = new ArrayList<>();

    /**
     * onCreate reads all three values from the arguments, so the fragment must be created through
     * this method rather than the bare constructor.
     */
    public static TzChronicDiseaseOrderFragment newInstance(String orderType, String orderStatus, boolean isNeedGetData) {

        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        bundle.putString("orderStatus", orderStatus);
        bundle.putBoolean("isNeedGetData", isNeedGetData);

        TzChronicDiseaseOrderFragment fragment = new TzChronicDiseaseOrderFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderType = getArguments().getString("orderType");
        orderStatus = getArguments().getString("orderStatus");
        isNeedGetData = getArguments().getBoolean("isNeedGetData");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LinearLayout.inflate(getContext(), R.layout.fragment_baseorderlist_new, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created first because RecyclerViewUtil takes it together with the list.
        adapter = new ChronicDiseaseOrderAdapter();
        includeRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void loadMore() {
                // Asks for page pageIndex+1 without advancing the counter, so a failed or empty
                // reply leaves it unchanged and a retry asks for the same page; for example, after
                // a refresh pageIndex is 1 and this sends "2".
                bindObservable(appClient.getTzOrderList(orderType,orderStatus,pageIndex+1+"","20"),
                        new Action1<TzOrderData>() {
                            @Override
                            public void call(TzOrderData vodOrder) {
                                if (vodOrder.getCode().equals("0000")) {
                                    if (vodOrder.getData().size() > 0) {
                                        pageIndex++;
                                        dataList.addAll(vodOrder.getData());
                                        adapter.notifyDataSetChanged();
                                    }
                                    // A page shorter than 20 is treated as the last: 12 items, or
                                    // 0, marks loading complete, while exactly 20 leaves it open
                                    // for another request.
                                    recyclerViewUtil.setLoadComplete(vodOrder.getData().size() < 20 ? true : false);
                                }
                            }
                        }, new ErrorAction(TzChronicDiseaseOrderFragment.this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                // After the shared error handling, the footer switches to a retry
                                // state so the same page can be requested again.
                                recyclerViewUtil.showLoadRetry();
                            }
                        });
            }
        }, includeRecyclerview, adapter);

        // mPtrFrameLayout is inherited from BaseFragment; the pull is allowed only when the
        // library's default check finds the content scrolled to its top.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        if (isNeedGetData) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets paging to the first page and, on a successful reply, replaces the whole list.
     */
    public final void refreshData() {
        pageIndex = 1;
        bindObservable(appClient.getTzOrderList(orderType, orderStatus, pageIndex + "", "20"),
                new Action1<TzOrderData>() {
                    @Override
                    public void call(TzOrderData vodOrder) {
                        // The pull indicator is stopped first, whatever the response code.
                        mPtrFrameLayout.refreshComplete();
                        // Hidden up front, so a reply without code "0000" leaves the empty-state
                        // view hidden and the old rows in place.
                        attentionNoMessageLl.setVisibility(View.GONE);
                        if (vodOrder.getCode().equals("0000")) {
                            // The list is cleared only on success, so the rows are never wiped by
                            // an unsuccessful code.
                            dataList.clear();
                            if (vodOrder.getData().size() > 0) {
                                attentionNoMessageLl.setVisibility(View.GONE);
                                dataList.addAll(vodOrder.getData());

                                // The end-of-list state is updated only when rows arrive; an empty
                                // first page leaves it as it was and shows the empty-state view
                                // instead.
                                recyclerViewUtil.setLoadComplete(vodOrder.getData().size() < 20 ? true : false);
                            } else {
                                attentionNoMessageLl.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // On an error, the list and the empty-state view are left as they were,
                        // and only the pull animation is ended.
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    public class ChronicDiseaseOrderAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChronicDiseaseOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chronicdisearse_order, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ChronicDiseaseOrderViewHolder viewHolder = (ChronicDiseaseOrderViewHolder) holder;
            // Rows index the fragment's dataList directly, which is why every change to it is
            // followed by notifyDataSetChanged, keeping getItemCount in step.
            TzOrderData.DataBean dataBean = dataList.get(position);

            // white_bg serves as both the placeholder and the error image.
            GlideUtil.loadImage(getActivity(), dataBean.getPic(), viewHolder.itemChronicdisearseImg, R.drawable.white_bg,R.drawable.white_bg);
            viewHolder.itemChronicdisearseServiceTv.setText(dataBean.getServiceName());
            viewHolder.itemChronicdisearsePriceTv.setText("￥" + dataBean.getServicePrice());
            // The fragment's orderType is passed along with each row's state to produce the status
            // text.
            viewHolder.itemChronicdisearseStatusTv.setText(CommonContract.getStatusDescription(orderType,dataBean.getOrderState()));

            // A new listener is set on every bind. At click time it reads the order id from
            // dataList at the position captured at bind, and opens the order detail screen with
            // that id as a string.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(getActivity(), FamilyDoctorOrderInfoActivity.class);
                    mIntent.putExtra("orderId", dataList.get(position).getOrderId() + "");
                    getActivity().startActivity(mIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Binds its widgets in the constructor, so they are ready before onBindViewHolder first
         * writes into them.
         */
        public class ChronicDiseaseOrderViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_chronicdisearse_img)
            ImageView itemChronicdisearseImg;
            @Bind(R.id.item_chronicdisearse_service_tv)
            TextView itemChronicdisearseServiceTv;
            @Bind(R.id.item_chronicdisearse_price_tv)
            TextView itemChronicdisearsePriceTv;
            @Bind(R.id.item_chronicdisearse_status_tv)
            TextView itemChronicdisearseStatusTv;

            public ChronicDiseaseOrderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

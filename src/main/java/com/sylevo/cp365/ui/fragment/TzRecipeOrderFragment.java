/*
 * Shows one page-by-page list of orders for the order type and status passed in through
 * newInstance. loadFirstPage fetches page 1 into the shared orders list, and it runs at startup
 * when requested and on each pull-to-refresh. The RecyclerViewUtil callback's loadMore appends the
 * following pages. RecipeOrderAdapter reads the same orders list to fill each row, and its buttons
 * open the order-detail or electronic-recipe screen.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.TzOrderData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.TzElectronicRecipeActivity;
import com.sylevo.cp365.ui.activity.TzMedicineOrderDetailActivity;
import com.sylevo.cp365.util.CommonContract;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.functions.Action1;

public class TzRecipeOrderFragment extends BaseFragment {

    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;
    @Bind(R.id.attention_no_message_ll)
    LinearLayout attentionNoMessageLl;

    RecyclerViewUtil recyclerUtil;
    RecipeOrderAdapter adapter;
    /**
     * The defaults here are replaced in onCreate by the arguments, so they only last until then.
     */
    public String orderType = "3";
    public String orderStatus = "";
    boolean needGetData = false;
    /**
     * Number of the last page loaded, and 1 again after each first-page load; loadMore asks for
     * the page after it.
     */
    int pageIndex = 1;

    /**
     * The values are stored in the arguments Bundle, so they survive the fragment being recreated,
     * and onCreate reads them back.
     */
    public static TzRecipeOrderFragment newInstance(String orderType, String orderStatus, boolean isNeedGetData) {

        Bundle args = new Bundle();
        args.putString("orderType", orderType);
        args.putString("orderStatus", orderStatus);
        args.putBoolean("isNeedGetData", isNeedGetData);

        TzRecipeOrderFragment fragment = new TzRecipeOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate expects arguments set by newInstance; for a fragment built without them,
        // getArguments() returns null and these reads fail.
        orderType = getArguments().getString("orderType");
        orderStatus = getArguments().getString("orderStatus");
        needGetData = getArguments().getBoolean("isNeedGetData");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_baseorderlist_new, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before RecyclerViewUtil is built, because it is passed to it
        // along with the RecyclerView.
        adapter = new RecipeOrderAdapter();
        includeRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void loadMore() {
                // The expression is evaluated left to right, so pageIndex + 1 is added before the
                // result becomes a string: with pageIndex 2 the request is for page "3", not "21".
                bindObservable(appClient.getTzOrderList(orderType, orderStatus, pageIndex + 1 + "", "20")
                        , new Action1<TzOrderData>() {
                            @Override
                            public void call(TzOrderData data) {
                                if (data.getCode().equals("0000")) {
                                    if (data.getData().size() > 0) {
                                        // pageIndex only moves forward when rows came back, so an
                                        // empty page is asked for again on the next loadMore.
                                        pageIndex++;
                                        orders.addAll(data.getData());
                                        adapter.notifyDataSetChanged();
                                    }
                                    // A page shorter than the 20 requested marks the end: 20 rows
                                    // gives false and more loading, 7 rows gives true.
                                    recyclerUtil.setLoadComplete(data.getData().size() < 20);
                                }
                            }
                        }, new ErrorAction(TzRecipeOrderFragment.this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                // After the base error handling, the list footer switches to a
                                // retry state instead of staying in loading.
                                recyclerUtil.showLoadRetry();
                            }
                        });
            }
        }, includeRecyclerview, adapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is only allowed when the list content is scrolled to its top and can be
                // pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });

        // When the argument is false, nothing loads until loadFirstPage is called from outside or
        // the user pulls to refresh.
        if (needGetData) {
            loadFirstPage();
        }

    }

    /**
     * Replaces the whole list with page 1. The refresh header is stopped whatever code the
     * response carries, and the empty-state layout is hidden until the response shows there are no
     * rows.
     */
    public final void loadFirstPage() {
        pageIndex = 1;
        bindObservable(appClient.getTzOrderList(orderType, orderStatus, pageIndex + "", "20")
                , new Action1<TzOrderData>() {
                    @Override
                    public void call(TzOrderData data) {
                        mPtrFrameLayout.refreshComplete();
                        attentionNoMessageLl.setVisibility(View.GONE);
                        if (data.getCode().equals("0000")) {
                            // The list is cleared only after a successful code, so a failed
                            // refresh keeps the rows already shown.
                            orders.clear();
                            if (data.getData().size() > 0) {
                                attentionNoMessageLl.setVisibility(View.GONE);
                                orders.addAll(data.getData());
                                // With 20 rows this passes false and loadMore stays possible; an
                                // empty result leaves the load-complete state as it was.
                                recyclerUtil.setLoadComplete(data.getData().size() < 20);
                            } else {
                                attentionNoMessageLl.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorAction(TzRecipeOrderFragment.this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // The refresh header is stopped on failure as well, so it never keeps
                        // spinning.
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    /**
     * Shared by both load paths and read by the adapter, so each change to it is followed by
     * notifyDataSetChanged.
     */
    ArrayList<TzOrderData.DataBean> orders = new ArrayList<>();

    /**
     * createTime is parsed with the full date-time pattern, then formatted with the date-only
     * pattern, so the row shows only the yyyy-MM-dd part.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public class RecipeOrderAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecipeOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_recipe, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecipeOrderViewHolder orderViewHolder = (RecipeOrderViewHolder) holder;
            // Declared final so the click listeners below can capture this row's order.
            final TzOrderData.DataBean data = orders.get(position);
            // The status text depends on both the fragment's orderType and the row's order state.
            orderViewHolder.itemOrderRecipeStatusTv.setText(CommonContract.getStatusDescription(orderType, data.getOrderState()));
            orderViewHolder.itemOrderRecipeDoctornameTv.setText(data.getDocName());
            orderViewHolder.itemOrderRecipePatientnameTv.setText(data.getPatientName());
            orderViewHolder.itemOrderRecipeMedicinepriceTv.setText("\uffe5" + data.getPrice());

            // Join the distinct goods names, then drop the trailing separator
            StringBuffer goodsNameBuffer = new StringBuffer();
            ArrayList<String> goodsNames = new ArrayList<>();
            // Skips a name already appended, so repeated goods appear once.
            for (TzOrderData.DataBean.MedicineListBean medicineListBean : data.getMedicineList()) {
                if (!goodsNames.contains(medicineListBean.getGoodsName())) {
                    goodsNames.add(medicineListBean.getGoodsName());
                    goodsNameBuffer.append(medicineListBean.getGoodsName()).append("\u3001");
                }
            }
            // Removes one trailing character, the last separator: names A, B, A give "A",
            // separator, "B", separator, which becomes "A", separator, "B". An empty medicine list
            // gives max(0, -1) = 0 and so an empty string.
            orderViewHolder.itemOrderRecipeMedicineinfoTv.setText(goodsNameBuffer.toString().substring(0, Math.max(0, goodsNameBuffer.length() - 1)));
            // Listeners are set again on every bind, so a recycled row always opens the order it
            // currently shows.
            orderViewHolder.itemOrderRecipeLookorderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TzMedicineOrderDetailActivity.class);
                    // Both screens receive the same two extras, orderId and prescriptionId.
                    intent.putExtra("orderId",data.getOrderId() );
                    intent.putExtra("prescriptionId", data.getPrescriptionId());
                    getActivity().startActivity(intent);
                }
            });
            orderViewHolder.itemOrderRecipeLookrecipeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TzElectronicRecipeActivity.class);
                    intent.putExtra("orderId", data.getOrderId());
                    intent.putExtra("prescriptionId", data.getPrescriptionId());
                    getActivity().startActivity(intent);
                }
            });
            // Both branches set visibility, because a recycled holder may still carry the state of
            // an earlier row.
            if (data.getOrderState().equals("00") || data.getOrderState().equals("40")) {
                orderViewHolder.itemOrderRecipeLookorderBtn.setVisibility(View.GONE);
            } else {
                orderViewHolder.itemOrderRecipeLookorderBtn.setVisibility(View.VISIBLE);
            }
            // If createTime does not match the full pattern, the exception is only logged and the
            // created-time text is not set for this bind.
            try {
                Date d = dateTimeFormat.parse(data.getCreateTime());
                orderViewHolder.itemOrderRecipeCreatetimeTv.setText(dateFormat.format(d));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the shared orders list, so it changes only when the loads
            // change that list.
            return orders.size();
        }

        public class RecipeOrderViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_order_recipe_status_tv)
            TextView itemOrderRecipeStatusTv;
            @Bind(R.id.item_order_recipe_doctorname_tv)
            TextView itemOrderRecipeDoctornameTv;
            @Bind(R.id.item_order_recipe_patientname_tv)
            TextView itemOrderRecipePatientnameTv;
            @Bind(R.id.item_order_recipe_createtime_tv)
            TextView itemOrderRecipeCreatetimeTv;
            @Bind(R.id.item_order_recipe_medicineinfo_tv)
            TextView itemOrderRecipeMedicineinfoTv;
            @Bind(R.id.item_order_recipe_medicineprice_tv)
            TextView itemOrderRecipeMedicinepriceTv;
            @Bind(R.id.item_order_recipe_lookrecipe_btn)
            Button itemOrderRecipeLookrecipeBtn;
            @Bind(R.id.item_order_recipe_lookorder_btn)
            Button itemOrderRecipeLookorderBtn;

            public RecipeOrderViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields through the matching binder class, so they are ready
                // before onBindViewHolder first uses this holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

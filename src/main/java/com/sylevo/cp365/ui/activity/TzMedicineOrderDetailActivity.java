/*
 * Shows one medicine order, loaded by the orderId and prescriptionId passed in the launch intent,
 * and offers cancel, pay or confirm-receipt depending on the order's status. onCreate sets up the
 * list, then starts the detail request. Its success callback fills the header, address, payment,
 * medicine list and price views, stores the rounded total in totalFee and sets the label of the
 * action button. onClick later branches on that label, so the order status decides, through the
 * button text, which request or screen a tap leads to. medicineList is shared between the detail
 * callback, which refills it, and MedicineListAdapter, which reads it for each row.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.MedicineOrderInfoData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CiciFullyLinearLayoutManager;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CommonContract;
import com.sylevo.cp365.util.GlideUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 药品订单详情
 */
public class TzMedicineOrderDetailActivity extends BaseActivity {
    @Bind(R.id.medicine_orderdetail_toptip_tv)
    TextView medicineOrderdetailToptipTv;
    @Bind(R.id.medicine_orderdetail_top_v)
    View medicineOrderdetailTopV;           //分割线
    @Bind(R.id.include_orderinfo_status_tv)
    TextView includeOrderinfoStatusTv;
    @Bind(R.id.include_orderinfo_username_tv)
    TextView includeOrderinfoUsernameTv;
    @Bind(R.id.include_orderinfo_mobile_tv)
    TextView includeOrderinfoMobileTv;
    @Bind(R.id.include_orderinfo_address_tv)
    TextView includeOrderinfoAddressTv;
    @Bind(R.id.include_orderinfo_pay_tv)
    TextView includeOrderinfoPayTv;
    @Bind(R.id.include_orderinfo_payway_tv)
    TextView includeOrderinfoPaywayTv;
    @Bind(R.id.include_orderinfo_payway_ll)
    LinearLayout includeOrderinfoPaywayLl;
    @Bind(R.id.include_medicinedetails_recyclerview)
    RecyclerView includeMedicinedetailsRecyclerview;
    @Bind(R.id.include_medicinedetails_price_tv)
    TextView includeMedicinedetailsPriceTv;
    @Bind(R.id.include_medicinedetails_sendprice_tv)
    TextView includeMedicinedetailsSendpriceTv;
    @Bind(R.id.include_medicinedetails_sendnotice_tv)
    TextView includeMedicinedetailsSendNoticeTv;
    @Bind(R.id.include_medicinedetails_totalname_tv)
    TextView includeMedicinedetailsTotalnameTv;
    @Bind(R.id.include_medicinedetails_totalprice_tv)
    TextView includeMedicinedetailsTotalpriceTv;
    @Bind(R.id.include_orderid_tv)
    TextView includeOrderidTv;
    @Bind(R.id.include_createtime_tv)
    TextView includeCreatetimeTv;
    @Bind(R.id.medicine_orderdetail_cancle_tv)
    TextView medicineOrderdetailCancleTv;    //取消订单
    @Bind(R.id.medicine_orderdetail_dopay_tv)
    TextView medicineOrderdetailDopayTv;     //去支付
    @Bind(R.id.medicine_orderdetail_bottom_ll)
    LinearLayout bottomLl;

    //标题
    @Bind(R.id.toolbar_actionbar_title_tv)
    TextView toolbarActionbarTitleTv;
    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;

    /**
     * The adapter reads medicineList directly. The list must be changed in place and then
     * notified; swapping in a new list object would not reach the adapter.
     */
    MedicineListAdapter adapter;
    /**
     * This list is filled only by the detail callback, which clears it and adds the server's
     * items.
     */
    ArrayList<MedicineOrderInfoData.DataBean.MedicineListBean> medicineList = new ArrayList<>();
    /**
     * Both ids are replaced in onCreate by intent extras. getStringExtra gives null for an extra
     * that is absent, so these empty defaults do not survive in that case.
     */
    String orderId = "";
    String prescriptionId = "";
    /**
     * Set only once the detail request succeeds, as the rounded sum of goods and delivery fees.
     * The pay branch passes it on to the payment screen.
     */
    double totalFee;

    @OnClick({R.id.medicine_orderdetail_cancle_tv, R.id.medicine_orderdetail_dopay_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.medicine_orderdetail_cancle_tv:               //取消订单
                // Asks the user to confirm before anything is sent. The cancel request is made
                // only when the dialog reports its confirm button.
                new AlarmDialog(TzMedicineOrderDetailActivity.this, 1,
                        new IRespCallBack() {
                            @Override
                            public boolean onCallback(int iButtonId, Object... osContent) {
                                switch (iButtonId) {
                                    case AlarmDialog.CONFIRM:
                                        bindObservable(
                                                mAppClient.cancelMedicineOrder(prescriptionId),
                                                new Action1() {
                                                    @Override
                                                    public void call(Object o) {
                                                        BaseData result = (BaseData) o;
                                                        // Only code "0000" closes the screen. Any other code
                                                        // leaves it open, and this callback shows nothing.
                                                        if (result.getCode().equals("0000")) {
                                                            finish();
                                                        }
                                                    }
                                                },
                                                new ErrorAction(TzMedicineOrderDetailActivity.this) {
                                                    @Override
                                                    public void call(Throwable throwable) {
                                                        super.call(throwable);
                                                    }
                                                });
                                }
                                // Returns true for every button id, confirm or not.
                                return true;
                            }
                        }, "", "确定取消订单？").show();
                break;
            case R.id.medicine_orderdetail_dopay_tv:                //去支付

                // The label was set by the detail callback: "去支付" for status "10" and "确认收货" for
                // status "20". For any other status the label is emptied, so a tap here matches
                // neither branch and does nothing.
                if (medicineOrderdetailDopayTv.getText().equals("去支付")) {
                    // totalFee becomes a string through concatenation, so 18.3 is passed as
                    // "18.3".
                    Intent intent = IHOrderPaymentActivity.getStartIntent(this, orderId, totalFee + "", "3", "1");
                    // prescriptionId is added separately because getStartIntent does not take it
                    // as an argument.
                    intent.putExtra("prescriptionId", prescriptionId);
                    startActivity(intent);
                } else if (medicineOrderdetailDopayTv.getText().equals("确认收货")) {
                    // Confirm receipt follows the same pattern as cancel: confirm in a dialog,
                    // send the request, and close on code "0000".
                    new AlarmDialog(TzMedicineOrderDetailActivity.this, 1,
                            new IRespCallBack() {
                                @Override
                                public boolean onCallback(int iButtonId, Object... osContent) {
                                    switch (iButtonId) {
                                        case AlarmDialog.CONFIRM:
                                            bindObservable(
                                                    mAppClient.confirmMedicineReceipt(prescriptionId),
                                                    new Action1() {
                                                        @Override
                                                        public void call(Object o) {
                                                            BaseData result = (BaseData) o;
                                                            if (result.getCode().equals("0000")) {
                                                                finish();
                                                            }
                                                        }
                                                    },
                                                    new ErrorAction(TzMedicineOrderDetailActivity.this) {
                                                        @Override
                                                        public void call(Throwable throwable) {
                                                            super.call(throwable);
                                                        }
                                                    });
                                    }
                                    return true;
                                }
                            }, "", "确认收货？").show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the bound views below are used.
        setContentView(R.layout.activity_medicineorderdetail_layout);

        // The layout manager is set before the adapter so the list can lay out rows as soon as it
        // has items.
        includeMedicinedetailsRecyclerview.setLayoutManager(new CiciFullyLinearLayoutManager(this));
        adapter = new MedicineListAdapter();
        includeMedicinedetailsRecyclerview.setAdapter(adapter);

        // These extras feed both the detail request here and the later cancel, confirm and pay
        // actions.
        orderId = getIntent().getStringExtra("orderId");
        prescriptionId = getIntent().getStringExtra("prescriptionId");

        // The detail request starts once the list is ready. Every view below is filled only when
        // the response code is "0000". Otherwise the views keep whatever the layout gave them.
        bindObservable(
                mAppClient.getMedicineOrderDetail(orderId, prescriptionId),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        MedicineOrderInfoData result = (MedicineOrderInfoData) o;
                        if (result.getCode().equals("0000")) {
                            //药品提醒
                            if (result.getData().getStatus().equals("10")) { // 未支付
                                // Status "10": the tip shows the server's remaining hours, and the
                                // divider is hidden because the tip takes its place.
                                medicineOrderdetailToptipTv.setText("药品订单最多保留72小时，" + result.getData().getRemainTime() + "小时后过期");
                                medicineOrderdetailToptipTv.setVisibility(View.VISIBLE);
                                medicineOrderdetailTopV.setVisibility(View.GONE);

                                medicineOrderdetailDopayTv.setText("去支付");
                                medicineOrderdetailDopayTv.setVisibility(View.VISIBLE);
                                medicineOrderdetailCancleTv.setVisibility(View.VISIBLE);
                            } else if (result.getData().getStatus().equals("20")) {
                                medicineOrderdetailToptipTv.setVisibility(View.GONE);
                                medicineOrderdetailTopV.setVisibility(View.VISIBLE);

                                medicineOrderdetailCancleTv.setVisibility(View.GONE);
                                medicineOrderdetailDopayTv.setText("确认收货");
                                medicineOrderdetailDopayTv.setVisibility(View.VISIBLE);
                            } else {
                                // For any other status the whole bottom bar is hidden. The label
                                // is also cleared so onClick cannot match a pay or receipt branch.
                                bottomLl.setVisibility(View.GONE);
                                medicineOrderdetailToptipTv.setVisibility(View.GONE);
                                medicineOrderdetailTopV.setVisibility(View.VISIBLE);
                                medicineOrderdetailDopayTv.setText("");
                                medicineOrderdetailDopayTv.setVisibility(View.GONE);
                            }

                            //订单状态
                            includeOrderinfoStatusTv.setText(CommonContract.getOrderStatusName("3", result.getData().getStatus()));

                            //配送信息
                            includeOrderinfoUsernameTv.setText(result.getData().getConAddress().getConRealName());
                            includeOrderinfoMobileTv.setText(result.getData().getConAddress().getConMobile());

                            MedicineOrderInfoData.DataBean.ConAddressBean conAddress = result.getData().getConAddress();
                            // Each address part falls back to "" when null, so none of them is
                            // appended as the text "null".
                            String address = conAddress.getConProvince() == null ? "" : conAddress.getConProvince();
                            String city = conAddress.getConCity() == null ? "" : conAddress.getConCity();
                            String district = conAddress.getConDistrict() == null ? "" : conAddress.getConDistrict();
                            String street = conAddress.getConAddress() == null ? "" : conAddress.getConAddress();
                            String doorPlate = conAddress.getConDoorPlate() == null ? "" : conAddress.getConDoorPlate();

                            // The city is skipped when it equals the province. For example,
                            // province "P", city "C", district "D", street "S" and door plate "7"
                            // give "PC D S7". With province and city both "P", the result starts
                            // "P D".
                            address += address.equals(city) ? "" : city;
                            address += " ";
                            address += district;
                            address += " ";
                            address += street;
                            address += doorPlate;

                            includeOrderinfoAddressTv.setText(address);

                            includeOrderinfoPayTv.setText(result.getData().getPayWay());

                            // The pay-type row is shown only when the server sends a non-empty pay
                            // type. Otherwise it is cleared and hidden.
                            if (!TextUtils.isEmpty(result.getData().getPayType())) {
                                includeOrderinfoPaywayTv.setText(result.getData().getPayType());
                                includeOrderinfoPaywayLl.setVisibility(View.VISIBLE);
                            } else {
                                includeOrderinfoPaywayTv.setText("");
                                includeOrderinfoPaywayLl.setVisibility(View.GONE);
                            }

                            //处方详情
                            if (result.getData().getMedicineList().size() > 0) {
                                medicineList.clear();
                                medicineList.addAll(result.getData().getMedicineList());
                                adapter.notifyDataSetChanged();

                                includeMedicinedetailsRecyclerview.setVisibility(View.VISIBLE);
                            }
                            // Goods and delivery prices are shown as the server's raw strings.
                            includeMedicinedetailsPriceTv.setText("￥" + result.getData().getTotalFee());
                            includeMedicinedetailsSendpriceTv.setText("￥" + result.getData().getExpressPrice());
                            //实付款金额（总费用）
                            BigDecimal b = new BigDecimal(Double.parseDouble(result.getData().getTotalFee()) + Double.parseDouble(result.getData().getExpressPrice()))
                                    .setScale(2, BigDecimal.ROUND_HALF_UP);
                            // doubleValue drops trailing zeros, so 18.30 is stored and later
                            // displayed as 18.3.
                            totalFee = b.doubleValue();

                            includeMedicinedetailsTotalnameTv.setText("总费用");
                            includeMedicinedetailsTotalpriceTv.setText("￥" + totalFee);

                            //订单信息
                            includeOrderidTv.setText(result.getData().getOrderId());
                            includeCreatetimeTv.setText(result.getData().getCreateDate());
                        }
                    }
                },
                new ErrorAction(this));

        // The title is set right away. The request callback runs later and does not touch it.
        setActionBarTitleMethod("药品详情");
    }

    /**
     * Non-static inner class, so it reads the activity's medicineList and uses the activity to
     * load images and start screens.
     */
    public class MedicineListAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with parent and false as the last argument gives the row its parent's
            // layout params without adding it to the parent twice.
            return new MedicineListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicineinfo, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MedicineListViewHolder viewholder = (MedicineListViewHolder) holder;
            // Declared final so the click listener below can open this exact item.
            final MedicineOrderInfoData.DataBean.MedicineListBean info = medicineList.get(position);
            GlideUtil.loadImage(TzMedicineOrderDetailActivity.this, info.getMedPicUrl(), viewholder.itemMedicineImg, R.drawable.icon_intell_doctor_default, -1);
            viewholder.itemMedicineNameTv.setText(info.getGoodsName());
            // The quantity is prefixed with "X", so a count of 2 reads "X2".
            viewholder.itemMedicineNumTv.setText("X" + info.getNum());
            // The escape is the same fullwidth currency sign the activity writes literally for the
            // order totals.
            viewholder.itemMedicinePriceTv.setText("\uFFE5" + info.getOnePrice());

            // A new listener is set on every bind, replacing the one from the item this recycled
            // row showed before.
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the medicine's own detail screen, passing only its medicineId.
                    Intent intent = new Intent(TzMedicineOrderDetailActivity.this, TzMedicineDetailsActivity.class);
                    intent.putExtra("medicineId", info.getMedicineId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows medicineList, so it stays zero until the detail callback fills
            // the list.
            return medicineList.size();
        }

        public class MedicineListViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.item_medicine_img)
            ImageView itemMedicineImg;
            @Bind(R.id.item_medicine_name_tv)
            TextView itemMedicineNameTv;
            @Bind(R.id.item_medicine_num_tv)
            TextView itemMedicineNumTv;
            @Bind(R.id.item_medicine_price_tv)
            TextView itemMedicinePriceTv;

            public MedicineListViewHolder(View itemView) {
                super(itemView);
                // Binds the four fields through the row binder when the holder is created, so
                // onBindViewHolder can use them directly.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

/*
 * Shows a confirmation screen for a prescription medicine order before payment. onCreate reads the
 * order and prescription ids from the intent, then sends two independent requests: one for the
 * user's consignee addresses and one for the prescription details. The address response shows the
 * default address and sets addressId; the prescription response fills the shared medicine list,
 * the price lines and totalFee. Tapping the address row opens the address list for a result, and
 * onActivityResult replaces or clears the chosen address. Submit needs both addressId and
 * totalFee; it sends the order and, on success, opens the payment screen and closes this one.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ConsigneAddressListData;
import com.sylevo.cp365.caibodata.PrescriptionInfoData;
import com.sylevo.cp365.caibodata.SaveMedicineOrderData;
import com.sylevo.cp365.customview.CiciFullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/*
* 填写订单信息页面
* */
public class TzMedicineWriteInfoActivity extends BaseActivity{

    @Bind(R.id.medicinewriteinfo_location_img)
    ImageView medicinewriteinfoLocationImg;
    @Bind(R.id.medicinewriteinfo_location_userinfo_tv)
    TextView medicinewriteinfoLocationUserinfoTv;
    @Bind(R.id.medicinewriteinfo_location_details_tv)
    TextView medicinewriteinfoLocationDetailsTv;
    @Bind(R.id.medicinewriteinfo_locationdetail_rl)
    LinearLayout medicinewriteinfoLocationdetailRl;
    @Bind(R.id.medicinewriteinfo_location_rl)
    RelativeLayout medicinewriteinfoLocationRl;
    @Bind(R.id.medicinewriteinfo_time_img)
    ImageView medicinewriteinfoTimeImg;
    @Bind(R.id.medicinewriteinfo_time_tv)
    TextView medicinewriteinfoTimeTv;
    @Bind(R.id.appointment_number_ll)
    LinearLayout appointmentNumberLl;
    @Bind(R.id.medicinewriteinfo_time_rl)
    RelativeLayout medicinewriteinfoTimeRl;
    /**
     * Holds the optional order remark, which is read once per submit tap.
     */
    @Bind(R.id.medicinewriteinfo_remark_et)
    EditText medicinewriteinfoRemarkEt;
    @Bind(R.id.medicinewriteinfo_remark_rl)
    RelativeLayout medicinewriteinfoRemarkRl;
    @Bind(R.id.include_medicinedetails_recyclerview)
    RecyclerView includeMedicinedetailsRecyclerview;
    @Bind(R.id.include_medicinedetails_price_tv)
    TextView includeMedicinedetailsPriceTv;
    @Bind(R.id.include_medicinedetails_sendprice_tv)
    TextView includeMedicinedetailsSendpriceTv;
    @Bind(R.id.include_medicinedetails_totalname_tv)
    TextView includeMedicinedetailsTotalnameTv;
    @Bind(R.id.include_medicinedetails_totalprice_tv)
    TextView includeMedicinedetailsTotalpriceTv;
    @Bind(R.id.medicinewriteinfo_bottom_btn)
    Button medicinewriteinfoBottomBtn;
    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    private static int defaultRequestCode = 9999;
    /**
     * Tags the address list request; onActivityResult acts only on results carrying this code.
     */
    private static int addressRequestCode = 8888;


    MedicineListAdapter medicineListAdapter;
    /**
     * Set true when a default address is found, and false when the list is empty or the chosen
     * address is cleared; only the address callback reads it, to hide the details line.
     */
    boolean hasAddress = false;
    List<ConsigneAddressListData.DataBean> addressList = new ArrayList<>();
    ArrayList<PrescriptionInfoData.DataBean.MedicineListBean> medicineList = new ArrayList<>();
    /**
     * The empty defaults are replaced in onCreate by intent extras, which are null when the caller
     * omitted them.
     */
    String orderId="";
    String prescriptionId="";
    /**
     * Starts at "0.0" and is overwritten with the prescription's express fee; it is added into the
     * order total and also sent on its own.
     */
    String expressPrice = "0.0"; //快递费
    /**
     * Stays null until the prescription request succeeds; submit treats an empty value as still
     * loading.
     */
    String totalFee; //总价
    /**
     * Nothing on this screen assigns these two, so the order request carries them as empty
     * strings.
     */
    String appointmentTime = "";
    String appointmentDay = "";
    String remark = "";// 备注

    //有地址选地址，没地址添加地址
    String addressId;

    /**
     * -1 is Activity.RESULT_OK, so a cancelled address screen leaves the current address as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            if (requestCode == addressRequestCode) {
                // A result without the "isempty" extra defaults to true and is treated as an empty
                // address, which clears the selection.
                if (!data.getBooleanExtra("isempty",true)) {
                    medicinewriteinfoLocationDetailsTv.setText(data.getStringExtra("address"));
                    addressId = data.getStringExtra("id");
                    // Name and mobile are joined with three spaces, the same format the address
                    // callback uses.
                    medicinewriteinfoLocationUserinfoTv.setText(data.getStringExtra("username")+"   "+data.getStringExtra("mobile"));
                    medicinewriteinfoLocationDetailsTv.setVisibility(View.VISIBLE);
                } else  {
                    medicinewriteinfoLocationUserinfoTv.setText("");
                    medicinewriteinfoLocationDetailsTv.setText("");
                    medicinewriteinfoLocationDetailsTv.setVisibility(View.GONE);
                    hasAddress = false;
                    // An empty addressId makes submit refuse with the address prompt until another
                    // address is chosen.
                    addressId = "";
                }
            }
        }
    }

    @OnClick({R.id.medicinewriteinfo_location_rl, R.id.medicinewriteinfo_bottom_btn ,R.id.medicinewriteinfo_time_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.medicinewriteinfo_location_rl:
                //编辑地址 跳到地址管理
                Intent intent = MyAddressListActivity.createIntent(this, 99);
                startActivityForResult(intent, addressRequestCode);
                break;
            case R.id.medicinewriteinfo_bottom_btn:
                //提交订单
                if(TextUtils.isEmpty(addressId)){
                    showToast("请填写收货地址");
                    return;
                }
                remark = medicinewriteinfoRemarkEt.getText().toString();
                if (TextUtils.isEmpty(totalFee)) {
                    showToast("正在加载，请稍候");
                    return;
                }
                // totalFee is assigned only after the prescription call succeeds. This sum is
                // rounded like the on-screen total. For example, 12.5 and 6.0 give 18.5, sent
                // as the string "18.5".
                double total = new BigDecimal(Double.parseDouble(totalFee) + Double.parseDouble(expressPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                // The total goes out as the string form of a double, while expressPrice is passed
                // through unchanged; a blank remark is sent as "".
                bindObservable(mAppClient.saveMedicineOrder(prescriptionId,""+total,expressPrice,addressId,appointmentTime,appointmentDay,
                        TextUtils.isEmpty(remark)?"":remark), new Action1<SaveMedicineOrderData>() {
                    @Override
                    public void call(SaveMedicineOrderData saveMedicineOrderData) {
                        // Only code "0000" proceeds; any other code leaves the user on this screen
                        // with nothing shown by this callback, and request failures go to
                        // ErrorAction instead.
                        if(saveMedicineOrderData.getCode().equals("0000")){
                            // Recomputed in the same way as the request total, so the payment
                            // screen receives the same amount that was sent.
                            double price = new BigDecimal(Double.parseDouble(totalFee) + Double.parseDouble(expressPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            // The order id and prescription id are taken from the save response,
                            // not from this screen's fields.
                            Intent intentPay = IHOrderPaymentActivity.getStartIntent(TzMedicineWriteInfoActivity.this,saveMedicineOrderData.getData().getOrderId(), String.valueOf(price), "3", "1");
                            intentPay.putExtra("prescriptionId", saveMedicineOrderData.getData().getPrescriptionId());
                            startActivity(intentPay);

                            // Closing this screen removes it from the back stack, so going back
                            // from payment does not return to a form that has already placed an
                            // order.
                            finish();

                        }
                    }
                }, new ErrorAction(this));
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicinewriteinfo_layout);
        // The adapter starts with the empty medicineList and only shows rows once the prescription
        // response fills it.
        includeMedicinedetailsRecyclerview.setLayoutManager(new CiciFullyLinearLayoutManager(this));
        medicineListAdapter = new MedicineListAdapter();
        includeMedicinedetailsRecyclerview.setAdapter(medicineListAdapter);
        orderId = getIntent().getStringExtra("orderId");
        prescriptionId = getIntent().getStringExtra("prescriptionId");

        //拉取收货地址
        bindObservable( mAppClient.getConsigneAddressList(getUserId_2()), new Action1<ConsigneAddressListData>() {
            @Override
            public void call(ConsigneAddressListData consigneAddressListData) {
                if (consigneAddressListData.getCode().equals("0000")) {
                    addressList.clear();
                    if (consigneAddressListData.getData().size()>0) {
                        addressList.addAll(consigneAddressListData.getData());
                        // The first entry flagged isDefault "1" wins and the break stops the scan.
                        // With three addresses where only the second is flagged, the second is
                        // shown. If none is flagged, addressId is left unchanged.
                        for (int i = 0;i<consigneAddressListData.getData().size();i++) {
                            if (addressList.get(i).getIsDefault().equals("1")) {
                                ConsigneAddressListData.DataBean dataBean = addressList.get(i);
                                medicinewriteinfoLocationUserinfoTv.setText(dataBean.getUserRealName()+"   "+dataBean.getMobile());
                                // Detail address and door plate are joined with no separator.
                                medicinewriteinfoLocationDetailsTv.setText(dataBean.getDetailAddress()+dataBean.getDoorPlate());
                                medicinewriteinfoLocationDetailsTv.setVisibility(View.VISIBLE);
                                addressId = dataBean.getCaId();
                                hasAddress = true;
                                break;
                            }
                        }

                    }else {
                        hasAddress = false;
                    }
                    // On first load hasAddress is still false both for an empty list and for a
                    // list with no default entry, so both cases hide the details line.
                    if (!hasAddress) {
                        medicinewriteinfoLocationDetailsTv.setVisibility(View.GONE);
                    }

                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // Delegates straight to ErrorAction; the override adds no handling of its own.
                super.call(throwable);
            }
        });

        //获取处方的详细信息
        bindObservable( mAppClient.getPrescriptionInfo(orderId,prescriptionId), new Action1<PrescriptionInfoData>() {
                    @Override
                    public void call(PrescriptionInfoData prescriptionInfoData) {

                        if (prescriptionInfoData.getCode().equals("0000")) {
                            expressPrice = prescriptionInfoData.getData().getExpressPrice();

                            // An empty medicine list leaves the recycler view and the adapter as
                            // they were.
                            if(prescriptionInfoData.getData().getMedicineList().size()>0){
                                medicineList.clear();
                                medicineList.addAll(prescriptionInfoData.getData().getMedicineList());
                                medicineListAdapter.notifyDataSetChanged();
                                includeMedicinedetailsRecyclerview.setVisibility(View.VISIBLE);
                            }
                            // The item and express prices are shown as the raw strings from the
                            // response, prefixed with ￥.
                            includeMedicinedetailsPriceTv.setText("￥"+prescriptionInfoData.getData().getTotalFee());//药品总价
                            includeMedicinedetailsSendpriceTv.setText("￥"+prescriptionInfoData.getData().getExpressPrice());//快递费
                            // The doubles are summed, then rounded half up to two places. "30.25"
                            // and "8" give 38.25, shown as "￥38.25"; "20" and "5" give 25.0, shown
                            // as "￥25.0", because doubleValue keeps no fixed scale.
                            double totalPrice = new BigDecimal(Double.parseDouble(prescriptionInfoData.getData().getTotalFee()) + Double.parseDouble(prescriptionInfoData.getData().getExpressPrice())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//总计
                            includeMedicinedetailsTotalpriceTv.setText("￥"+totalPrice);//总计
                            // totalFee is assigned after the prices are displayed, so submit
                            // unlocks only once the screen shows them.
                            totalFee = prescriptionInfoData.getData().getTotalFee();
                            expressPrice = prescriptionInfoData.getData().getExpressPrice();

                        }

                    }
                }, new ErrorAction(this));

        //actionbar
        setActionBarTitleMethod("信息确认");

    }

    /**
     * Reads the activity's medicineList directly instead of a copy, so the list must be refilled
     * before notifyDataSetChanged is called, as the prescription callback does.
     */
    public class MedicineListAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemCount() {
            return medicineList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates MedicineListViewHolder.
            MedicineListViewHolder holder1 = (MedicineListViewHolder) holder;
            final PrescriptionInfoData.DataBean.MedicineListBean data = medicineList.get(position);
            GlideUtil.loadImage(TzMedicineWriteInfoActivity.this, data.getMedPicUrl(), holder1.itemMedicineImg, R.drawable.icon_intell_doctor_default, -1, new BitmapTransformation[0]);
            holder1.itemMedicineNameTv.setText(data.getName());
            // Quantity is prefixed with X, so a num of 2 shows as "X2"; the price line shows the
            // unit price.
            holder1.itemMedicineNumTv.setText("X"+data.getNum());
            holder1.itemMedicinePriceTv.setText("￥"+data.getOnePrice());

            // A new listener replaces the old one on every bind, so a recycled row opens the
            // medicine now at its position, captured through the final data.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TzMedicineWriteInfoActivity.this,TzMedicineDetailsActivity.class);
                    intent.putExtra("medicineId",data.getMedicineId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false leaves attaching to the RecyclerView, while the parent still supplies
            // layout params for the inflated row.
            return new MedicineListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicineinfo,parent,false));
        }
        public class MedicineListViewHolder extends RecyclerView.ViewHolder{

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
                // ButterKnife.bind finds the generated holder binder and fills the four row fields
                // from this item view.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}

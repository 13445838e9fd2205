/*
 * Gathers the details for ordering one service and submits the order. The service is either a
 * family doctor hot service or a slow disease secondary service, chosen by the "from" extra.
 * onCreate reads the chosen service from the extras, keeps its price in amount, and fills the
 * title and labels through bindService. Choosing a patient record opens DossiersListActviity for
 * request 6666, and onActivityResult stores the returned archivesId and patient text. Next checks
 * that a record is chosen and that the remarks fit, then sends saveSlowDiseaseOrder.
 * OrderResultAction opens payment on code "0000" and otherwise shows the server's message.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SlowDieaseListData;
import com.sylevo.cp365.caibodata.SlowDieaseOrderIdData;
import com.sylevo.cp365.caibodata.exclution.FamilyDoctorData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

public class SlowDiseaseServiceFillInfoActivity extends BaseActivity {
    @Bind(R.id.tv_slow_disease_package)
    TextView tvSlowDiseasePackage;
    @Bind(R.id.tv_slow_disease_service)
    TextView tvSlowDiseaseService;
    @Bind(R.id.tv_slow_disease_file)
    TextView tvSlowDiseaseFile;
    @Bind(R.id.img_slow_disease_remark)
    ImageView imgSlowDiseaseRemark;
    @Bind(R.id.et_slow_disease_remarks)
    EditText etSlowDiseaseRemarks;
    @Bind(R.id.tv_next)
    TextView tvNext;
    private Bundle extras;
    /**
     * onCreate sets at most one of these two fields, depending on "from"; the other stays null.
     */
    private SlowDieaseListData.DataData.SecServiceListData secServiceData;
    private FamilyDoctorData.DataData.HotServiceListData hotServiceData;
    private String patientInfo;
    /**
     * Stays empty until a record is returned from the picker, and Next refuses to submit while it
     * is empty.
     */
    private String archivesId = "";
    /**
     * Package-visible so OrderResultAction can read it; it holds the price that onCreate took from
     * the chosen service.
     */
    String amount = "";

    /**
     * The package and service label ids have no case in the switch, so clicks on them do nothing.
     */
    @OnClick({R.id.tv_slow_disease_package, R.id.tv_slow_disease_service, R.id.tv_slow_disease_file, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_slow_disease_file:
                Intent intent1 = new Intent(SlowDiseaseServiceFillInfoActivity.this, DossiersListActviity.class);
                intent1.putExtra("archivesId", archivesId);
                // The request code must match the 6666 that onActivityResult checks.
                startActivityForResult(intent1,6666);
                break;
            case R.id.tv_next:
                // These default to empty strings; when both service fields are null, the order is
                // sent with empty values.
                String servicePrice = "";
                String serviceTime = "";
                String firstCode = "";
                String secCode = "";
                if (secServiceData != null) {
                    servicePrice = secServiceData.getServicePrice();
                    serviceTime = secServiceData.getServiceTime();
                    firstCode = secServiceData.getFirstCode();
                    secCode = secServiceData.getSecCode();
                }
                // The hot service is checked second, so its values would win if both were set, but
                // onCreate sets only one.
                if (hotServiceData != null) {
                    servicePrice = hotServiceData.getServicePrice();
                    serviceTime = hotServiceData.getServiceTime();
                    firstCode = hotServiceData.getFirstCode();
                    secCode = hotServiceData.getSecCode();
                }
                if(TextUtils.isEmpty(archivesId)){
                    showToast("请选择患者档案");
                    return;
                }
                String remarks = etSlowDiseaseRemarks.getText().toString().trim();
                // The length is taken after trimming, so 300 characters pass and 301 are rejected
                // before any request is made.
                if(remarks.length()>300){
                    showToast("不能超过300字哦");
                    return;
                }
                // OrderResultAction receives the order response and OrderErrorAction any error.
                bindObservable(mAppClient.saveSlowDiseaseOrder(getUserId_2(),"", remarks, archivesId,servicePrice, serviceTime,firstCode,secCode),
                        new OrderResultAction(this),
                        new OrderErrorAction(this, this));
                break;
        }
    }

    /**
     * isInstance is false for a null field, so each call fills from the field whose class matches
     * the object passed in. For example, price "200", time "3" and unit "m" give the label "一般人群
     * 200/3m".
     */
    private void bindService(Object serviceData) {
        if (serviceData.getClass().isInstance(hotServiceData)) {
            setActionBarTitleMethod("" + hotServiceData.getServiceName());
            tvSlowDiseasePackage.setText("一般人群 "
                    + hotServiceData.getServicePrice()
                    + "/" + hotServiceData.getServiceTime()
                    + hotServiceData.getUnit());
            tvSlowDiseaseService.setText("" + hotServiceData.getServiceDesc());
        }
        if (serviceData.getClass().isInstance(secServiceData)) {
            setActionBarTitleMethod("" + secServiceData.getServiceName());
            tvSlowDiseasePackage.setText("一般人群 "
                    + secServiceData.getServicePrice()
                    + "/" + secServiceData.getServiceTime()
                    + secServiceData.getUnit());
            tvSlowDiseaseService.setText("" + secServiceData.getServiceDesc());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the record picker's successful result is handled; a cancelled pick keeps the
        // earlier archivesId and label.
        if (requestCode == 6666 && resultCode == RESULT_OK) {
            patientInfo = data.getStringExtra("patientInfo");
            tvSlowDiseaseFile.setText(patientInfo);
            archivesId = data.getStringExtra("archivesId");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slow_disease_service_fill_info);
        // Binding must follow setContentView, or the views it looks up would not exist yet.
        ButterKnife.bind(this);
        // Blanks the title until bindService sets it to the service name.
        setActionBarTitleMethod("");
        // Draws the remark image above any siblings that overlap it in the same parent.
        imgSlowDiseaseRemark.bringToFront();
        extras = getIntent().getExtras();
        if (extras != null) {
            String from = extras.getString("from");
            // Any other value, including a missing "from", takes the slow disease branch.
            if(TextUtils.equals("familyDoctor",from)){
                hotServiceData = (FamilyDoctorData.DataData.HotServiceListData) extras.getSerializable("hotServiceListData");
                amount = hotServiceData.getServicePrice();
            }else {
                secServiceData = (SlowDieaseListData.DataData.SecServiceListData) extras.getSerializable("SecServiceListData");
                amount = secServiceData.getServicePrice();
            }
        }
        if (secServiceData != null) {
            bindService(secServiceData);
        }
        if (hotServiceData != null) {
            bindService(hotServiceData);
        }
    }

    /**
     * The raw Action1 receives an Object and casts it to SlowDieaseOrderIdData, so a response of
     * another type throws ClassCastException.
     */
    private static class OrderResultAction implements Action1 {
        final SlowDiseaseServiceFillInfoActivity activity;

        OrderResultAction(SlowDiseaseServiceFillInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Object response) {
            SlowDieaseOrderIdData data = (SlowDieaseOrderIdData) response;
            data.toString();
            if (TextUtils.equals("0000", data.getCode())) {
                Intent intent = new Intent(this.activity, IHOrderPaymentActivity.class);
                // Prefixing "" turns the order id into a string extra, whatever its declared type.
                intent.putExtra("orderId", "" + data.getData().getOrderId());
                intent.putExtra("amount", this.activity.amount);
                intent.putExtra("orderType", "2");
                intent.putExtra("fromwhere", "0");
                this.activity.startActivity(intent);
            } else {
                this.activity.showToast("" + data.getMessage());
            }

        }
    }

    /**
     * Error handling is left to ErrorAction's call, which receives this activity as its
     * BaseActivity.
     */
    private static class OrderErrorAction extends ErrorAction {
        final SlowDiseaseServiceFillInfoActivity activity;

        OrderErrorAction(SlowDiseaseServiceFillInfoActivity activity, BaseActivity baseActivity) {
            super(baseActivity);
            this.activity = activity;
        }

        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
            throwable.toString();
        }
    }
}

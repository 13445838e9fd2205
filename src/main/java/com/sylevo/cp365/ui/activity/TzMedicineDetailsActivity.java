/*
 * Shows the details of one medicine. onCreate inflates the layout, reads the medicine id from the
 * launching intent and requests details through mAppClient. The success callback copies each field
 * of the returned data into its TextView, and failures go to an ErrorAction. The back button
 * closes the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MedicineDetailsData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

public class TzMedicineDetailsActivity extends BaseActivity {

    /**
     * The matching view binder fills these fields from the listed ids. They are null before
     * binding and after unbind.
     */
    @Bind(R.id.medicinedetails_nametv)
    TextView medicinedetailsNameTv;
    @Bind(R.id.medicinedetails_prescriptiontypetv)
    TextView medicinedetailsPrescriptiontypeTv;

    @Bind(R.id.medicinedetails_classinfo_tv)
    TextView medicinedetailsClassinfoTv;
    @Bind(R.id.medicinedetails_specifications_tv)
    TextView medicinedetailsSpecificationsTv;
    @Bind(R.id.medicinedetails_usageanddosage_tv)
    TextView medicinedetailsUsageanddosageTv;
    @Bind(R.id.medicinedetails_tcac_tv)
    TextView medicinedetailsTcacTv;
    @Bind(R.id.medicinedetails_interactions_tv)
    TextView medicinedetailsInteractionsTv;
    @Bind(R.id.medicinedetails_indication_tv)
    TextView medicinedetailsIndicationTv;
    @Bind(R.id.medicinedetails_ingredients_tv)
    TextView medicinedetailsIngredientsTv;
    @Bind(R.id.medicinedetails_notes_tv)
    TextView medicinedetailsNotesTv;
    @Bind(R.id.medicine_details_price_tv)
    TextView medicineDetailsPriceTv;
    @Bind(R.id.medicine_details_back_btn)
    Button medicineDetailsBackBtn;

    /**
     * Read from the intent extra "medicineId". It is null when the launcher did not supply it, and
     * it is passed to the request unchanged.
     */
    private String medicineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_details_layout);
        medicineId = getIntent().getStringExtra("medicineId");
        // The callback receives an untyped Object and casts it to MedicineDetailsData. If the
        // observable emits any other type, the cast throws ClassCastException.
        bindObservable(mAppClient.getMedicineDetails(medicineId),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        MedicineDetailsData medicineDetailsData = (MedicineDetailsData) o;
                        // Views are filled only when the code is exactly the string "0000". For
                        // any other code nothing is shown and no error is raised, so the layout's
                        // default text remains.
                        if (medicineDetailsData.getCode().equals("0000")) {
                            MedicineDetailsData.DataBean dataBean = medicineDetailsData.getData();

                            medicinedetailsNameTv.setText(dataBean.getName());//封装药品信息
                            medicinedetailsPrescriptiontypeTv.setText(dataBean.getPrescriptionType());
                            medicinedetailsClassinfoTv.setText(dataBean.getClassInfo());
                            medicinedetailsSpecificationsTv.setText(dataBean.getSpecifications());
                            medicinedetailsUsageanddosageTv.setText(dataBean.getUsageAndDosage());
                            medicinedetailsTcacTv.setText(dataBean.getTcac());
                            medicinedetailsInteractionsTv.setText(dataBean.getInteractions());
                            medicinedetailsIndicationTv.setText(dataBean.getIndication());
                            medicinedetailsNotesTv.setText(dataBean.getNotes());
                            medicinedetailsIngredientsTv.setText(dataBean.getIngredients());//成分，原料
                            // The price is concatenated after the ￥ sign, so a price of 12.5
                            // displays as "￥12.5".
                            medicineDetailsPriceTv.setText("￥" + dataBean.getPrice());
                        }
                    }
                }, new ErrorAction(this));
        // The title is set right after the request is started, without waiting for it to complete.
        setActionBarTitleMethod("开药");
    }

    /**
     * Closes this screen. The view binder calls it through its debounced listener.
     */
    @OnClick(R.id.medicine_details_back_btn)
    public void onClick() {
        finish();
    }

}

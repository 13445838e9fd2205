/*
 * Fetches a medicine order's prescription each time the screen resumes, then rebuilds the medicine
 * rows, the total and the buy button from the reply. The two ids read in onCreate feed both the
 * request and the buy button's intent; Android runs onCreate before the first onResume. Returning
 * from the buy screen sends a new request, so the button reflects whatever status the server
 * reports then.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MedicineOrderInfoData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import rx.functions.Action1;

/**
 * An electronic prescription of a medicine order (orderId, prescriptionId): the prescribed
 * medicines and their price. While the prescription is still to be bought (state "00") its button
 * leads on to TzMedicineWriteInfoActivity with the same two ids.
 */
public class TzElectronicRecipeActivity extends BaseActivity {

    /**
     * Replaced in onCreate by the intent's extras; the click listener reads these fields when the
     * button is clicked.
     */
    String orderId = "";
    String prescriptionId = "";
    LinearLayout medicineLl;
    TextView totalPriceTv;
    View buyBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_recipe);
        setActionBarTitleMethod("电子处方");
        orderId = getIntent().getStringExtra("orderId");
        prescriptionId = getIntent().getStringExtra("prescriptionId");
        medicineLl = (LinearLayout) findViewById(R.id.recipe_medicine_ll);
        totalPriceTv = (TextView) findViewById(R.id.recipe_totalprice_tv);
        buyBtn = findViewById(R.id.recipe_buy_btn);
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TzElectronicRecipeActivity.this, TzMedicineWriteInfoActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("prescriptionId", prescriptionId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests again on every resume. bindObservable delivers on the main thread, so call may
        // touch views.
        bindObservable(mAppClient.getMedicineOrderDetail(orderId, prescriptionId), new Action1<MedicineOrderInfoData>() {
            @Override
            public void call(MedicineOrderInfoData data) {
                // Any code other than "0000" leaves the rows and the button as they were and shows
                // no message.
                if (!"0000".equals(data.getCode())) {
                    return;
                }
                // Cleared first so that a later resume replaces the rows instead of appending a
                // second copy of each.
                medicineLl.removeAllViews();
                for (MedicineOrderInfoData.DataBean.MedicineListBean medicine : data.getData().getMedicineList()) {
                    // Inflated against medicineLl without being attached, so the row gets the
                    // list's layout params and is added exactly once below.
                    View row = LayoutInflater.from(TzElectronicRecipeActivity.this).inflate(R.layout.item_medicineinfo, medicineLl, false);
                    // Example row: goods "A" with specifications "10mg", num 2 and one-price "15"
                    // reads "A 10mg", "X2" and "￥15".
                    GlideUtil.loadImage(TzElectronicRecipeActivity.this, medicine.getMedPicUrl(), (ImageView) row.findViewById(R.id.item_medicine_img),
                            R.drawable.icon_intell_doctor_default);
                    ((TextView) row.findViewById(R.id.item_medicine_name_tv)).setText(medicine.getGoodsName() + " " + medicine.getSpecifications());
                    ((TextView) row.findViewById(R.id.item_medicine_num_tv)).setText("X" + medicine.getNum());
                    ((TextView) row.findViewById(R.id.item_medicine_price_tv)).setText("￥" + medicine.getOnePrice());
                    medicineLl.addView(row);
                }
                totalPriceTv.setText("药品总价：￥" + data.getData().getTotalFee());
                // Shown only for status "00"; any other status, or none, sets GONE, so the button
                // takes no space.
                buyBtn.setVisibility("00".equals(data.getData().getStatus()) ? View.VISIBLE : View.GONE);
            }
        }, new ErrorAction(this));
    }
}

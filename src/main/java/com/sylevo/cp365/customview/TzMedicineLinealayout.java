/*
 * A LinearLayout that lists prescription medicines. The constructor inflates a layout into itself
 * and finds the inner container. setMedicineListInfo stores a list and rebuilds the container with
 * one inflated row per item, showing name, unit price and quantity.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PrescriptionInfoData;

import java.util.ArrayList;
import java.util.List;

public class TzMedicineLinealayout extends LinearLayout {

    LinearLayout ll_mylinear;
    /**
     * Holds the caller's list reference, not a copy; later changes to that list appear only after
     * another setMedicineListInfo call.
     */
    List<PrescriptionInfoData.DataBean.MedicineListBean> medicineList = new ArrayList<>();

    public TzMedicineLinealayout(Context context) {
        this(context, null);
    }

    public TzMedicineLinealayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TzMedicineLinealayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 加载药品列表布局
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.linearylayout_medicine, this);
        // Rows go into this inner container, not into the custom view directly.
        ll_mylinear = (LinearLayout) findViewById(R.id.medicine_linealayout);

    }

    private void addViews() {
        // Cleared first so that repeated calls replace rows instead of appending them; an empty
        // list leaves the container empty.
        ll_mylinear.removeAllViews();
        if (medicineList.size() > 0) {
            for (int i = 0; i < medicineList.size(); i++) {
                View view = View.inflate(getContext(), R.layout.item_medicineinfo, null);
                view.findViewById(R.id.item_medicine_img);
                TextView name = (TextView) view.findViewById(R.id.item_medicine_name_tv);
                TextView price = (TextView) view.findViewById(R.id.item_medicine_price_tv);
                TextView num = (TextView) view.findViewById(R.id.item_medicine_num_tv);
                name.setText(medicineList.get(i).getName());
                // The price gets a yen sign prefix and the quantity an X prefix, so 12.5 and 2
                // become "￥12.5" and "X2".
                price.setText("￥" + medicineList.get(i).getOnePrice());
                num.setText("X" + medicineList.get(i).getNum());

                ll_mylinear.addView(view);
            }

        }
    }

    /**
     * A null list throws in addViews at size().
     */
    public void setMedicineListInfo(List<PrescriptionInfoData.DataBean.MedicineListBean> medicineList) {
        this.medicineList = medicineList;
        addViews();
    }
}

/*
 * Shows a single-choice list of sub-departments as checkable rows. setDeparList stores the list,
 * the Handler and the preselected code, then rebuilds the rows. A tap checks only the tapped row
 * and sends its name and code to the Handler. The entities' isCheck flags are set only while
 * rebuilding, not on taps.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SecondDepartData;

import java.util.ArrayList;
import java.util.List;

public class IHMySecondTechOffTwoLinearLayout extends LinearLayout {
    Handler myHandler;
    /**
     * Replaced as a whole by setDeparList; rows match it by index.
     */
    public List<SecondDepartData.DataEntity> deparList = new ArrayList<SecondDepartData.DataEntity>();
    LinearLayout ll_mylinear;
    String checkedSubDepartmentId="";

    public IHMySecondTechOffTwoLinearLayout(Context context) {
        this(context, null);
    }

    public IHMySecondTechOffTwoLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IHMySecondTechOffTwoLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.linearylayout_techoff, this);
        ll_mylinear = (LinearLayout) findViewById(R.id.techoff_ll_base);
    }


    private void addViews() {
        ll_mylinear.removeAllViews();
        if (deparList.size() > 0) {
            for (int i = 0; i < deparList.size(); i++) {
                View myView = View.inflate(getContext(),
                        R.layout.choosetechofftwo_itemt_mylinearlayout, null);
                final CheckedTextView subdepar_tv = (CheckedTextView) myView
                        .findViewById(R.id.choosetechoff_mylinear_tv_name);
                subdepar_tv.setText(deparList.get(i).getSubDepartName());
                subdepar_tv.setTag(deparList.get(i).getSubDepartCode());
                // A row starts checked only when its code equals a non-empty preselected id; with
                // an empty id every row starts unchecked.
                if(!TextUtils.isEmpty(checkedSubDepartmentId)&&checkedSubDepartmentId.equals(deparList.get(i).getSubDepartCode())){
                    deparList.get(i).isCheck=true;
                    subdepar_tv.setChecked(true);
                }else{
                    deparList.get(i).isCheck=false;
                    subdepar_tv.setChecked(false);
                }
                myView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = new Message();
                        msg.what = 0;
                        // Name and code are joined by a comma, e.g. name Cardiology with code A01
                        // gives "Cardiology,A01"; msg.what is always 0.
                        msg.obj = subdepar_tv.getText().toString() + "," + subdepar_tv.getTag();
                        // Each row's root must be a LinearLayout whose first child is the
                        // CheckedTextView, because this loop casts by that shape to clear every
                        // row.
                        for (int i = 0; i < deparList.size(); i++) {
                            LinearLayout test = (LinearLayout) ll_mylinear.getChildAt(i);
                            ((CheckedTextView) test.getChildAt(0)).setChecked(false);
                        }
                        subdepar_tv.setChecked(true);
                        // The Handler comes from the same setDeparList call that built these rows.
                        myHandler.sendMessage(msg);

                    }
                });
                ll_mylinear.addView(myView);
            }
        }
    }



    public void setDeparList(List<SecondDepartData.DataEntity> deparList, Handler myHandler, String checkedSubDepartmentId) {
        this.deparList = deparList;
        this.myHandler = myHandler;
        this.checkedSubDepartmentId =checkedSubDepartmentId;
        addViews();
    }

}

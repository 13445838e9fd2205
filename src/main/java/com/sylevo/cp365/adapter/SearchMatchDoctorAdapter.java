/*
 * Shows search-matched providers in a RecyclerView. Each row gets its name, distance, experience,
 * favourite and appointment markers, and a summary line that depends on the role id.
 * onBindViewHolder resets the visibility of the distance and second-line views and then lets the
 * role branch hide them again, because holders are recycled. When the adapter is built with type
 * "1", rows with role "002" show a check box that keeps at most one entry checked across the list,
 * and each change posts the whole list on EventBus.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;
import com.sylevo.cp365.events.SendStatusEvent;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchMatchDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    ArrayList<SearchMatchDoctorData.RetListEntity> doctors;//recycler view array list
    /**
     * The "0" default is always replaced by the constructor's type argument.
     */
    private String checkMode = "0";
    int flag = 0;

    private Context context;

    public SearchMatchDoctorAdapter(Context cox, String type, int msgType, ArrayList<SearchMatchDoctorData.RetListEntity> dataList) {
        context = cox;
        checkMode = type;
        doctors = dataList;
        flag = msgType;
    }
    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MacthDoctorViewHolder macthDoctorViewHolder = (MacthDoctorViewHolder)holder;
        final SearchMatchDoctorData.RetListEntity retListEntity = doctors.get(position);

        //set label to pass values
        macthDoctorViewHolder.itemView.setTag(position);

        macthDoctorViewHolder.nameTv.setText("" + retListEntity.getNurserName());
        // A negative distance shows an offline label. Values of 1000 or more become kilometres
        // with one decimal place, truncated rather than rounded: 2350 gives 2 and (2350/100)%10 =
        // 3, so "2.3km"; 2399 also gives "2.3km"; 2050 gives a tenths digit of 0, so "2km". Values
        // below 1000 show in metres, for example "999m".
        if(retListEntity.getDistance()<0){
            macthDoctorViewHolder.distanceTv.setText("不在线");
        }else{
            int distanceway=retListEntity.getDistance();
            if (distanceway>=1000){
            int kmleft=distanceway/1000;
            int kmright=(distanceway/100)%10;
            String kmRightString="";
            if(kmright==0)
            {
                kmRightString="km";
            }
            else
            {
                kmRightString="."+kmright+"km";
            }

            macthDoctorViewHolder.distanceTv.setText(kmleft+kmRightString);
        }
        else
            {
            macthDoctorViewHolder.distanceTv.setText(distanceway+"m");
        }
        }

        // An empty skill text leaves the line blank instead of showing the label alone.
        macthDoctorViewHolder.greedTv_Two.setText(TextUtils.isEmpty(retListEntity.getSkilledSymptom()) ? "" : "擅长: " + retListEntity.getSkilledSymptom());
        macthDoctorViewHolder.loveTv.setText(retListEntity.getAngelValue());

        GlideUtil.loadImage(macthDoctorViewHolder.itemView.getContext(), retListEntity.getUserhead_img() , macthDoctorViewHolder.headImg,R.drawable.icon_intell_doctor_default,-1);

        macthDoctorViewHolder.distanceTv.setVisibility(View.VISIBLE);
        macthDoctorViewHolder.greedTv_Two.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(retListEntity.getExperience())) {
            macthDoctorViewHolder.typeTv.setText(retListEntity.getExperience() + "年经验");
        } else {
            macthDoctorViewHolder.typeTv.setText("");
        }

        // Each marker is shown only when its flag equals "1". Both branches set visibility, so a
        // recycled row never keeps the icon of an earlier row.
        if (!TextUtils.isEmpty(retListEntity.getGzFlag()) && retListEntity.getGzFlag().equals("1")) {
            macthDoctorViewHolder.iv_attentioned.setVisibility(View.VISIBLE);
        } else {
            macthDoctorViewHolder.iv_attentioned.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(retListEntity.getYyFlag()) && retListEntity.getYyFlag().equals("1")) {
            macthDoctorViewHolder.iv_appointed.setVisibility(View.VISIBLE);
        } else {
            macthDoctorViewHolder.iv_appointed.setVisibility(View.GONE);
        }

        // Roles "001" and "002" show hospital and department. Role "003" shows its skill text and
        // hides the distance and second line. Roles "004" to "006" show sex and age with native
        // place. Any other role shows only the department.
        if (retListEntity.getRoleId().equals("001")||retListEntity.getRoleId().equals("002")) {
            macthDoctorViewHolder.greedTv.setText(retListEntity.getHospital() + "  |  " + retListEntity.getDepartment());
        } else if (retListEntity.getRoleId().equals("003")) {
            macthDoctorViewHolder.greedTv.setText(retListEntity.getSkilledSymptom());
            macthDoctorViewHolder.distanceTv.setVisibility(View.GONE);
            macthDoctorViewHolder.greedTv_Two.setVisibility(View.GONE);
        }
        else if (retListEntity.getRoleId().equals("004") || retListEntity.getRoleId().equals("005") ||retListEntity.getRoleId().equals("006")) {
            // Sex "0" gives the first label; any other value, including empty, gives the second.
            // Age is appended unless it is empty or "-1": sex "0" and age "35" give the first
            // label followed by "  35岁".
            StringBuilder gnderAge = new StringBuilder();
            if (!TextUtils.isEmpty(retListEntity.getSex()) && retListEntity.getSex().equals("0")) {
                gnderAge.append("男");
            } else {
                gnderAge.append("女");
            }
            if (!TextUtils.isEmpty(retListEntity.getAge())&&!retListEntity.getAge().equals("-1")) {
                gnderAge.append("  " + retListEntity.getAge() + "岁");
            }
            StringBuilder builder2 = new StringBuilder();
            if (!TextUtils.isEmpty(retListEntity.getNativeplace())) {
                builder2.append(retListEntity.getNativeplace());
            }
            macthDoctorViewHolder.greedTv_Two.setText(""+builder2.toString());

            macthDoctorViewHolder.greedTv.setText(gnderAge);
        } else {
            macthDoctorViewHolder.greedTv.setText(retListEntity.getDepartment());

        }

        // Only role "002" rows in check mode show the check box; every other row hides it, so a
        // recycled holder does not keep one.
        if(retListEntity.getRoleId().equals("002")){
            if(checkMode.equals("1")){
                macthDoctorViewHolder.checkedTextView.setVisibility(View.VISIBLE);
                macthDoctorViewHolder.checkedTextView.setChecked(retListEntity.isCheck);
                macthDoctorViewHolder.checkedTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every other entry is cleared before the tapped entry is toggled, so at
                        // most one entry stays checked, and tapping the checked entry again leaves
                        // none checked. The position is the one captured when the row was bound.
                        for(int i=0;i<doctors.size();i++){
                            if(i!=position){
                                doctors.get(i).isCheck=false;
                            }
                        }
                        if(retListEntity.isCheck){
                            retListEntity.isCheck = false;
                        }else{
                            retListEntity.isCheck = true;
                        }
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new SendStatusEvent(doctors));
                    }
                });
            }else {
                macthDoctorViewHolder.checkedTextView.setVisibility(View.GONE);

            }
        }else{
            macthDoctorViewHolder.checkedTextView.setVisibility(View.GONE);
        }

        macthDoctorViewHolder.bottomClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No adapter-level click listener is attached to the inflated row here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_search_match_new_layout, parent, false);
        return new MacthDoctorViewHolder(view);
    }

    /**
     * ViewHolder - use butter knife to set viewholder
     */
    public class MacthDoctorViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.doctor_details_img_head)
        ImageView headImg;
        @Bind(R.id.doctor_details_tv_name)
        TextView nameTv;
        @Bind(R.id.doctor_details_tv_type)
        TextView typeTv;
        @Bind(R.id.doctor_details_tv_greed)
        TextView greedTv;
        @Bind(R.id.doctor_details_tv_headzan)
        TextView loveTv;
        @Bind(R.id.doctor_details_tv_local)
        TextView nativeplaceTv;
        @Bind(R.id.doctor_details_tv_distance)
        TextView distanceTv;
        @Bind(R.id.doctor_tv_greed_two)
        TextView greedTv_Two;
        @Bind(R.id.doctor_details_checktv)
        CheckedTextView checkedTextView;
        @Bind(R.id.click_ll)
        LinearLayout bottomClick;
        @Bind(R.id.search_item_attentioned_iv)
        ImageView iv_attentioned;
        @Bind(R.id.search_item_appointed_iv)
        ImageView iv_appointed;


        public MacthDoctorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}

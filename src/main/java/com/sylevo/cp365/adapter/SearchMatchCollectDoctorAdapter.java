/*
 * Lists a user's collected doctors in a RecyclerView. Each row is filled from a
 * SearchCollectionDoctorData.DataEntity, and the role code decides which praise and skill views
 * are shown. When the adapter is built with type "1", every row shows a check box, and tapping the
 * row's bottom area toggles that entry's isCheck flag; after each toggle the whole list is posted
 * on EventBus and redrawn. Whole-row clicks go to the adapter's own onClick, which passes the
 * position stored as the row's tag to the registered RecyclerItemClickCallBack.
 */
package com.sylevo.cp365.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SearchCollectionDoctorData;
import com.sylevo.cp365.callback.RecyclerItemClickCallBack;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.events.SendStatusEvent;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchMatchCollectDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private RecyclerItemClickCallBack itemClickCallBack;//call back

    private ArrayList<SearchCollectionDoctorData.DataEntity> doctors;//recycler view array list
    /**
     * Only "1" enables the check boxes. It must be non-null, because onBindViewHolder calls equals
     * on it.
     */
    private String checkMode;

    /**
     * type becomes the check mode ("1" shows the check boxes). The list is held by reference.
     */
    public SearchMatchCollectDoctorAdapter(String type, ArrayList<SearchCollectionDoctorData.DataEntity> dataList) {
        checkMode = type;
        doctors = dataList;
    }

    public void setItemClickCallBack(RecyclerItemClickCallBack callBack) {
        itemClickCallBack = callBack;
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MacthDoctorViewHolder macthDoctorViewHolder = (MacthDoctorViewHolder)holder;
        final SearchCollectionDoctorData.DataEntity dataEntity = doctors.get(position);

        //set label to pass values
        macthDoctorViewHolder.itemView.setTag(position);

       // Distance and price are hidden for every role. Role "001" shows the second-line praise and
       // skill views; every other role shows the first praise view instead.
       if (dataEntity.getRoleCode().equals("001")){
           macthDoctorViewHolder.distanceTv.setVisibility(View.GONE);
           macthDoctorViewHolder.priceTv.setVisibility(View.GONE);
           macthDoctorViewHolder.loveTv.setVisibility(View.GONE);
           macthDoctorViewHolder.distanceTv_Two.setVisibility(View.GONE);
           macthDoctorViewHolder.loveTv_Two.setVisibility(View.VISIBLE);
           macthDoctorViewHolder.greedTv_Two.setVisibility(View.VISIBLE);
       } else {
           macthDoctorViewHolder.distanceTv.setVisibility(View.GONE);
           macthDoctorViewHolder.priceTv.setVisibility(View.GONE);
           macthDoctorViewHolder.loveTv.setVisibility(View.VISIBLE);
           macthDoctorViewHolder.distanceTv_Two.setVisibility(View.GONE);
           macthDoctorViewHolder.loveTv_Two.setVisibility(View.GONE);
           macthDoctorViewHolder.greedTv_Two.setVisibility(View.GONE);
       }

        if (dataEntity.getRoleCode().equals("002")) {
            macthDoctorViewHolder.greedTv.setText(dataEntity.getHospitalName());
            macthDoctorViewHolder.priceTv.setText("上门费" + dataEntity.getPrice() + "元");
        }else if (dataEntity.getRoleCode().equals("003")) {
            macthDoctorViewHolder.greedTv.setText(dataEntity.getSkilledSymptom());
            macthDoctorViewHolder.priceTv.setText(dataEntity.getPrice() + "元");
        } else {
            macthDoctorViewHolder.greedTv.setText(dataEntity.getDepartmentsName());
            macthDoctorViewHolder.priceTv.setText(dataEntity.getPrice() + "元");
        }

        // These settings run for every role and give the row's final text. Prefixing with "" turns
        // a null value into the text "null" instead of failing.
        macthDoctorViewHolder.nameTv.setText("" + dataEntity.getUserRealName());
        macthDoctorViewHolder.typeTv.setText(dataEntity.getTitle());
        macthDoctorViewHolder.greedTv.setText("" + dataEntity.getFirstDepartName());
        macthDoctorViewHolder.loveTv.setText("" + dataEntity.getPraiseSize());
        macthDoctorViewHolder.priceTv.setText(dataEntity.getPrice() + "元");
        macthDoctorViewHolder.distanceTv.setVisibility(View.GONE);
        macthDoctorViewHolder.greedTv_Two.setText("擅长: " + dataEntity.getSkilledSymptom());
        macthDoctorViewHolder.loveTv_Two.setText("" + dataEntity.getPraiseSize());
        // The checked state is read from the entity on each bind because holders are recycled; the
        // check box alone would keep the state of the row it last showed.
        if(this.checkMode.equals("1")){
            macthDoctorViewHolder.checkedTextView.setChecked(dataEntity.isCheck);
            macthDoctorViewHolder.checkedTextView.setVisibility(View.VISIBLE);
            macthDoctorViewHolder.bottomClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each entry is toggled on its own, so several doctors can be checked at once.
                    // The full list is posted so subscribers see every flag, and
                    // notifyDataSetChanged redraws the check marks.
                    if(dataEntity.isCheck){
                        dataEntity.isCheck = false;
                    }else{
                        dataEntity.isCheck = true;
                    }
                    EventBus.getDefault().post(new SendStatusEvent(doctors));
                    notifyDataSetChanged();
                }
            });
        }else {
            // Listeners are cleared here, so taps on these views do not toggle anything when check
            // mode is off.
            macthDoctorViewHolder.checkedTextView.setVisibility(View.GONE);
            macthDoctorViewHolder.greedTv.setOnClickListener(null);
            macthDoctorViewHolder.bottomClick.setOnClickListener(null);
            macthDoctorViewHolder.bottomClick.setOnClickListener(null);
        }

        // icon_intell_doctor_default is passed to GlideUtil together with the head image URL.
        GlideUtil.loadImage(macthDoctorViewHolder.itemView.getContext(), dataEntity.getOverallHeadImg() , macthDoctorViewHolder.headImg,R.drawable.icon_intell_doctor_default,-1);
    }

    /**
     * The tag is the adapter position set during the last bind; if no callback has been set, the
     * click is ignored.
     */
    @Override
    public void onClick(View v) {
        if(itemClickCallBack!=null)
            itemClickCallBack.onItemClick(v.getTag());//pass object
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_search_match_layout, parent, false);
        // The adapter is the click listener for every row, so setItemClickCallBack can be called
        // before or after the rows exist.
        view.setOnClickListener(this);
        return new MacthDoctorViewHolder(view);
    }

    /**
     * ViewHolder - use butter knife to set viewholder
     */
    public class MacthDoctorViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.doctor_details_img_head)
        CiciCircleImageView headImg;
        @Bind(R.id.doctor_details_tv_name)
        TextView nameTv;
        @Bind(R.id.doctor_details_tv_type)
        TextView typeTv;
        @Bind(R.id.doctor_details_tv_greed)
        TextView greedTv;
        @Bind(R.id.doctor_details_tv_headzan)
        TextView loveTv;
        @Bind(R.id.doctor_tv_headzan_two)
        TextView loveTv_Two;
        @Bind(R.id.doctor_details_tv_price)
        TextView priceTv;
        @Bind(R.id.doctor_details_tv_distance)
        TextView distanceTv;
        @Bind(R.id.doctor_tv_greed_two)
        TextView greedTv_Two;
        @Bind(R.id.doctor_tv_distance_two)
        TextView distanceTv_Two;

        @Bind(R.id.doctor_details_checktv)
        CheckedTextView checkedTextView;
        @Bind(R.id.click_ll)
        LinearLayout bottomClick;

        public MacthDoctorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}

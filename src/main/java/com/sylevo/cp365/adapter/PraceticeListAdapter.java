/*
 * Shows a list of practice orders as rows that display the doctor's details, the doctor's photo
 * and a status label chosen from the order's two-digit status code. onCreateViewHolder inflates
 * item_pracetice_list, and the holder's constructor binds its views through ButterKnife.
 * onBindViewHolder then fills those views from the order at that position. Tapping a row first
 * refreshes RongIM's cached user info for the doctor and then opens a private chat with the
 * doctor. The list is kept by reference, so changes the caller makes to it appear after the
 * adapter is notified.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PracticeOrderData;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class PraceticeListAdapter extends RecyclerView.Adapter {

    /**
     * The empty list is replaced by the constructor's argument, so getItemCount and
     * onBindViewHolder use the caller's list.
     */
    private ArrayList<PracticeOrderData.DataBean.PracticeOrderList> items = new ArrayList<>();

    Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public PraceticeListAdapter(Context context, ArrayList<PracticeOrderData.DataBean.PracticeOrderList> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PraceticeViewHolder viewHolder = (PraceticeViewHolder) holder;
        final PracticeOrderData.DataBean.PracticeOrderList item = items.get(position);
        viewHolder.practiceDoctorName.setText(item.getDocName());
        viewHolder.practiceDoctorHospital.setText(item.getDocHospital());
        viewHolder.practiceDoctorKeshi.setText(item.getSubDepartment());
        viewHolder.practiceDoctorLevel.setText(item.getDocProfession());
        // The tag is set to the URL just before the check below, so the tag comparison matches
        // whenever the URL is non-empty; the image choice therefore depends on the URL check
        // alone, and a URL that StringUtil treats as empty shows the default head drawable.
        viewHolder.practiceDoctorPic.setTag(item.getDocPic());

        if (!StringUtil.isEmpty(item.getDocPic()) && viewHolder.practiceDoctorPic.getTag().equals(item.getDocPic())) {
          GlideUtil.loadTransformedImage(context, item.getDocPic(), viewHolder.practiceDoctorPic, -1, -1, new BitmapTransformation[0]);
        } else {
            viewHolder.practiceDoctorPic.setImageResource(R.drawable.icon_doctor_head_default);
        }

        // Codes 00 through 60, in steps of ten, map to the seven labels; any other code leaves
        // whatever text the recycled TextView already held.
        if (item.getOrderStatus().equals("00")) {
            viewHolder.practiceOrderStatus.setText("待付款");
        } else if (item.getOrderStatus().equals("10")) {
            viewHolder.practiceOrderStatus.setText("等待就医");
        } else if (item.getOrderStatus().equals("20")) {
            viewHolder.practiceOrderStatus.setText("已接诊");
        } else if (item.getOrderStatus().equals("30")) {
            viewHolder.practiceOrderStatus.setText("诊疗中");
        } else if (item.getOrderStatus().equals("40")) {
            viewHolder.practiceOrderStatus.setText("已完成");
        } else if (item.getOrderStatus().equals("50")) {
            viewHolder.practiceOrderStatus.setText("已过期");
        } else if (item.getOrderStatus().equals("60")) {
            viewHolder.practiceOrderStatus.setText("已转诊");
        }

        // A new listener is set on every bind, and it captures this position's item, so a recycled
        // row always opens the chat for the order it currently shows.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cache is refreshed with the doctor's id, name and photo URI before the chat
                // opens, so the chat can show them; a null photo URL gives a null URI. The order
                // id is passed as the chat title.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                io.rong.imlib.model.UserInfo userInfo =  new io.rong.imlib.model.UserInfo(item.getDocId(), item.getDocName(), item.getDocPic() == null ? null : Uri.parse(item.getDocPic()));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
                RongIM.getInstance().startPrivateChat(context, item.getDocId(),item.getOrderId());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pracetice_list, parent, false);
        return new PraceticeViewHolder(view);
    }

    public class PraceticeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.practice_doctor_pic)
        CiciCircleImageView practiceDoctorPic;
        @Bind(R.id.practice_doctor_name)
        TextView practiceDoctorName;
        @Bind(R.id.practice_doctor_hospital)
        TextView practiceDoctorHospital;
        @Bind(R.id.practice_doctor_keshi)
        TextView practiceDoctorKeshi;
        @Bind(R.id.practice_doctor_level)
        TextView practiceDoctorLevel;
        @Bind(R.id.pracetice_order_status)
        TextView practiceOrderStatus;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        public PraceticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Builds a vertical list in which each row shows a service type's name and, below it, a horizontal
 * RecyclerView of doctor cards for that type. Each time a row is bound, the outer onBindViewHolder
 * creates a fresh DoctorDeatilRecyclerAdapter from that item's doctor list, and hides the nested
 * list when the doctor list is null or empty. The nested adapter reads the outer context and width
 * fields. It uses width to size each card and context to inflate views, load avatars, read colors
 * and start DoctorDetailActivity when a card is tapped. Taps on a whole row go to the
 * MyClickListener passed to the constructor.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.constant.Constant;
import com.sylevo.cp365.ui.activity.DoctorDetailActivity;
import com.sylevo.cp365.util.GlideUtil;

import java.util.List;

public class ServiceTypeRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Read by the nested adapter and its holders, which inflate views, load images, read colors
     * and start activities through it.
     */
    Context context;
    /**
     * Total width in pixels used to size nested cards; a value of 0 leaves each card's layout
     * width as inflated.
     */
    private int width;

    /**
     * The list is stored by reference, not copied, and must be non-null because getItemCount reads
     * its size directly.
     */
    public ServiceTypeRecyclerAdapter(Context context, int width, List<VisitDoorIndexData.ServiceItem> serviceItems, MyClickListener clickListener) {
        this.context = context;
        this.serviceItems = serviceItems;
        this.clickListener = clickListener;
        this.width = width;
    }

    @Override
    public int getItemCount() {
        return serviceItems.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myholder = (ViewHolder) holder;

        final VisitDoorIndexData.ServiceItem si = serviceItems.get(position);
        // Reset to visible first because a recycled holder may have been hidden by an earlier bind
        // whose item had no doctors.
        myholder.recyclerView.setVisibility(View.VISIBLE);
        String type = si.getName();
        myholder.nameView.setText(type);
        if (si.getList() != null && si.getList().size() > 0) {
            // A new nested adapter is built on every bind, and its click listener captures this
            // row's item si, so a tapped card's position indexes the same list the cards were
            // drawn from.
            DoctorDeatilRecyclerAdapter doctorDeatilRecyclerAdapter = new DoctorDeatilRecyclerAdapter(si.getList(), new MyClickListener() {
                @Override
                public void onItemClick(int postion) {
                    VisitDoorIndexData.DoctorInfo doctorInfo = si.getList().get(postion);
                    // Opens the detail screen with the doctor's id and nurse name as extras under
                    // the Constant keys.
                    Intent intent = new Intent(context, DoctorDetailActivity.class);
                    intent.putExtra(Constant.SPUtils_DoctorId, doctorInfo.getDoctorId());
                    intent.putExtra(Constant.SPUtils_Name, doctorInfo.getNurserName());
                    context.startActivity(intent);
                }
            }, si.getCode());
            LinearLayoutManager manager1 = new LinearLayoutManager(context);
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            myholder.recyclerView.setHasFixedSize(true);// 避免重新计算大小
            myholder.recyclerView.setLayoutManager(manager1);
            myholder.recyclerView.setAdapter(doctorDeatilRecyclerAdapter);
            // Recycled holders keep their scroll listeners, so clearing before adding stops one
            // RecyclerView from collecting an extra listener on each bind.
            myholder.recyclerView.clearOnScrollListeners();
            myholder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (recyclerView.canScrollHorizontally(newState)) {// false表示滚动到了最底部，true表示还可以继续滑动
                        System.out.println("hahaha");
                    }
                }
            });
        } else {
            myholder.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets layout params that suit
        // the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_visitdoor_service_type, parent, false);
        return new ViewHolder(view, clickListener);
    }

    /**
     * Row holder; a tap anywhere on the row reports its adapter position to the outer click
     * listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyClickListener clickListener;

        public ViewHolder(View v, MyClickListener clickListener) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.service_type_tv_type_name);
            recyclerView = (RecyclerView) v.findViewById(R.id.service_type_rv_selectdoctor);
            this.clickListener = clickListener;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(getPosition());
            }

        }

        private TextView nameView;   // 类型名字
        private RecyclerView recyclerView; // 加载类型
    }

    /**
     * Row-tap callback handed to every ViewHolder; when it is null, row taps do nothing.
     */
    private MyClickListener clickListener;
    private List<VisitDoorIndexData.ServiceItem> serviceItems;


    /**
     * Adapter for one row's horizontal doctor cards; as an inner class it reads the outer context
     * and width.
     */
    class DoctorDeatilRecyclerAdapter extends RecyclerView.Adapter {
        private MyClickListener clickListener;
        private List<VisitDoorIndexData.DoctorInfo> doctors;
        private String serviceCode;

        public DoctorDeatilRecyclerAdapter(List<VisitDoorIndexData.DoctorInfo> list, MyClickListener clickListener, String serviceCode) {
            doctors = list;
            this.clickListener = clickListener;
            this.serviceCode = serviceCode;
        }

        @Override
        public int getItemCount() {
            // Shows at most 30 cards: a list of 45 doctors yields 30, and a list of 12 yields 12.
            return doctors.size() < 30 ? doctors.size() : 30;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            DViewHolder myholder = (DViewHolder) holder;
            final VisitDoorIndexData.DoctorInfo doctorInfos = doctors.get(position);
            GlideUtil.loadImage(context, doctorInfos.getUserhead_img(), myholder.avatarView, R.drawable.icon_intell_doctor_default, -1);
            myholder.nameView.setText(doctorInfos.getNurserName());
            // A null or empty state counts as "0", so only an explicit "1" gets the offline badge,
            // the half-transparent avatar and the 50% text colors.
            String state = !TextUtils.isEmpty(doctorInfos.getState()) ? doctorInfos.getState() : "0";
            if ("1".equals(state)) {
                myholder.offlineIcon.setVisibility(View.VISIBLE);
                myholder.avatarView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                myholder.avatarView.setAlpha(0.5f);
                myholder.typeView.setTextColor(context.getResources().getColor(R.color.text_all_black50));
                myholder.distanceView.setTextColor(context.getResources().getColor(R.color.text_all_black50));
                myholder.subscribeView.setTextColor(context.getResources().getColor(R.color.text_all_black50));
            } else {
                myholder.offlineIcon.setVisibility(View.GONE);
                myholder.avatarView.setAlpha(1f);
                myholder.typeView.setTextColor(context.getResources().getColor(R.color.text_all_black87));
                myholder.distanceView.setTextColor(context.getResources().getColor(R.color.text_all_black54));
                myholder.subscribeView.setTextColor(context.getResources().getColor(R.color.text_all_black54));
            }

            // The role id is compared by calling equals on it, so every doctor must carry a
            // non-null role id. Roles "004", "005" and "006" show a sex/age line and years of
            // experience instead of the department; all other roles show the department and
            // skilled symptoms.
            String type = doctorInfos.getRoleId();
            if (type.equals("004") || type.equals("005") || type.equals("006")) {
                myholder.sexView.setVisibility(View.VISIBLE);
                myholder.experienceView.setVisibility(View.VISIBLE);
                myholder.typeView.setVisibility(View.GONE);
                StringBuilder buffer = new StringBuilder();
                // Only a sex of "0" maps to 男; an empty, null or any other value falls to 女.
                if (!TextUtils.isEmpty(doctorInfos.getSex()) && doctorInfos.getSex().equals("0")) {
                    buffer.append("男");
                } else {
                    buffer.append("女");
                }
                // Age is appended only when present and not "-1", giving for example "男  35岁".
                if (!TextUtils.isEmpty(doctorInfos.getAge()) && !doctorInfos.getAge().equals("-1")) {
                    buffer.append("  " + doctorInfos.getAge() + "岁");
                }
                myholder.sexView.setText(buffer.toString());
                myholder.experienceView.setText(doctorInfos.getExperience() + "年经验");
            } else {
                myholder.sexView.setVisibility(View.GONE);
                myholder.experienceView.setText(doctorInfos.getSkilledSymptom());
                myholder.experienceView.setVisibility(View.VISIBLE);
                myholder.typeView.setVisibility(View.VISIBLE);
            }

            // Set for every role, even though the branch above hides it for the three roles.
            myholder.typeView.setText(doctorInfos.getDepartment());

            // An empty or "0" distance hides the distance view. Otherwise it is shown only for
            // role "002", which also hides the experience line.
            if (TextUtils.isEmpty(doctorInfos.getDistance()) || doctorInfos.getDistance().equals("0")) {
                myholder.distanceView.setVisibility(View.GONE);
            } else {
                if (type.equals("002")) {
                    myholder.experienceView.setVisibility(View.GONE);
                    myholder.distanceView.setVisibility(View.VISIBLE);
                    String distance = doctorInfos.getDistance();
                    // Drops the fraction before parsing because Long.parseLong rejects decimals,
                    // so "1534.7" becomes "1534". Any other non-digit text still throws
                    // NumberFormatException.
                    if (distance.contains(".")) {
                        distance = distance.split("\\.")[0];
                    }
                    long meter = Long.parseLong(distance);
                    String distanceResult = "";
                    // Kilometers are shown with one truncated decimal: 1534 gives prev 1 and after
                    // 5, so "1.5km"; 2049 gives after 0, so "2km". Values below 1000 stay in
                    // meters, so 850 shows "850m".
                    if (meter >= 1000) {
                        long prev = meter / 1000;
                        long after = (meter / 100) % 10;
                        distanceResult = prev + (after == 0 ? "km" : ("." + after + "km"));
                    } else {
                        distanceResult = meter + "m";
                    }
                    myholder.distanceView.setText(distanceResult);
                } else {
                    myholder.distanceView.setVisibility(View.GONE);
                }
            }
            myholder.subscribeView.setText(doctorInfos.getSubscribeSize() + "人预约过");

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, unlike the outer adapter's rows.
            View view = LayoutInflater.from(context).inflate(R.layout.item_doctor_detail, null);
            return new DViewHolder(view, clickListener);
        }


        public class DViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView nameView;   // 姓名
            private TextView typeView;  // 科室
            private TextView distanceView; // 距离
            private TextView sexView; // 性别 年龄
            private TextView experienceView; // 技能或从业经验
            private TextView subscribeView;//预约人数
            private ImageView offlineIcon;
            private LinearLayout rootLayout;


            private ImageView avatarView;

            private MyClickListener clickListener;

            public DViewHolder(View itemView, MyClickListener clickListener2) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorname);
                typeView = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctortype);
                distanceView = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctor_distance);
                sexView = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorsex);
                experienceView = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorexperice);
                subscribeView = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctor_persons);
                offlineIcon = (ImageView) itemView.findViewById(R.id.iv_doctor_offline);
                rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
                // The cast below requires ll_root's layout params to be LinearLayout.LayoutParams.
                // Integer division runs first: a width of 1080 gives 1080 / 7 = 154, and times 2
                // that is 308 pixels.
                if (width != 0) {
                    // 每一项的宽度取总宽度的 2/7
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    linearParams.width = width / 7 * 2;
                    rootLayout.setLayoutParams(linearParams);
                }
                avatarView = (ImageView) itemView.findViewById(R.id.doctor_detail_iv_userhead);
                this.clickListener = clickListener2;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(getPosition());
                }

            }
        }
    }
}

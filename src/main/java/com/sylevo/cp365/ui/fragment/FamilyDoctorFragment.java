/*
 * Shows the family doctor home: a header image that opens an introduction web page, a state title,
 * and one list that holds either hot service recommendations or the user's booked service orders.
 * loadData runs at view creation and on each pull-to-refresh. It asks the inherited appClient for
 * the home data, fills one of two lists and sets showingOrders to match. The single adapter reads
 * that flag to pick its item count, row layout and binding, and order rows embed a second list
 * with a SerViceRecordAdapter for that order's records. onCreateView must bind the views before
 * onViewCreated, which creates the adapter before the first load.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.exclution.FamilyDoctorData;
import com.sylevo.cp365.customview.CiciFullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.FamilyDoctorIntroduceWebviewActivity;
import com.sylevo.cp365.ui.activity.FamilyDoctorOrderInfoActivity;
import com.sylevo.cp365.ui.activity.SlowDiseaseServiceInfoActivity;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 家庭医生页面
 */
public class FamilyDoctorFragment extends BaseFragment {

    @Bind(R.id.img_big_picture)
    ImageView imgBigPicture;
    @Bind(R.id.tv_state_title)
    TextView tvStateTitle;
    @Bind(R.id.tv_finish_state)
    TextView tvFinishState;
    @Bind(R.id.rv_family_doctor_list)
    RecyclerView rvFamilyDoctorList;

    FamilyDoctorAdapter familyDoctorAdapter;
    /**
     * Chooses which list the adapter shows. It is flipped only inside loadData, together with
     * refilling that list and followed by notifyDataSetChanged, so the item count, view type and
     * casts stay consistent.
     */
    boolean showingOrders = false;

    /**
     * Each load clears and refills only the list of the returned type. The other list keeps its
     * old rows, but they are not shown while the flag points away from it.
     */
    List<FamilyDoctorData.DataData.HotServiceListData> hotServices = new ArrayList<>();
    List<FamilyDoctorData.DataData.ServiceList> orderServices = new ArrayList<>();

    public final void loadData() {

        // Both the success and the error callback call refreshComplete and closeLoading, so
        // neither the pull header nor the loading dialog stays open after a reply or a failure.
        showLoading("加载中...");
        addSubscription(appClient.getFamilyDoctorHome(getUserId(), CaiboApp.getInstance().isLoggedIn())
                , new Action1<FamilyDoctorData>() {
            @Override
            public void call(FamilyDoctorData familyDoctorData) {
                mPtrFrameLayout.refreshComplete();
                closeLoading();
                familyDoctorData.toString();
                // Only code "0000" counts as success. Any other code shows the server message as a
                // toast, and the + "" turns a null message into the text "null".
                if (TextUtils.equals("0000", familyDoctorData.getCode())) {
                    // Type "0" means hot recommendations. Any other value selects the order list,
                    // including null, since TextUtils.equals treats null as unequal to "0". For
                    // example, type "1" fills orderServices and sets the title to the
                    // booked-package heading.
                    if (TextUtils.equals(familyDoctorData.getData().getType(), "0")) {
                        hotServices.clear();
                        showingOrders = false;
                        hotServices.addAll(familyDoctorData.getData().getHotServiceList());
                        tvStateTitle.setText("热门推荐");
                        tvStateTitle.setVisibility(View.VISIBLE);
                        tvFinishState.setVisibility(View.GONE);
                    } else {
                        orderServices.clear();
                        showingOrders = true;
                        orderServices.addAll(familyDoctorData.getData().getServiceList());
                        tvStateTitle.setText("预约套餐");
                        tvStateTitle.setVisibility(View.VISIBLE);
                        tvFinishState.setVisibility(View.GONE);
                    }
                } else {
                    showToast(familyDoctorData.getMessage() + "");
                }
                // This also runs for failure codes, redrawing the rows from the unchanged lists.
                familyDoctorAdapter.notifyDataSetChanged();
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                // The base ErrorAction handling runs first; then the refresh and loading state is
                // reset just as on success.
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
                closeLoading();
                throwable.toString();
            }
        });
    }

    @OnClick(R.id.img_big_picture)
    public void onClick() {
        startActivity(new Intent(getActivity(), FamilyDoctorIntroduceWebviewActivity.class));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_family_doctor, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so they hold views only between onCreateView and this
        // point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvFamilyDoctorList.setFocusable(false);

        imgBigPicture.setImageResource(R.drawable.family_doctor_big_img);

        // checkCanDoRefresh lets a pull start only when the content cannot scroll further up, so
        // pulling in the middle of the list scrolls it instead of refreshing.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                rvFamilyDoctorList.setFocusable(false);
                loadData();
            }
        });

        // The adapter is attached before the first loadData, so the reply's notifyDataSetChanged
        // has a target.
        familyDoctorAdapter = new FamilyDoctorAdapter();
        rvFamilyDoctorList.setLayoutManager(new CiciFullyLinearLayoutManager(getActivity()));
        rvFamilyDoctorList.setAdapter(familyDoctorAdapter);

        loadData();
    }

    class FamilyDoctorAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Counts whichever list the flag selects. Both lists start empty, so the list shows
            // nothing until the first successful load.
            return showingOrders ? orderServices.size() : hotServices.size();
        }

        // 1: booked service orders, 0: hot service recommendations
        @Override
        public int getItemViewType(int position) {
            // Every row shares one type at any time. After the flag flips, the RecyclerView must
            // create holders of the other kind instead of reusing the old ones.
            return showingOrders ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == 1) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_family_doctor_order, parent, false);
                viewHolder = new FamilyDoctorOrderViewHolder(view);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_slow_sisease, parent, false);
                viewHolder = new FamilyDoctorViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The casts below hold because getItemViewType read this same flag when the holder was
            // created.
            if (showingOrders) {
                FamilyDoctorOrderViewHolder orderViewHolder = (FamilyDoctorOrderViewHolder) holder;
                FamilyDoctorData.DataData.ServiceList data = orderServices.get(position);
                GlideUtil.loadImage(getActivity(), data.getMBOrder().getPic(), orderViewHolder.imgServicePackage, R.drawable.white_bg, R.drawable.white_bg, new BitmapTransformation[0]);
                orderViewHolder.tvServiceTitle.setText(data.getMBOrder().getServiceName() + "");
                // The service end value follows a fixed "service ends" label and two spaces.
                orderViewHolder.tvServiceContent.setText("服务截止  " + data.getMBOrder().getServiceEnd());
                orderViewHolder.tvServiceState.setText(data.getMBOrder().getOrderState() + "");

                // The listener reads orderServices at click time, using the position captured at
                // bind time. The order id therefore comes from whatever item sits at that index
                // when the row is tapped.
                orderViewHolder.rlHaveOrderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FamilyDoctorOrderInfoActivity.class);
                        // The order is passed by its id alone, under the key "orderId".
                        intent.putExtra("orderId", orderServices.get(position).getMBOrder().getOrderId());
                        getActivity().startActivity(intent);
                    }
                });

                // The record block is shown only for orders with at least one record. A new record
                // adapter is built on every bind, so a recycled holder never shows another order's
                // records.
                if (data.getMbOrderRecords().size() > 0) {
                    orderViewHolder.rvFamilyDoctorOrderList.setFocusable(false);
                    orderViewHolder.llRecord.setVisibility(View.VISIBLE);
                    orderViewHolder.rvFamilyDoctorOrderList.setLayoutManager(new CiciFullyLinearLayoutManager(getActivity()));
                    SerViceRecordAdapter serViceRecordAdapter = new SerViceRecordAdapter(data.getMbOrderRecords());
                    orderViewHolder.rvFamilyDoctorOrderList.setAdapter(serViceRecordAdapter);
                } else {
                    orderViewHolder.llRecord.setVisibility(View.GONE);
                }

            } else {
                FamilyDoctorViewHolder familyDoctorViewHolder = (FamilyDoctorViewHolder) holder;

                // The whole hot-service row is clickable. It opens the service detail screen with
                // the origin tag "familyDoctor", the H5 URL and the serialized item itself.
                familyDoctorViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FamilyDoctorData.DataData.HotServiceListData hotServiceListData = hotServices.get(position);
                        Intent intent = new Intent(getActivity(), SlowDiseaseServiceInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "familyDoctor");
                        bundle.putString("H5URL", hotServiceListData.getH5Url());
                        bundle.putSerializable("hotServiceListData", hotServiceListData);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                });

                FamilyDoctorData.DataData.HotServiceListData familyDoctorData = hotServices.get(position);
                GlideUtil.loadImage(getActivity(), familyDoctorData.getPicUrl(), familyDoctorViewHolder.imgSlowDisease, R.drawable.white_bg, R.drawable.white_bg, new BitmapTransformation[0]);
                familyDoctorViewHolder.tvSlowDiseaseTitle.setText(familyDoctorData.getServiceName() + "");
                // Price and unit combine into text such as "¥99" and "/3个月" when servicePrice is
                // 99, serviceTime is 3 and the unit is "个月".
                familyDoctorViewHolder.tvSlowDiseasePrice.setText("¥" + familyDoctorData.getServicePrice());
                familyDoctorViewHolder.tvSlowDiseasUnit.setText("/" + familyDoctorData.getServiceTime() + familyDoctorData.getUnit());
                familyDoctorViewHolder.tvSlowDiseaseContent.setText(familyDoctorData.getDescribe() + "");
            }
        }

        /**
         * Holds the hot-service row views; the constructor binds them, so onBindViewHolder can set
         * them directly.
         */
        class FamilyDoctorViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.img_slow_disease)
            ImageView imgSlowDisease;
            @Bind(R.id.tv_slow_disease_title)
            TextView tvSlowDiseaseTitle;
            @Bind(R.id.tv_slow_disease_price)
            TextView tvSlowDiseasePrice;
            @Bind(R.id.tv_slow_diseas_unit)
            TextView tvSlowDiseasUnit;
            @Bind(R.id.tv_slow_disease_content)
            TextView tvSlowDiseaseContent;

            public FamilyDoctorViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holds the order row views, including the nested record list and the record block whose
         * visibility onBindViewHolder toggles.
         */
        class FamilyDoctorOrderViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.img_service_package)
            ImageView imgServicePackage;
            @Bind(R.id.tv_service_title)
            TextView tvServiceTitle;
            @Bind(R.id.tv_service_content)
            TextView tvServiceContent;
            @Bind(R.id.tv_service_state)
            TextView tvServiceState;
            @Bind(R.id.rl_have_order_layout)
            LinearLayout rlHaveOrderLayout;
            @Bind(R.id.rv_family_doctor_order_list)
            RecyclerView rvFamilyDoctorOrderList;
            @Bind(R.id.ll_record)
            LinearLayout llRecord;

            public FamilyDoctorOrderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Lists one order's records. It keeps the list it is given rather than a copy, so the count
     * and rows follow that list as it stands when read.
     */
    class SerViceRecordAdapter extends RecyclerView.Adapter {


        private List<FamilyDoctorData.DataData.ServiceList.MbOrderRecordsData> records;

        public SerViceRecordAdapter(List<FamilyDoctorData.DataData.ServiceList.MbOrderRecordsData> records) {
            this.records = records;
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ServiceRecordViewHolder recordViewHolder = (ServiceRecordViewHolder) holder;

            // The first record gets the coloured dot and every later one a grey dot, marking the
            // top of the timeline.
            if (position == 0) {
                recordViewHolder.imgTimeStart.setImageResource(R.drawable.family_doctor_dot);
            } else {
                recordViewHolder.imgTimeStart.setImageResource(R.drawable.family_doctor_dot_grey);
            }

            recordViewHolder.tvTime.setText(records.get(position).getCreateTime() + "");
            recordViewHolder.tvContent.setText(records.get(position).getRecord() + "");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_item_family_doctor_order_record, parent, false);
            return new ServiceRecordViewHolder(view);
        }

        class ServiceRecordViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.img_time_start)
            ImageView imgTimeStart;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_content)
            TextView tvContent;

            public ServiceRecordViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}

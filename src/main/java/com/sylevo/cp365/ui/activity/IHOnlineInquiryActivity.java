/*
 * Shows the doctors of one hospital department as a paged, pull-to-refresh list, and lets the user
 * switch department, search, or open a doctor's page. onCreate reads the starting department from
 * the launching intent and calls loadDoctors, which goes back to the first page and replaces the
 * list. RecyclerViewUtil asks for more rows through loadMoreCallback, which appends the next page.
 * The department picker fragment reports a choice through onDepartmentSelected, which stores the
 * new ids and reloads. The doctors list is shared by both loaders, the adapter and the click
 * listener, and each change to it is followed by notifyDataSetChanged.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DoctorListData;
import com.sylevo.cp365.caibodata.IHHomePageData;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.IHSelectDepartmentFragment;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import rx.Observable;
import rx.functions.Action1;

public class IHOnlineInquiryActivity extends BaseActivity implements IHSelectDepartmentFragment.DepartmentCallBack {


    @Bind(R.id.include_recyclerview)
    RecyclerView rvDepartmentDoctor;
    /**
     * Built with loadMoreCallback, which it uses to ask for the next page; the loaders tell it
     * through setLoadComplete whether the last page has been reached.
     */
    RecyclerViewUtil listHelper;

    @Bind(R.id.my_doctor_no_message_ll)
    LinearLayout llNoMessage;
    @Bind(R.id.online_inquiry_department_tv)
    CheckedTextView tvDepartment;

    /**
     * Rows shown by the adapter, in the order the server returned them; adapter positions index
     * straight into this list.
     */
    ArrayList<DoctorListData.DataEntity> doctors = new ArrayList<>();

    //department doctor list
    public DepartmentDoctorAdapter doctorAdapter;
    IHSelectDepartmentFragment departmentFragment;
    public ArrayList<IHHomePageData.DataEntity.DepartsEntity> departsList = new ArrayList<IHHomePageData.DataEntity.DepartsEntity>();

    /**
     * The department and sub-department ids are sent with every doctor request and passed to the
     * search screen; subDepartmentId stays empty until the picker supplies one.
     */
    public String departmentId = "";
    public String subDepartmentId = "";

    public String departmentName = "";
    public String subDepartmentName = "";

    /**
     * Number of the last page loaded, counting from 1; each reload resets it to 1, and it rises
     * only when a further page returns rows.
     */
    int pageIndex = 1;

    /**
     * Counts calls to loadDoctors, so a page asked for before the latest reload is not appended.
     */
    int loadGeneration = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ih_online_inquiry);

        LinearLayoutManager doctorListManager = new LinearLayoutManager(IHOnlineInquiryActivity.this, RecyclerView.VERTICAL, false);
        rvDepartmentDoctor.setLayoutManager(doctorListManager);
        rvDepartmentDoctor.setHasFixedSize(true);
        doctorAdapter = new DepartmentDoctorAdapter();
        // The helper is built after the adapter because it takes both the list view and the
        // adapter.
        listHelper = new RecyclerViewUtil(loadMoreCallback, rvDepartmentDoctor, doctorAdapter);



        // The position comes from the row tag set in onBindViewHolder and indexes doctors
        // directly.
        doctorAdapter.itemClickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent requestTemplateIntent = IHDoctorDetailActivity.createIntent(IHOnlineInquiryActivity.this,
                        doctors.get(position).getDoctorId());
                startActivity(requestTemplateIntent);
            }
        };
        // Both extras are required: an intent without extras, or without an "item", throws a
        // NullPointerException here before anything loads.
        IHHomePageData.DataEntity.DepartsEntity mSelectedDepart = (IHHomePageData.DataEntity.DepartsEntity) getIntent().getExtras().get("item");
        departsList = (ArrayList<IHHomePageData.DataEntity.DepartsEntity>) getIntent().getExtras().get("mDepartsList");

        departmentId = mSelectedDepart.getDepartCode();
        departmentName = mSelectedDepart.getDepartName();

        tvDepartment.setText(departmentName);
        loadDoctors(); //科室医生


        // Pulling down runs the full reload, so a refresh always goes back to page 1.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadDoctors();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });
    }


    public final void loadDoctors() {
        showDialog("正在联网，请稍后...");
        pageIndex = 1;
        // Raising the generation makes a load-more reply still in flight for the old list be
        // dropped when it arrives.
        loadGeneration++;
        Observable<DoctorListData> subscribe = mAppClient.getDepartmentDoctors(departmentId, subDepartmentId, pageIndex, "");
        bindObservable(subscribe, new Action1<DoctorListData>() {
                    @Override
                    public void call(DoctorListData doctorListData) {
                        // The refresh header and dialog are closed on both success and error, so
                        // neither the first load nor a pull-down is left spinning.
                        mPtrFrameLayout.refreshComplete();
                        closeDialog();
                        // The list is cleared even when the code is not "0000", so a failed
                        // business response leaves an empty list instead of stale rows; a thrown
                        // error goes to the ErrorAction and keeps the old rows.
                        doctors.clear();
                        llNoMessage.setVisibility(View.GONE);
                        if (doctorListData.getCode().equals("0000")) {
                            if (doctorListData.getData().size() > 0) {
                                llNoMessage.setVisibility(View.GONE);
                                doctors.addAll(doctorListData.getData());
                                // A full page is 15 rows: 15 rows leave paging open, while 7 rows
                                // mark the list complete.
                                listHelper.setLoadComplete(doctorListData.getData().size() < 15);
                            } else {
                                listHelper.setLoadComplete(true);
                                llNoMessage.setVisibility(View.VISIBLE);


                            }

                        }
                        doctorAdapter.notifyDataSetChanged();
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        mPtrFrameLayout.refreshComplete();
                        closeDialog();
                        super.call(throwable);
                    }
                }
        );

    }


    public final void loadMoreDoctors() {
        // Captures the generation when the request is made; if loadDoctors runs before the reply,
        // the two counts differ and the page is discarded instead of being appended to the new
        // list.
        final int requestGeneration = loadGeneration;
        // The request asks for pageIndex + 1, but pageIndex moves only on a non-empty success, so
        // a failed or empty request asks for the same page again next time.
        Observable<DoctorListData> subscribe = mAppClient.getDepartmentDoctors(departmentId, subDepartmentId, pageIndex + 1, "");
        bindObservable(subscribe, new Action1<DoctorListData>() {
                    @Override
                    public void call(DoctorListData doctorListData) {
                        if (requestGeneration != loadGeneration) {
                            return;
                        }

                        closeDialog();
                        if (doctorListData.getCode().equals("0000")) {
                            if (doctorListData.getData().size() > 0) {
                                pageIndex++;
                                doctors.addAll(doctorListData.getData());
                                doctorAdapter.notifyDataSetChanged();
                            }
                            // An empty success also marks loading complete, since 0 is below 15.
                            listHelper.setLoadComplete(doctorListData.getData().size() < 15);


                        }
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                }
        );
    }

    @OnClick(R.id.online_inquiry_department_tv)
    public void selectDepartment() {
        // The fragment is created once and then reused, so its state survives being hidden.
        if (departmentFragment == null) {
            departmentFragment = new IHSelectDepartmentFragment();

        }
        // Tapping the department label toggles the picker: it is added the first time, shown again
        // when hidden, and hidden when visible.
        if (!departmentFragment.isAdded()) {
            departmentFragment.callBack = IHOnlineInquiryActivity.this;
            showDepartmentFragment();
        } else {
            if (departmentFragment.isHidden()) {
                departmentFragment.callBack = IHOnlineInquiryActivity.this;
                showDepartmentFragment();
            } else {

                hideDepartmentFragment();

            }

        }


    }

    @OnClick(R.id.search_hospital_ll)
    public void jumpToSearchDoctor() {
        final Intent intent = new Intent(IHOnlineInquiryActivity.this, IHSearchDoctorActivity.class);
        intent.putExtra("departmentId", departmentId);
        intent.putExtra("subDepartmentId", subDepartmentId);
        startActivity(intent);
    }

    private void hideDepartmentFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (departmentFragment != null) {

            fragmentTransaction.hide(departmentFragment);
        }

        fragmentTransaction.commit();

    }

    private void showDepartmentFragment() {


        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (departmentFragment != null) {
            if (!departmentFragment.isAdded()) {
                fragmentTransaction.add(R.id.framelayout_container, departmentFragment);
            } else {
                fragmentTransaction.show(departmentFragment);
                // show() by itself changes only visibility, so onResume is called directly each
                // time the picker reappears.
                departmentFragment.onResume();
            }
            fragmentTransaction.commit();


        }

    }

    @Override
    public void onDepartmentSelected(String departmentId, String subDepartmentId, String departmentName) {
        // The new ids replace the old query; loadDoctors then resets paging and raises the
        // generation so pages from the old department are discarded.
        this.departmentId = departmentId;
        this.subDepartmentId = subDepartmentId;
        tvDepartment.setChecked(true);
        tvDepartment.setText(departmentName);
        hideDepartmentFragment();
        loadDoctors();
    }

    /**
     * Reads rows straight from the activity's doctors list and keeps no copy, so it must be
     * notified after every change to that list.
     */
    public class DepartmentDoctorAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public OnRecyclerViewItemClickListener itemClickListener = null;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(IHOnlineInquiryActivity.this)
                    .inflate(R.layout.ih_online_inquiry_item, parent, false);
            itemView.setOnClickListener(this);
            return new DepartmentDoctorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DepartmentDoctorViewHolder doctorViewHolder = (DepartmentDoctorViewHolder) holder;

            // Each bind sets every view again, including the visibility of the tag and the
            // divider, because holders are reused for other rows.
            DoctorListData.DataEntity data = doctors.get(position);
            GlideUtil.loadImage(IHOnlineInquiryActivity.this, data.getDocHeadPicUrl(), doctorViewHolder.ivOnlineInquiry,
                    R.drawable.icon_doctor_head_default, R.drawable.icon_doctor_head_default);
            doctorViewHolder.tvOnlineInquiryName.setText(data.getDocRealName());
            doctorViewHolder.tvZhiCheng.setText(data.getProfessionName());
            doctorViewHolder.tvHospitalName.setText(data.getHospitalName());

            doctorViewHolder.tvLevel.setText(data.getLevel());
            doctorViewHolder.tvAcceptsNum.setText("接诊数" + data.getWzNum());
            doctorViewHolder.tvLineUpNum.setText("当前排队" + data.getSubscribeNum() + "人");
            doctorViewHolder.tvPrice.setText("￥" + data.getPrice() + "/" + data.getTime() + "分钟");

            // Only an exact "1" shows the online tag; a null, empty or any other status hides it.
            if (!TextUtils.isEmpty(data.getOnlineStatus()) && data.getOnlineStatus().equals("1")) {  //1 在线；0离线
                doctorViewHolder.llOnlineTag.setVisibility(View.VISIBLE);
            } else {
                doctorViewHolder.llOnlineTag.setVisibility(View.GONE);
            }

            // The last row hides its divider: with 3 doctors, position 2 hides it and positions 0
            // and 1 show it.
            if (position == doctors.size() - 1) {
                doctorViewHolder.viewSplitLine.setVisibility(View.GONE);
            } else {
                doctorViewHolder.viewSplitLine.setVisibility(View.VISIBLE);
            }

            // The position is stored on the row view so that the single shared onClick can tell
            // which doctor was tapped.
            doctorViewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return doctors.size();
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick((Integer) (view.getTag()));
            }

        }

        public class DepartmentDoctorViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.online_inquiry_head_iv)
            CiciCircleImageView ivOnlineInquiry;
            @Bind(R.id.online_inquiry_name_tv)
            TextView tvOnlineInquiryName;
            @Bind(R.id.online_inquiry_zhicheng_tv)
            TextView tvZhiCheng;
            @Bind(R.id.online_inquiry_hospital_name_tv)
            TextView tvHospitalName;
            @Bind(R.id.online_inquiry_level_tv)
            TextView tvLevel;
            @Bind(R.id.online_inquiry_accepts_num)
            TextView tvAcceptsNum;
            @Bind(R.id.online_inquiry_line_up_num)
            TextView tvLineUpNum;
            @Bind(R.id.online_inquiry_price_tv)
            TextView tvPrice;
            @Bind(R.id.split_line_view)
            View viewSplitLine;
            @Bind(R.id.online_tag_ll)
            LinearLayout llOnlineTag;

            public DepartmentDoctorViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }

    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Links RecyclerViewUtil's load-more request to loadMoreDoctors.
     */
    RecyclerViewUtil.RecyclerCallBack loadMoreCallback = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public final void loadMore() {

            loadMoreDoctors();
        }
    };

}

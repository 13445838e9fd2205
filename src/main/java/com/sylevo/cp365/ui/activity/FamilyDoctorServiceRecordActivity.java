/*
 * Shows a family doctor's profile and that doctor's service records for one order. The order id
 * comes from the launching intent. The records list is shared by the adapter, which reads it, and
 * by loadRecords, which appends the server's records and refreshes the adapter. Pull-to-refresh
 * empties the list and reloads. The empty-state view is toggled from the list size after every
 * successful load. Both success and error paths close the loading dialog and end the refresh
 * gesture.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.FamilyDoctorServiceRecordsData;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FamilyDoctorServiceRecordActivity extends BaseActivity {

    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @Bind(R.id.img_doctor_avator)
    CiciCircleImageView imgDoctorAvator;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tv_hospital_department)
    TextView tvHospitalDepartment;
    @Bind(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;
    @Bind(R.id.ptrframelayout)
    PtrFrameLayout ptrframelayout;
    @Bind(R.id.ll_no_records)
    LinearLayout llNoRecords;
    private String orderId;
    RecordAdapter adapter;
    /**
     * Single backing list for the adapter. It is only ever appended to by loadRecords and only
     * cleared by the refresh handler, so a reload without a clear would duplicate rows.
     */
    List<FamilyDoctorServiceRecordsData.DataData.MBOrderRecordData> records = new ArrayList<>();

    /**
     * Row count and contents come straight from the outer records list. It has one view type and
     * one row layout.
     */
    class RecordAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return records.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            // Concatenating with an empty string turns the getter's result into text without a
            // cast, whatever type it returns.
            recordViewHolder.tvRecordInfo.setText("" + records.get(position).getRecord());
            recordViewHolder.tvRecordTime.setText("" + (records.get(position).getSrviceTime()));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params.
            // The RecyclerView attaches the row itself.
            View view = LayoutInflater.from(FamilyDoctorServiceRecordActivity.this).inflate(R.layout.item_dossiermedicalrecorder_info, parent, false);
            return new RecordViewHolder(view);
        }

        class RecordViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_record_info)
            TextView tvRecordInfo;
            @Bind(R.id.tv_record_time)
            TextView tvRecordTime;

            public RecordViewHolder(View view) {
                super(view);
                // Resolves the holder's annotated fields through the matching view binder, using
                // the row view as the source.
                ButterKnife.bind(RecordViewHolder.this, view);
            }
        }
    }

    RecyclerViewUtil recyclerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_service_record);
        ButterKnife.bind(this);
        // The order id is the only request parameter loadRecords sends, so it must be read before
        // the first load.
        orderId = getIntent().getStringExtra("orderId");
        loadRecords();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        includeRecyclerview.setLayoutManager(layoutManager);
        adapter = new RecordAdapter();
        /**
         * 添加下拉控件的刷新数据
         */
        ptrframelayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets the pull start only when the list cannot scroll further up, so normal
                // scrolling is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is cleared first because loadRecords appends with addAll. The empty
                // view is shown until the new response decides its visibility.
                records.clear();
                adapter.notifyDataSetChanged();
                llNoRecords.setVisibility(View.VISIBLE);
                loadRecords();
            }
        });
        // Load-more immediately marks loading as complete and fetches nothing, because every
        // record arrives in the single response.
        recyclerUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void loadMore() {
                recyclerUtil.setLoadComplete(true);
            }
        },includeRecyclerview,adapter);
        recyclerUtil.setLoadComplete(false);


    }

    /**
     * Shows a dialog, then requests the records for orderId. Code "0000" fills the doctor header
     * and appends the records. Any other code shows the server message instead. For example, a
     * success with zero records leaves the list empty and shows the no-records view.
     */
    final void loadRecords() {
        showDialog("加载中...");
        bindObservable(mAppClient.getFamilyDoctorServiceRecords(orderId), new Action1() {
            @Override
            public void call(Object o) {
                FamilyDoctorServiceRecordsData wyyjRecord = (FamilyDoctorServiceRecordsData) o;
                // TextUtils.equals compares null-safely, so a missing code counts as failure and
                // does not throw.
                if (TextUtils.equals("0000", wyyjRecord.getCode())) {
                    GlideUtil.loadImage(FamilyDoctorServiceRecordActivity.this, wyyjRecord.getData().getDoctorInfo().getDocPic(), imgDoctorAvator,
                            R.drawable.icon_doctor_head_default, R.drawable.icon_doctor_head_default);
                    tvDoctorName.setText("" + wyyjRecord.getData().getDoctorInfo().getDocName());
                    tvHospitalDepartment.setText("" + wyyjRecord.getData().getDoctorInfo().getDepartment());
                    tvHospitalName.setText("" + wyyjRecord.getData().getDoctorInfo().getHospital());
                    records.addAll(wyyjRecord.getData().getMBOrderRecord());
                    // Visibility is decided from the whole list after appending, not from the
                    // response alone.
                    if (records.size() == 0) {
                        llNoRecords.setVisibility(View.VISIBLE);
                    } else {
                        llNoRecords.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(wyyjRecord.getMessage());
                }

                // Runs for both success and non-success codes, so the dialog and the pull header
                // are always released.
                closeDialog();
                ptrframelayout.refreshComplete();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // The shared ErrorAction handling runs first, then this screen's own cleanup.
                super.call(throwable);
                closeDialog();
                ptrframelayout.refreshComplete();
            }
        });
    }
}

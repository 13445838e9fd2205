package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DosseierBloodFatHistoryData;
import com.sylevo.cp365.caibodata.DossierListData;
import com.sylevo.cp365.customview.ChartView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoActivity;
import com.sylevo.cp365.ui.activity.DossierHertRateHistoryActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the last seven days of results for monitor id "4", with links to the full history and to a
 * new measurement.
 */
public class ECGHealthFragment extends BaseFragment {

    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_zhi)
    TextView tvZhi;
    @Bind(R.id.tv_stop_time)
    TextView tvStopTime;
    @Bind(R.id.ll_chat_container)
    LinearLayout mChatContainer;
    @Bind(R.id.tv_heat_rate_min)
    TextView tvHeatRateMin;
    @Bind(R.id.tv_heat_rate_middle)
    TextView tvHeatRateMiddle;
    @Bind(R.id.tv_heat_rate_max)
    TextView tvHeatRateMax;
    @Bind(R.id.tv_hert_rate_total)
    TextView tvHertRateTotal;
    @Bind(R.id.tv_hert_rate_low)
    TextView tvHertRateLow;
    @Bind(R.id.tv_hert_rate_normal)
    TextView tvHertRateNormal;
    @Bind(R.id.tv_hert_rate_high)
    TextView tvHertRateHigh;
    @Bind(R.id.tv_hert_rate_serious)
    TextView tvHertRateSerious;
    @Bind(R.id.tv_measure)
    TextView tvMeasure;
    private String emptyText="";
    /**
     * Filled from the first dossier entry. gotoMeasure treats an empty value as a missing profile.
     */
    String healthInfoId = "";

    /**
     * Day-only format. The chart labels split this output on "-" and expect year, month and day in
     * that order.
     */
    SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Cleared before every request, so an empty list after a response means that response had no
     * records.
     */
    List<DosseierBloodFatHistoryData.DataData.ResultListData> resultList =new ArrayList<>();
    List<DossierListData.DataData> healthInfoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecghealth, container, false);
        return view;
    }

    ChartView chartView;
    long nowTime;
    String endDate;
    String startDate;
    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume to pick up measurements taken in the launched screens. A
        // logged-out user triggers no request.
        if(CaiboApp.getInstance().isLogin()){
            resultList.clear();
            requestHealthInfo();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The shown range is the last seven days up to today
        nowTime = new Date().getTime();
        endDate = dateFormat.format(new Date(nowTime));
        // 1000*60*60*24*7 = 604,800,000 ms, which fits in an int. The range runs from seven days
        // back to today, eight dates counting both ends.
        startDate = dateFormat.format(new Date(nowTime - 1000*60*60*24*7));

        // Pull-to-refresh repeats the same load that onResume does.
        mPtrFrameLayout.setPtrHandler(new ECGHealthFragment$2(this));

    }

    @OnClick(R.id.tv_more)
    public void gotoMaore() {
        // Passes the same user, monitor id "4" and current health record that gotoMeasure uses.
        Intent intent = new Intent(getActivity(),DossierHertRateHistoryActivity.class);
        intent.putExtra("userId",getUserId());
        intent.putExtra("monitorId","4");
        intent.putExtra("healthInfoId",healthInfoId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_measure)
    public void gotoMeasure() {
        if (CaiboApp.getInstance().isLogin()) {
            // Without a health record the measure screen is never opened. The dialog offers to
            // complete the profile instead.
            if (TextUtils.isEmpty(healthInfoId)) {
                AlarmDialog alarmDialog = new AlarmDialog(getActivity(), 1, new ECGHealthFragment$1(this), "", "测量心电前必须先完善您的个人资料");

                alarmDialog.titleView.setVisibility(View.GONE);
                alarmDialog.setOkText("马上去");
                alarmDialog.setCancelText("以后再说");
                alarmDialog.show();
            } else {
                Intent intent = new Intent(getActivity(), DossierHeartRateAutoActivity.class);
                intent.putExtra("userId", getUserId());
                intent.putExtra("monitorId", "4");
                intent.putExtra("healthInfoId", healthInfoId);
                startActivity(intent);
            }
        } else {
            // A logged-out user always goes to login first.
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    /**
     * On success the first dossier entry's id starts the history request. On failure only the
     * refresh indicator is stopped.
     */
    final void requestHealthInfo() {
        subscribe(appClient.getDossierList(getUserId()), new ECGHealthFragment$3(this), new ECGHealthFragment$4(this, this));
    }
}

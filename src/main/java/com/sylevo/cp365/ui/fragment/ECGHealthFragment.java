/*
 * Shows a seven-day heart-rate summary and chart for the logged-in user. Loading runs in two
 * steps: requestHealthInfo fetches the user's dossier list, DossierListAction keeps the first
 * entry's id in healthInfoId and then requests monitor history for that id over the dates set in
 * onViewCreated, and MonitorHistoryAction fills the chart and the count fields. When logged in,
 * onResume and pull-to-refresh both clear resultList before starting this chain. Each response and
 * error handler ends the pull-to-refresh indicator, closes the loading dialog, or both. The
 * measure and more buttons use healthInfoId, so they see whatever the last dossier response left
 * there.
 */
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
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.ChartView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoActivity;
import com.sylevo.cp365.ui.activity.DossierHertRateHistoryActivity;
import com.sylevo.cp365.ui.activity.DossierUserInfoActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.functions.Action1;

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
     * Empty until a dossier response with entries arrives; gotoMeasure treats empty as no profile
     * yet, while gotoMaore sends it as is, even when empty.
     */
    String healthInfoId = "";

    /**
     * MonitorHistoryAction splits these strings on "-" and relies on this pattern to give year,
     * month and day at indices 0, 1 and 2.
     */
    SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Cleared before each load and appended by each successful history response, so its size tells
     * MonitorHistoryAction whether anything came back since the last clear.
     */
    List<DosseierBloodFatHistoryData.DataData.ResultListData> resultList =new ArrayList<>();
    List<DossierListData.DataData> healthInfoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ecghealth, container, false);
    }

    ChartView chartView;
    /**
     * Set in onViewCreated; the chart labels are computed from it, so the range does not move
     * forward on onResume reloads while the view lives.
     */
    long nowTime;
    String endDate;
    String startDate;
    @Override
    public void onResume() {
        super.onResume();

        // Without a login no request is made and the screen keeps whatever it last showed.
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
        // 1000*60*60*24*7 is 604,800,000 ms, inside int range, so the product does not overflow;
        // startDate is seven days before endDate, which makes eight calendar days counting both
        // ends.
        startDate = dateFormat.format(new Date(nowTime - 1000*60*60*24*7));

        mPtrFrameLayout.setPtrHandler(new RefreshHandler(this));

    }

    @OnClick(R.id.tv_more)
    public void gotoMaore() {
        Intent intent = new Intent(getActivity(),DossierHertRateHistoryActivity.class);
        intent.putExtra("userId",getUserId());
        // Both buttons pass the same monitorId "4" that DossierListAction uses for the history
        // request.
        intent.putExtra("monitorId","4");
        intent.putExtra("healthInfoId",healthInfoId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_measure)
    public void gotoMeasure() {
        if (CaiboApp.getInstance().isLogin()) {
            // An empty id means no dossier response with entries has arrived, so the user is asked
            // to complete a profile before measuring.
            if (TextUtils.isEmpty(healthInfoId)) {
                AlarmDialog alarmDialog = new AlarmDialog(getActivity(), 1, new CompleteProfileCallback(this), "", "测量心电前必须先完善您的个人资料");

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
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    /**
     * Starts the two-step load that the response handlers below carry on; both callers clear
     * resultList first.
     */
    final void requestHealthInfo() {
        subscribe(appClient.getDossierList(getUserId()), new DossierListAction(this), new DossierListErrorAction(this, this));
    }

    /**
     * Handles the buttons of the dialog shown by gotoMeasure: only CONFIRM acts, showing a toast
     * when the current account is missing or has an empty trueName and otherwise opening
     * DossierUserInfoActivity with isFrom set to "addUser". It returns true for every retType.
     */
    static class CompleteProfileCallback implements IRespCallBack {
        final ECGHealthFragment fragment;

        CompleteProfileCallback(ECGHealthFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final boolean respCallBack(int retType, Object... objs) {
            if (retType == AlarmDialog.CONFIRM) {
                if (CaiboApp.getInstance().getCurrentAccount() == null || TextUtils.isEmpty(CaiboApp.getInstance().getCurrentAccount().trueName)) {
                    this.fragment.showToast("请先填写个人资料");
                } else {
                    Intent intent = new Intent(this.fragment.getActivity(), DossierUserInfoActivity.class);
                    intent.putExtra("isFrom", "addUser");
                    this.fragment.startActivity(intent);
                }
            }
            return true;
        }
    }

    static class RefreshHandler implements PtrHandler {
        final ECGHealthFragment fragment;

        RefreshHandler(ECGHealthFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // When not logged in, the indicator is ended at once, since no response handler will
            // run to end it.
            if (ECGHealthFragment.isLogin()) {
                this.fragment.resultList.clear();
                this.fragment.requestHealthInfo();
                return;
            }
            this.fragment.mPtrFrameLayout.refreshComplete();
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

    static class DossierListAction implements Action1<DossierListData> {
        final ECGHealthFragment fragment;

        DossierListAction(ECGHealthFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(DossierListData result) {
            // Any code other than "0000" keeps the old list and healthInfoId and only ends the
            // refresh.
            if (result.getCode().equals("0000")) {
                this.fragment.healthInfoList.clear();
                this.fragment.healthInfoList.addAll(result.getData());
                // Entries are replaced on every response, and the id always comes from index 0.
                if (this.fragment.healthInfoList.size() > 0) {
                    this.fragment.healthInfoId = "" + this.fragment.healthInfoList.get(0).getHealthInfoId();
                    // The loading dialog opens only when a second request is actually made;
                    // MonitorHistoryAction or MonitorHistoryErrorAction closes it.
                    this.fragment.showDialog("加载中...");
                    this.fragment.subscribe(this.fragment.appClient.getMonitorHistory("4", this.fragment.healthInfoId, this.fragment.startDate, this.fragment.endDate, "", "20", this.fragment.getUserId()), new MonitorHistoryAction(this.fragment), new MonitorHistoryErrorAction(this.fragment, this.fragment));
                } else {
                    this.fragment.healthInfoId = "";
                }
            }
            // The refresh indicator ends here even while the history request is still running, so
            // the pull gesture finishes before the chart updates.
            this.fragment.mPtrFrameLayout.refreshComplete();
        }
    }

    static class DossierListErrorAction extends ErrorAction {
        final ECGHealthFragment fragment;

        DossierListErrorAction(ECGHealthFragment fragment, BaseFragment baseFragment) {
            super(baseFragment);
            this.fragment = fragment;
        }

        @Override
        public void call(Throwable throwable) {
            // Only ends the refresh indicator; no loading dialog is open yet at this stage, since
            // it opens only after a successful dossier list.
            this.fragment.mPtrFrameLayout.refreshComplete();
        }
    }

    static class MonitorHistoryAction implements Action1<DosseierBloodFatHistoryData> {
        final ECGHealthFragment fragment;

        MonitorHistoryAction(ECGHealthFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(DosseierBloodFatHistoryData result) {
            if (TextUtils.equals("0000", result.getCode())) {
                this.fragment.resultList.addAll(result.getData().getResultList());
                List<DosseierBloodFatHistoryData.DataData.ResultListData> list = result.getData().getResultList();
                // Eight dates, newest first: index 0 is endDate, indices 1 to 6 step back one day
                // each (86,400,000 ms per day, so 518,400,000 is six days), and index 7 is
                // startDate, seven days back.
                String[] dateArrayTemp = new String[]{this.fragment.endDate, this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 86400000)), this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 172800000)), this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 259200000)), this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 345600000)), this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 432000000)), this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 518400000)), this.fragment.startDate};
                // Chart labels run from the oldest day on; only the first one shows the month
                String[] dateArray = new String[8];
                // The loop reads dateArrayTemp from the end, so dateArray runs oldest to newest:
                // index 0 gets "MM-dd" of startDate, and indices 1 to 7 get only the day, from six
                // days back up to today.
                for (int i = 0; i < 8; i++) {
                    if (i == 0) {
                        String[] tempArray = dateArrayTemp[7].split("-");
                        dateArray[i] = tempArray[1] + "-" + tempArray[2];
                    } else {
                        dateArray[i] = dateArrayTemp[7 - i].split("-")[2];
                    }
                }
                // An empty resultList here means no entries arrived since the last clear; the
                // chart is then drawn with eight empty values under the same eight labels.
                if (this.fragment.resultList.size() == 0) {
                    try {
                        this.fragment.tvStartTime.setText("" + this.fragment.startDate);
                        this.fragment.tvStopTime.setText("" + this.fragment.endDate);
                        String[] resultData = new String[8];
                        for (int i = 0; i < 8; i++) {
                            resultData[i] = "";
                        }
                        this.fragment.chartView = new ChartView(this.fragment.getActivity());
                        // The container is emptied before adding, so only one chart shows after
                        // repeated loads.
                        this.fragment.mChatContainer.removeAllViews();
                        this.fragment.mChatContainer.addView(this.fragment.chartView);
                        this.fragment.chartView.setInfo(8, dateArray, resultData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String[] resultData = new String[list.size()];
                    try {
                        this.fragment.tvStartTime.setText("" + this.fragment.startDate);
                        this.fragment.tvStopTime.setText("" + this.fragment.endDate);
                        for (int i = 0; i < list.size(); i++) {
                            // Fills the values in reverse list order; with three entries
                            // resultData is list[2], list[1], list[0], so the last entry of the
                            // response is drawn first.
                            resultData[i] = list.get((list.size() - 1) - i).getData7();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Skipped when this response's list is empty, which leaves the current chart
                    // in place.
                    if (resultData.length != 0) {
                        this.fragment.chartView = new ChartView(this.fragment.getActivity());
                        this.fragment.mChatContainer.removeAllViews();
                        this.fragment.mChatContainer.addView(this.fragment.chartView);
                        this.fragment.chartView.setInfo(list.size(), dateArray, resultData);
                    }
                }
                com.sylevo.cp365.caibodata.DosseierBloodFatHistoryData.DataData data = result.getData();
                // Uses the same emptiness test as the chart: with no entries each value shows a
                // placeholder and each count shows 0; otherwise min, average, max, the total and
                // the four counts from getRecord1 to getRecord4 come from this response's data.
                if (this.fragment.resultList.size() == 0) {
                    this.fragment.tvHeatRateMin.setText("无");
                    this.fragment.tvHeatRateMiddle.setText("无");
                    this.fragment.tvHeatRateMax.setText("无");
                    this.fragment.tvHertRateTotal.setText("共" + 0 + "次");
                    this.fragment.tvHertRateLow.setText("偏低" + 0 + "次");
                    this.fragment.tvHertRateNormal.setText("正常" + 0 + "次");
                    this.fragment.tvHertRateHigh.setText("偏高" + 0 + "次");
                    this.fragment.tvHertRateSerious.setText("严重" + 0 + "次");
                } else {
                    this.fragment.tvHeatRateMin.setText(data.getMinData() + "次/分");
                    this.fragment.tvHeatRateMiddle.setText(data.getAvgData() + "次/分");
                    this.fragment.tvHeatRateMax.setText(data.getMaxData() + "次/分");
                    this.fragment.tvHertRateTotal.setText("共" + data.getTotalRecord() + "次");
                    this.fragment.tvHertRateLow.setText("偏低" + data.getRecord1() + "次");
                    this.fragment.tvHertRateNormal.setText("正常" + data.getRecord2() + "次");
                    this.fragment.tvHertRateHigh.setText("偏高" + data.getRecord3() + "次");
                    this.fragment.tvHertRateSerious.setText("严重" + data.getRecord4() + "次");
                }
            } else {
                // On a failure code the server message is shown, and the chart and counts keep
                // their previous values.
                this.fragment.showToast("" + result.getMessage());
            }
            // Runs for success and failure codes alike, ending both the refresh indicator and the
            // dialog opened in DossierListAction.
            this.fragment.mPtrFrameLayout.refreshComplete();
            this.fragment.closeDialog();
        }
    }

    static class MonitorHistoryErrorAction extends ErrorAction {
        final ECGHealthFragment fragment;

        MonitorHistoryErrorAction(ECGHealthFragment fragment, BaseFragment baseFragment) {
            super(baseFragment);
            this.fragment = fragment;
        }

        @Override
        public void call(Throwable throwable) {
            // Closes the loading dialog opened before the history request; DossierListAction has
            // already ended the refresh indicator.
            this.fragment.closeDialog();
        }
    }
}

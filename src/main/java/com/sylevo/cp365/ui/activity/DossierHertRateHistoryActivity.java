/*
 * Shows one week of heart-rate history for a single user and monitor, as a list of records, a
 * summary of counts and a line chart. baseTime marks the end of the current window, and startDate
 * and endDate are the yyyy-MM-dd strings derived from it. The arrow buttons, pull-to-refresh and
 * onResume each clear the shared records list and call loadHistory. Its success callback fills
 * records, then refreshes the adapter, the summary and the chart in that order. Each row's icons
 * depend on its readType and status flags, and tapping a row opens a report or upload screen
 * carrying the same user, monitor and record identifiers.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DosseierBloodFatHistoryData;
import com.sylevo.cp365.customview.ChartView;
import com.sylevo.cp365.customview.CiciFullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import rx.functions.Action1;

public class DossierHertRateHistoryActivity extends BaseActivity {
    TextView startTimeView;
    TextView stopTimeView;
    LinearLayout chartContainer;
    ChartView chartView;
    TextView heatRateMinView;
    TextView heatRateMiddleView;
    TextView heatRateMaxView;
    TextView hertRateTotalView;
    TextView hertRateLowView;
    TextView hertRateNormalView;
    TextView hertRateHighView;
    TextView hertRateSeriousView;
    TextView bottomText;

    private RecyclerView historyList;
    /**
     * Shared state for the screen: the adapter renders it, and updateSummary and drawChart check
     * its size. Every caller of loadHistory clears it first, because the callback only appends.
     */
    List<DosseierBloodFatHistoryData.DataData.ResultListData> records = new ArrayList<>();
    HistoryAdapter adapter;
    private ImageView leftButton;
    private ImageView rightButton;
    String userId;
    String monitorId;
    String healthInfoId;
    /**
     * Formats dates as yyyy-MM-dd, the form sent as the query range and split on "-" to build the
     * chart labels.
     */
    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    String startDate;
    String endDate;
    /**
     * End of the displayed window in epoch milliseconds. It starts at the current time and moves
     * in steps of 604,800,000 ms, which is 7 days.
     */
    long baseTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_hert_rate_history);
        leftButton= (ImageView) findViewById(R.id.img_left_btn);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps the window one week back. The new endDate is the old startDate, so
                // consecutive windows share their boundary date.
                baseTime-=7*86400*1000L;
                endDate=dateFormat.format(new Date(baseTime));
                startDate=dateFormat.format(new Date(baseTime-7*86400*1000L));
                records.clear();
                loadHistory(startDate,endDate);

            }
        });
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        stopTimeView = (TextView) findViewById(R.id.tv_stop_time);
        rightButton= (ImageView) findViewById(R.id.img_right_btn);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long time =new Date().getTime();
                // Moving forward is only allowed while baseTime is at least one week before the
                // current clock time. Otherwise a toast is shown and the window stays put.
                if( time-baseTime>=7*86400*1000L)
                {
                    // Example: after two left presses baseTime is 14 days behind now, so the check
                    // passes and it moves to 7 days behind. Exactly 7 days still passes because
                    // the test is >=, but one more press is refused once baseTime is within a week
                    // of now.
                    baseTime+=7*86400*1000L;
                    endDate=dateFormat.format(new Date(baseTime));
                    startDate=dateFormat.format(new Date(baseTime-7*86400*1000L));
                    records.clear();
                    loadHistory(startDate,endDate);
                }
                else
                {
                    Toast.makeText(DossierHertRateHistoryActivity.this, "您发赶上时光飞船吗?", Toast.LENGTH_SHORT).show();
                }

            }
        });
        chartContainer = (LinearLayout) findViewById(R.id.ll_chat_container);
        heatRateMinView = (TextView) findViewById(R.id.tv_heat_rate_min);
        heatRateMiddleView = (TextView) findViewById(R.id.tv_heat_rate_middle);
        heatRateMaxView = (TextView) findViewById(R.id.tv_heat_rate_max);

        hertRateTotalView = (TextView) findViewById(R.id.tv_hert_rate_total);
        hertRateLowView = (TextView) findViewById(R.id.tv_hert_rate_low);
        hertRateNormalView = (TextView) findViewById(R.id.tv_hert_rate_normal);
        hertRateHighView = (TextView) findViewById(R.id.tv_hert_rate_high);
        hertRateSeriousView = (TextView) findViewById(R.id.tv_hert_rate_serious);

        historyList = (RecyclerView) findViewById(R.id.rv_hert_rate_history);
        // Calls setFocusable(false) on the history list.
        historyList.setFocusable(false);
        // The layout manager wraps the list.
        historyList.setLayoutManager(new CiciFullyLinearLayoutManager(this));
        adapter=new HistoryAdapter();
        historyList.setAdapter(adapter);

        bottomText = (TextView) findViewById(R.id.tv_bottom);

        // mPtrFrameLayout is inherited from BaseActivity. A pull reloads the current window
        // without moving it.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                records.clear();
                loadHistory(startDate,endDate);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when historyList itself, not the frame's content view,
                // reports that it can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, historyList, header);
            }
        });
        // These three extras identify the data requested in loadHistory and are forwarded to every
        // screen opened from a row.
        userId = getIntent().getStringExtra("userId");
        monitorId = getIntent().getStringExtra("monitorId");
        healthInfoId = getIntent().getStringExtra("healthInfoId");
        // The first window ends today and starts 7 days earlier, so it spans 8 calendar dates,
        // matching the 8 chart labels. No load happens here, because onResume runs after onCreate
        // and performs it.
        baseTime=new Date().getTime();

        endDate=dateFormat.format(new Date(baseTime));
        startDate=dateFormat.format(new Date(baseTime-7*86400*1000L));

    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first one and any return from the report or
        // upload screens, so row states reflect changes made there.
        records.clear();
        loadHistory(startDate,endDate);

        super.onResume();
    }

    /**
     * Fills the summary views from the response's aggregate fields. It checks the shared records
     * list rather than data, which loadHistory has just filled from the same response.
     */
    private void updateSummary(DosseierBloodFatHistoryData.DataData data) {
        // With no records, placeholder text and zero counts are shown and the footer text is
        // hidden.
        if (records.size() == 0) {
            heatRateMinView.setText("无");
            heatRateMiddleView.setText("无");
            heatRateMaxView.setText("无");
            hertRateTotalView.setText("共0次");
            hertRateLowView.setText("偏低0次");
            hertRateNormalView.setText("正常0次");
            hertRateHighView.setText("偏高0次");
            hertRateSeriousView.setText("严重0次");
            bottomText.setVisibility(View.GONE);
        } else {
            heatRateMinView.setText(data.getMinData() + "次/分");
            heatRateMiddleView.setText(data.getAvgData() + "次/分");
            heatRateMaxView.setText(data.getMaxData() + "次/分");
            // getRecord1 through getRecord4 feed the four category counts, in the order the views
            // are laid out.
            hertRateTotalView.setText("共" + data.getTotalRecord() + "次");
            hertRateLowView.setText("偏低" + data.getRecord1() + "次");
            hertRateNormalView.setText("正常" + data.getRecord2() + "次");
            hertRateHighView.setText("偏高" + data.getRecord3() + "次");
            hertRateSeriousView.setText("严重" + data.getRecord4() + "次");
            bottomText.setVisibility(View.VISIBLE);
            // The footer shows how many records are held, which is at most the page size of 20
            // requested in loadHistory.
            bottomText.setText("以上数据是最新的" + records.size() + "条数据");
        }
    }

    /**
     * Rebuilds the chart for the current window. Eight x-axis labels always come from baseTime,
     * and the values come from the response list.
     */
    private void drawChart(List<DosseierBloodFatHistoryData.DataData.ResultListData> list) {
        int i = 0;
        // dates[0] is endDate and dates[7] is startDate. Entries 1 to 6 go back one day each, so
        // 259200000 ms is 3 days and 518400000 ms is 6 days.
        String[] dates = {endDate, dateFormat.format(new Date(baseTime - 86400000L)),
                dateFormat.format(new Date(baseTime - 172800000L)),
                dateFormat.format(new Date(baseTime - 259200000L)),
                dateFormat.format(new Date(baseTime - 345600000L)),
                dateFormat.format(new Date(baseTime - 432000000L)),
                dateFormat.format(new Date(baseTime - 518400000L)), startDate};
        // the first label shows month and day of the start date, the others only the day
        String[] labels = new String[8];
        // Labels run oldest to newest. labels[0] is the month-day of startDate from split parts
        // [1] and [2]. labels[1] is the day of dates[6], 6 days back, and labels[7] is the day of
        // dates[0], endDate.
        for (int index = 0; index < 8; index++) {
            if (index == 0) {
                String[] parts = dates[7].split("-");
                new StringBuilder().append(Arrays.toString(parts));
                labels[index] = parts[1] + "-" + parts[2];
            } else {
                labels[index] = dates[7 - index].split("-")[2];
            }
        }
        // The branch is chosen by the records list, which loadHistory filled from the same
        // response just before this call.
        if (records.size() == 0) {
            try {
                startTimeView.setText("" + startDate);
                stopTimeView.setText("" + endDate);
                Arrays.toString(dates);
                String[] values = new String[8];
                // The counter i was declared at the start of the method and is still 0 here, so
                // all 8 values become empty strings.
                for (; i < 8; i++) {
                    values[i] = "";
                }
                Arrays.toString(labels);
                Arrays.toString(values);
                // A new ChartView replaces whatever the container held, so redraws never stack
                // charts.
                chartView = new ChartView(this);
                chartContainer.removeAllViews();
                chartContainer.addView(chartView);
                // An empty window still draws 8 labels with blank values.
                chartView.setInfo(8, labels, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Values are taken in reverse list order. For a list [a, b, c], values becomes [c, b,
            // a].
            String[] values = new String[list.size()];
            try {
                startTimeView.setText("" + startDate);
                stopTimeView.setText("" + endDate);
                for (int index = 0; index < list.size(); index++) {
                    // getData7 is the heart-rate string that the rows also show with a per-minute
                    // suffix.
                    values[index] = list.get(list.size() - 1 - index).getData7();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Arrays.toString(labels);
            Arrays.toString(values);
            // When the list is empty no new chart is created, and the container keeps its current
            // child.
            if (values.length != 0) {
                chartView = new ChartView(this);
                chartContainer.removeAllViews();
                chartContainer.addView(chartView);
                // The chart receives the list size as its point count but all 8 date labels.
                chartView.setInfo(list.size(), labels, values);
            }
        }
    }

    /**
     * Requests one page of up to 20 records for the given date range. Callers must clear records
     * beforehand, because the success path appends.
     */
    final void loadHistory(String startDate,String endDate) {
        showDialog("加载中...");
        // bindObservable and mAppClient are inherited. The arguments are monitorId, healthInfoId,
        // the start and end dates, an empty string, the page size "20" and userId.
        bindObservable(
                mAppClient.getDossierHistoryData(monitorId, healthInfoId, startDate, endDate, "", "20", userId)
                ,
                new Action1<DosseierBloodFatHistoryData>() {
                    @Override
                    public void call(DosseierBloodFatHistoryData dossierHertRateHistoryData) {
                        // The loading dialog opened above is closed in both the success and the
                        // error callback.
                        closeDialog();
                        // Appends the response; duplicates are avoided only because each caller
                        // cleared the list first.
                        records.addAll(dossierHertRateHistoryData.getData().getResultList());
                        // The adapter must be notified before the summary and chart read the new
                        // contents of records.
                        adapter.notifyDataSetChanged();
                        updateSummary(dossierHertRateHistoryData.getData());
                        drawChart(dossierHertRateHistoryData.getData().getResultList());
                        // Ends the pull-to-refresh indicator. It runs after every load, including
                        // loads started from the buttons or onResume.
                        mPtrFrameLayout.refreshComplete();
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // ErrorAction's own handling of the throwable runs first.
                        super.call(throwable);
                        // Callers have already cleared records, so this redraws an empty list. The
                        // summary and chart are left as they were.
                        adapter.notifyDataSetChanged();
                        mPtrFrameLayout.refreshComplete();
                        closeDialog();
                        throwable.toString();
                    }
                }
        );
    }

    /**
     * Binds rows straight from the activity's records list, so its item count always equals
     * records.size().
     */
    class HistoryAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates the row with the parent and attachToRoot=false, so RecyclerView attaches it
            // and the row keeps its layout params.
            View contentView= LayoutInflater.from(DossierHertRateHistoryActivity.this).inflate(R.layout.item_dossier_hertrate_history, parent, false);
            return new HistoryViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HistoryViewHolder viewHolder= (HistoryViewHolder) holder;
            viewHolder.timeView.setText(records.get(position).getMonitorDate()+"");
            // readType "1" shows the ECG link. When getBuyMbOrder is "1" and getIsRead is "1", the
            // heart icon is shown, and the red dot is shown only if getIsHasResult is "1".
            if(TextUtils.equals("1",records.get(position).getReadType())){
                viewHolder.ecgView.setVisibility(View.VISIBLE);
                if(TextUtils.equals("0",records.get(position).getBuyMbOrder()))
                {
                    viewHolder.heartImage.setVisibility(View.GONE);
                    viewHolder.redDotImage.setVisibility(View.GONE);
                }
                if(TextUtils.equals("1",records.get(position).getBuyMbOrder()))
                {
                    if(TextUtils.equals("0",records.get(position).getIsRead()))
                    {
                        viewHolder.heartImage.setVisibility(View.GONE);
                        viewHolder.redDotImage.setVisibility(View.GONE);
                    }
                    if(TextUtils.equals("1",records.get(position).getIsRead()))
                    {
                        viewHolder.heartImage.setVisibility(View.VISIBLE);
                        if(TextUtils.equals("1",records.get(position).getIsHasResult()))
                        {
                            viewHolder.redDotImage.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            viewHolder.redDotImage.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // readType "2" hides the ECG link. When getBuyMbOrder is "0", or getIsRead is "0",
            // both icons are hidden.
            if(TextUtils.equals("2",records.get(position).getReadType())){
                viewHolder.ecgView.setVisibility(View.GONE);
                if(TextUtils.equals("0",records.get(position).getBuyMbOrder()))
                {
                    viewHolder.heartImage.setVisibility(View.GONE);
                    viewHolder.redDotImage.setVisibility(View.GONE);
                }
                if(TextUtils.equals("1",records.get(position).getBuyMbOrder()))
                {
                    if(TextUtils.equals("0",records.get(position).getIsRead()))
                    {
                        viewHolder.heartImage.setVisibility(View.GONE);
                        viewHolder.redDotImage.setVisibility(View.GONE);
                    }
                    if(TextUtils.equals("1",records.get(position).getIsRead()))
                    {
                        // An upload flag of "0" or empty makes the icons depend on a value stored
                        // in CaiboSetting under this record's monitor date: both icons show when
                        // that value is non-empty and hide when it is absent.
                        if(TextUtils.equals("0",records.get(position).getIsUpload())||TextUtils.isEmpty(records.get(position).getIsUpload()))
                        {
                            if (!TextUtils.isEmpty(CaiboSetting.getStringOrNull(DossierHertRateHistoryActivity.this, records.get(position).getMonitorDate()))) {
                                viewHolder.heartImage.setVisibility(View.VISIBLE);
                                viewHolder.redDotImage.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.heartImage.setVisibility(View.GONE);
                                viewHolder.redDotImage.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            // An upload flag with any other value always shows the heart. The red
                            // dot appears only when there is a result that getIsSeen does not mark
                            // as "1".
                            if(TextUtils.equals("1",records.get(position).getIsHasResult()))
                            {
                                viewHolder.heartImage.setVisibility(View.VISIBLE);
                                if(TextUtils.equals("1",records.get(position).getIsSeen()))
                                {
                                    viewHolder.redDotImage.setVisibility(View.GONE);
                                }
                                else
                                {
                                    viewHolder.redDotImage.setVisibility(View.VISIBLE);
                                }
                            }
                            else
                            {
                                viewHolder.heartImage.setVisibility(View.VISIBLE);
                                viewHolder.redDotImage.setVisibility(View.GONE);
                            }

                        }
                    }
                }
            }
            // readType "3" hides all three indicators whatever the other flags say.
            if(TextUtils.equals("3",records.get(position).getReadType()))
            {
                viewHolder.heartImage.setVisibility(View.GONE);
                viewHolder.ecgView.setVisibility(View.GONE);
                viewHolder.redDotImage.setVisibility(View.GONE);
            }
            viewHolder.heartRateView.setText(records.get(position).getData7()+"次/分");
            try {
                // Below 60 is marked low and above 100 high. 60 to 100 inclusive hides the state
                // label. A non-numeric value throws here and is caught, and the label is hidden.
                int heartRate = Integer.parseInt(records.get(position).getData7());
                if (heartRate < 60) {
                    viewHolder.heartRateStateView.setVisibility(View.VISIBLE);
                    viewHolder.heartRateStateView.setTextColor(Color.parseColor("#4085E7"));
                    viewHolder.heartRateStateView.setText("偏低");
                } else if (heartRate > 100) {
                    viewHolder.heartRateStateView.setVisibility(View.VISIBLE);
                    viewHolder.heartRateStateView.setTextColor(Color.parseColor("#F15252"));
                    viewHolder.heartRateStateView.setText("偏高");
                } else {
                    viewHolder.heartRateStateView.setVisibility(View.GONE);
                }
            }catch (Exception e) {
                viewHolder.heartRateStateView.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // Each of the three optional text fields falls back to a fixed placeholder text when
            // empty.
            if(TextUtils.isEmpty(records.get(position).getData2()))
            {
                viewHolder.noIndicationsView.setText("未填写");
            }
            else
            {
                viewHolder.noIndicationsView.setText(records.get(position).getData2()+"");
            }
            if(TextUtils.isEmpty(records.get(position).getCureMedicine()))
            {
                viewHolder.drugView.setText("未填写");
            }
            else
            {
                viewHolder.drugView.setText(records.get(position).getCureMedicine()+"");
            }
            if(TextUtils.isEmpty(records.get(position).getDiabetesType()))
            {
                viewHolder.diseaseTypeView.setText("未填写");
            }
            else
            {
                viewHolder.diseaseTypeView.setText(records.get(position).getDiabetesType()+"" );
            }

            // position is captured as final for the listener, and records is read again when the
            // click happens.
            viewHolder.ecgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String readType=records.get(position).getReadType();
                    // readType "1" opens the ECG report and "2" opens the heart-rate report, with
                    // the same extras. Any other type does nothing.
                    if(TextUtils.equals(readType,"1")){
                        Intent intent=new Intent(DossierHertRateHistoryActivity.this, DossierECGReportActivity.class);
                        intent.putExtra("userId",userId);
                        intent.putExtra("monitorId",monitorId);
                        intent.putExtra("healthInfoId", healthInfoId);
                        intent.putExtra("staticId", records.get(position).getStaticId());
                        intent.putExtra("isRead", records.get(position).getIsRead());
                        // The measure time is trimmed before it is passed on.
                        intent.putExtra("measureTime", records.get(position).getMonitorDate().trim());
                        intent.putExtra("isUpLoad", records.get(position).getIsUpload());
                        intent.putExtra("isHasResult", records.get(position).getIsHasResult());
                        startActivity(intent);
                    }
                    if(TextUtils.equals(readType,"2")){
                        Intent intent=new Intent(DossierHertRateHistoryActivity.this, DossierHertRateReportActivity.class);
                        intent.putExtra("userId",userId);
                        intent.putExtra("monitorId",monitorId);
                        intent.putExtra("healthInfoId", healthInfoId);
                        intent.putExtra("staticId", records.get(position).getStaticId());
                        intent.putExtra("isRead", records.get(position).getIsRead());
                        intent.putExtra("measureTime", records.get(position).getMonitorDate().trim());
                        intent.putExtra("isUpLoad", records.get(position).getIsUpload());
                        intent.putExtra("isHasResult", records.get(position).getIsHasResult());
                        startActivity(intent);
                    }
                }
            });

            // The heart icon always opens the upload screen. Unlike the report intents, it also
            // passes readType so that screen can tell the record kinds apart.
            viewHolder.heartImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(DossierHertRateHistoryActivity.this, DossierHertRateUploadFileActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("monitorId", monitorId);
                    intent.putExtra("healthInfoId", healthInfoId);
                    intent.putExtra("staticId", records.get(position).getStaticId());
                    intent.putExtra("isRead", records.get(position).getIsRead());
                    intent.putExtra("readType", records.get(position).getReadType());
                    intent.putExtra("measureTime",records.get(position).getMonitorDate().trim());
                    intent.putExtra("isUpLoad", records.get(position).getIsUpload());
                    intent.putExtra("isHasResult", records.get(position).getIsHasResult());
                    startActivity(intent);

                }
            });


        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        /**
         * Holds the row views looked up once per inflated row, so binding does not repeat the
         * findViewById calls.
         */
        class HistoryViewHolder extends RecyclerView.ViewHolder{
            TextView timeView;
            ImageView editImage;
            TextView heartImage;
            TextView heartRateView;
            TextView heartRateStateView;
            TextView noIndicationsView;
            LinearLayout noIndicationsLayout;
            TextView drugView;
            LinearLayout drugLayout;
            TextView diseaseTypeView;
            LinearLayout diseaseTypeLayout;
            TextView ecgView;
            ImageView redDotImage;

            public HistoryViewHolder(View itemView) {
                super(itemView);
                timeView= (TextView) itemView.findViewById(R.id.tv_time);
                editImage= (ImageView) itemView.findViewById(R.id.img_edit);
                heartImage= (TextView) itemView.findViewById(R.id.tv_heart_img);
                heartRateView= (TextView) itemView.findViewById(R.id.tv_heart_rate);
                heartRateStateView= (TextView)itemView.findViewById(R.id.tv_heart_rate_state);
                noIndicationsView= (TextView) itemView.findViewById(R.id.tv_heart_no_indications);
                noIndicationsLayout= (LinearLayout) itemView.findViewById(R.id.ll_no_indications);
                drugView= (TextView) itemView.findViewById(R.id.tv_heart_drug);
                drugLayout= (LinearLayout) itemView.findViewById(R.id.ll_heart_drug);
                diseaseTypeView= (TextView) itemView.findViewById(R.id.tv_heart_disease_type);
                diseaseTypeLayout= (LinearLayout) itemView.findViewById(R.id.ll_hert_disease_type);
                ecgView= (TextView) itemView.findViewById(R.id.tv_look_ecg);
                redDotImage= (ImageView) itemView.findViewById(R.id.img_red_dot);
            }
        }
    }
}

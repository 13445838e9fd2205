package com.sylevo.cp365.ui.fragment;

import android.text.TextUtils;

import com.sylevo.cp365.caibodata.DosseierBloodFatHistoryData;

import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import com.sylevo.cp365.customview.ChartView;

class ECGHealthFragment$5 implements Action1<DosseierBloodFatHistoryData> {
    final ECGHealthFragment fragment;

    ECGHealthFragment$5(ECGHealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(DosseierBloodFatHistoryData result) {
        if (TextUtils.equals("0000", result.getCode())) {
            this.fragment.resultList.addAll(result.getData().getResultList());
            List<DosseierBloodFatHistoryData.DataData.ResultListData> list = result.getData().getResultList();
            // Newest first: index 0 is today, and indexes 1 to 6 are 1 to 6 days back at
            // 86,400,000 ms per day. Index 7 is startDate, seven days back.
            String[] dateArrayTemp = new String[]{this.fragment.endDate, this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 86400000)), this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 172800000)), this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 259200000)), this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 345600000)), this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 432000000)), this.fragment.dateFormat.format(new Date(this.fragment.nowTime - 518400000)), this.fragment.startDate};
            // Chart labels run from the oldest day on; only the first one shows the month
            String[] dateArray = new String[8];
            for (int i = 0; i < 8; i++) {
                if (i == 0) {
                    // Label 0 is "MM-dd" from startDate. Labels 1 to 7 are day numbers only,
                    // ending with today.
                    String[] tempArray = dateArrayTemp[7].split("-");
                    dateArray[i] = tempArray[1] + "-" + tempArray[2];
                } else {
                    dateArray[i] = dateArrayTemp[7 - i].split("-")[2];
                }
            }
            // resultList was cleared before the request, so zero means no records. The chart still
            // gets eight labels with eight empty values.
            if (this.fragment.resultList.size() == 0) {
                try {
                    this.fragment.tvStartTime.setText("" + this.fragment.startDate);
                    this.fragment.tvStopTime.setText("" + this.fragment.endDate);
                    String[] resultData = new String[8];
                    for (int i = 0; i < 8; i++) {
                        resultData[i] = "";
                    }
                    this.fragment.chartView = new ChartView(this.fragment.getActivity());
                    this.fragment.mChatContainer.removeAllViews();
                    this.fragment.mChatContainer.addView(this.fragment.chartView);
                    this.fragment.chartView.setInfo(8, dateArray, resultData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String[] resultData = new String[list.size()];
                try {
                    // Both range labels are set before the loop, so a failure while copying still
                    // shows the dates.
                    this.fragment.tvStartTime.setText("" + this.fragment.startDate);
                    this.fragment.tvStopTime.setText("" + this.fragment.endDate);
                    for (int i = 0; i < list.size(); i++) {
                        // Copies the records in reverse order of the response; getData7 supplies
                        // each plotted value.
                        resultData[i] = ((DosseierBloodFatHistoryData.DataData.ResultListData) list.get((list.size() - 1) - i)).getData7();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultData.length != 0) {
                    this.fragment.chartView = new ChartView(this.fragment.getActivity());
                    this.fragment.mChatContainer.removeAllViews();
                    this.fragment.mChatContainer.addView(this.fragment.chartView);
                    // The point count is the record count, which can differ from the eight labels.
                    this.fragment.chartView.setInfo(list.size(), dateArray, resultData);
                }
            }
            com.sylevo.cp365.caibodata.DosseierBloodFatHistoryData.DataData data = result.getData();
            // With no records the summary shows placeholders and zero counts instead of the
            // response figures.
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
            // The "" + prefix turns a null message into the text "null" rather than throwing.
            this.fragment.showToast("" + result.getMessage());
        }
        // Closes both the refresh indicator and the loading dialog on every outcome of this
        // response.
        this.fragment.mPtrFrameLayout.refreshComplete();
        this.fragment.closeDialog();
    }
}

package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.DossierListData;

import rx.functions.Action1;

class ECGHealthFragment$3 implements Action1<DossierListData> {
    final ECGHealthFragment fragment;

    ECGHealthFragment$3(ECGHealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(DossierListData result) {
        if (result.getCode().equals("0000")) {
            this.fragment.healthInfoList.clear();
            this.fragment.healthInfoList.addAll(result.getData());
            // Entries are replaced on every response, and the id always comes from index 0.
            if (this.fragment.healthInfoList.size() > 0) {
                this.fragment.healthInfoId = "" + ((DossierListData.DataData) this.fragment.healthInfoList.get(0)).getHealthInfoId();
                this.fragment.showDialog("加载中...");
                // Requests monitor "4" history for the stored seven-day range. The loading dialog
                // shown just before is closed by either history callback.
                this.fragment.subscribe(this.fragment.appClient.getMonitorHistory("4", this.fragment.healthInfoId, this.fragment.startDate, this.fragment.endDate, "", "20", this.fragment.getUserId()), new ECGHealthFragment$5(this.fragment), new ECGHealthFragment$6(this.fragment, this.fragment));
            } else {
                // An empty list clears the id, so gotoMeasure prompts for a profile.
                this.fragment.healthInfoId = "";
            }
        }
        // Ends the refresh on every outcome here, including a code other than "0000".
        this.fragment.mPtrFrameLayout.refreshComplete();
    }
}

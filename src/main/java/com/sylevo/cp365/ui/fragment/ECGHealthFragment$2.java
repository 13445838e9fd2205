package com.sylevo.cp365.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ECGHealthFragment$2 implements PtrHandler {
    final ECGHealthFragment fragment;

    ECGHealthFragment$2(ECGHealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // When logged out no request runs, so the indicator must be closed here or it keeps
        // spinning.
        if (ECGHealthFragment.isLogin()) {
            this.fragment.resultList.clear();
            this.fragment.requestHealthInfo();
            return;
        }
        this.fragment.mPtrFrameLayout.refreshComplete();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh starts only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}

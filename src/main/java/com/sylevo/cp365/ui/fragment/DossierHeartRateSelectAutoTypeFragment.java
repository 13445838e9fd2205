/*
 * Lets the user pick one of two automatic heart-rate measurement types and launches the measuring
 * activity with the chosen type. The ids arrive through the arguments set by newInstance and are
 * copied into fields in onCreate. The host activity is captured in onViewCreated. A tap on the
 * first image starts type 1 at once. A tap on the second builds a confirm dialog and starts type 2
 * only from its confirm callback. startMeasure passes the three ids, the type and the host's
 * ecgSample as intent extras.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.HeartRateContinueMeasureDialog;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoActivity;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoMeasureActivity;

//选择测试类型
public class DossierHeartRateSelectAutoTypeFragment extends BaseFragment {


    @Bind(R.id.img_auto_one)
    ImageView imgAutoOne;
    @Bind(R.id.img_auto_two)
    ImageView imgAutoTwo;

    /**
     * These values are sent as the measureType extra: 1 for the first image and 2 for the second.
     */
    public final int measureTypeOne = 1;
    public final int measureTypeTwo = 2;

    private static DossierHeartRateSelectAutoTypeFragment instance = null;

    private DossierHeartRateAutoActivity activity;

    private String userId = "";
    private String monitorId = "";
    private String healthInfoId = "";

    /**
     * Every call returns a new fragment whose arguments carry the given ids.
     */
    public static DossierHeartRateSelectAutoTypeFragment newInstance(String userId, String healthInfoId, String monitorId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("healthInfoId", healthInfoId);
        args.putString("monitorId", monitorId);
        DossierHeartRateSelectAutoTypeFragment fragment = new DossierHeartRateSelectAutoTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public DossierHeartRateSelectAutoTypeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, which holds when the fragment comes from
        // newInstance. A missing key leaves the field null rather than the empty default.
        userId = getArguments().getString("userId");
        healthInfoId = getArguments().getString("healthInfoId");
        monitorId = getArguments().getString("monitorId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dossier_heart_rate_select_auto_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a DossierHeartRateAutoActivity or this cast throws. startMeasure reads
        // ecgSample through this field, so clicks depend on it being set here.
        activity = (DossierHeartRateAutoActivity) getActivity();
    }

    @OnClick({R.id.img_auto_one, R.id.img_auto_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_auto_one:
                startMeasure(measureTypeOne);
                break;
            case R.id.img_auto_two:
                // Only a confirm in this dialog leads to measure type 2, and the dialog is
                // dismissed before the launch.
                new HeartRateContinueMeasureDialog(getActivity(), new HeartRateContinueMeasureDialog.MyDilogListener() {
                    @Override
                    public void onConfirm(Dialog dialog2) {
                        dialog2.dismiss();
                        startMeasure(measureTypeTwo);
                    }
                });
                break;
        }
    }

    private void startMeasure(int measureType) {
        Intent intent = new Intent(getActivity(), DossierHeartRateAutoMeasureActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("healthInfoId", healthInfoId);
        intent.putExtra("monitorId", monitorId);
        intent.putExtra("measureType", measureType);
        intent.putExtra("ecgSample", activity.ecgSample);
        startActivity(intent);
    }


}

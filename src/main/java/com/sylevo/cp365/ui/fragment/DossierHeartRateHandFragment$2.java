package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.sylevo.cp365.caibodata.SaveHealthInfoData;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoActivity;
import com.sylevo.cp365.ui.activity.DossierHertRateHistoryActivity;

import rx.functions.Action1;

/**
 * Success handler for the save request.
 */
class DossierHeartRateHandFragment$2 implements Action1
{

    @Override
    public void call(Object obj)
    {
        SaveHealthInfoData data = (SaveHealthInfoData)obj;
        data.toString();
        // "0000" means saved. The handler then opens the history screen with the same three ids
        // and marks the host activity as saved. Any other code shows the server message instead.
        if(TextUtils.equals("0000", data.getCode()))
        {
            Intent intent = new Intent(fragment.getActivity(), DossierHertRateHistoryActivity.class);
            intent.putExtra("userId", fragment.userId);
            intent.putExtra("monitorId", fragment.monitorId);
            intent.putExtra("healthInfoId", fragment.healthInfoId);
            fragment.startActivity(intent);
            ((DossierHeartRateAutoActivity)fragment.getActivity()).isSaved=true;
        } else
        {
            fragment.showToast(data.getMessage());
        }
        // The dialog is closed and save is re-enabled on both paths, so the user can try again.
        fragment.closeDialog();
        fragment.tvDossierHertRateSave.setEnabled(true);
    }

    final DossierHeartRateHandFragment fragment;

    DossierHeartRateHandFragment$2(DossierHeartRateHandFragment dossierheartratehandfragment)
    {
        super();
        fragment = dossierheartratehandfragment;
    }
}

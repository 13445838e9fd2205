/*
 * Fills the record form from the intent, then from a passed record or a record fetched by
 * healthInfoId, and sends the whole form to saveDossier on save. healthInfoId is the shared state:
 * show sets it from the record displayed, and save passes it, still "" while adding. The adding
 * title appears only while healthInfoId is empty. A "0000" save reply closes the screen, and any
 * other code shows the server's message and keeps the form.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.DossierListData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * The patient record's editor; "isFrom" tells where it was opened from (addUser, personalInfo).
 * It shows the record handed as "userInfo", or the user's record with "healthInfoId" (realName and
 * idCardNo prefill it), and saves it through the client; with neither, or from "addUser", it adds a
 * new record.
 */
public class DossierUserInfoActivity extends BaseActivity {

    /** The record edited, "" while adding. */
    String healthInfoId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_userinfo);
        // The realName, idCardNo and relationship extras are set first, so a passed or loaded
        // record overwrites name and ID card, while relationship keeps the extra's value because
        // show never sets it.
        DossierListData.DataData info = (DossierListData.DataData) getIntent().getSerializableExtra("userInfo");
        setText(R.id.dossier_name_et, getIntent().getStringExtra("realName"));
        setText(R.id.dossier_idcard_et, getIntent().getStringExtra("idCardNo"));
        setText(R.id.dossier_relation_et, getIntent().getStringExtra("relationship"));
        if (info != null) {
            show(info);
        } else if (!"addUser".equals(getIntent().getStringExtra("isFrom")) && !TextUtils.isEmpty(getIntent().getStringExtra("healthInfoId"))) {
            healthInfoId = getIntent().getStringExtra("healthInfoId");
            load();
        }
        // Decided after the branch above, so a "healthInfoId" of "12" gives the record title at
        // once, before load replies.
        setActionBarTitleMethod(healthInfoId.isEmpty() ? "添加档案" : "个人档案");
        findViewById(R.id.dossier_save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** The record with healthInfoId from the user's records. */
    final void load() {
        // Fetches all of the user's records and shows the one with this id; with no match, or a
        // code other than "0000", the form keeps the intent's prefill.
        bindObservable(mAppClient.getDossierList(getUserId_2()), new Action1<DossierListData>() {
            @Override
            public void call(DossierListData dossierListData) {
                if ("0000".equals(dossierListData.getCode())) {
                    for (DossierListData.DataData d : dossierListData.getData()) {
                        // Ids are compared as strings built with "" + id, so an id of 12 matches
                        // "12".
                        if (healthInfoId.equals("" + d.getHealthInfoId())) {
                            show(d);
                        }
                    }
                }
            }
        }, new ErrorAction(this));
    }

    final void show(DossierListData.DataData d) {
        // Setting the id here makes a later save change this record instead of adding one.
        healthInfoId = "" + d.getHealthInfoId();
        setText(R.id.dossier_name_et, d.getRealName());
        ((RadioGroup) findViewById(R.id.dossier_sex_rg)).check("女".equals(d.getSex()) ? R.id.dossier_woman_rb : R.id.dossier_man_rb);
        setText(R.id.dossier_birth_et, d.getBirthDate());
        setText(R.id.dossier_idcard_et, d.getIdcardNo());
        setText(R.id.dossier_height_et, d.getHeight());
        setText(R.id.dossier_weight_et, d.getWeight());
        setText(R.id.dossier_history_et, d.getFamilyHistory());
    }

    /**
     * Null text becomes "", so absent fields show empty.
     */
    private void setText(int viewId, String text) {
        ((EditText) findViewById(viewId)).setText(text == null ? "" : text);
    }

    private String field(int viewId) {
        return ((EditText) findViewById(viewId)).getText().toString().trim();
    }

    /** Adds the record (no healthInfoId) or changes it; sex "1" is a woman, "0" a man. */
    final void save() {
        // With no button checked the id is -1, which is not the woman button, so the code sent is
        // "0".
        String sex = ((RadioGroup) findViewById(R.id.dossier_sex_rg)).getCheckedRadioButtonId() == R.id.dossier_woman_rb ? "1" : "0";
        // Every field is trimmed; the relationship comes from its field, which only the extra
        // prefills.
        bindObservable(mAppClient.saveDossier(healthInfoId, field(R.id.dossier_name_et), sex, field(R.id.dossier_birth_et),
                field(R.id.dossier_idcard_et), field(R.id.dossier_relation_et), field(R.id.dossier_height_et),
                field(R.id.dossier_weight_et), field(R.id.dossier_history_et)), new Action1<BaseData>() {
            @Override
            public void call(BaseData baseData) {
                // Only "0000" closes the screen; request failures go to ErrorAction and the form
                // stays.
                if ("0000".equals(baseData.getCode())) {
                    showToast("保存成功");
                    finish();
                } else {
                    showToast(baseData.getMessage());
                }
            }
        }, new ErrorAction(this));
    }
}

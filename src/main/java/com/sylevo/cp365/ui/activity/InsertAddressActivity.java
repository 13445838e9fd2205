/*
 * Carries one address as string extras between screens and on to the server. createIntent writes
 * twelve values under KEYS in parameter order. onCreate copies the editable ones into seven
 * EditTexts through FIELDS and FIELD_VIEWS. save() reads the trimmed text of those views, plus the
 * extras the user cannot edit, into one saveAddress call. The arrays are paired by index with the
 * parameters and the views, so their order must stay in step.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * The address form, opened from MyAddressListActivity: adding ("add") a delivery address, or
 * editing ("edit") the one with the handed caId, its fields filled from the intent. Saved through
 * the client; the list reloads it on its resume.
 */
public class InsertAddressActivity extends BaseActivity {

    /**
     * values[i] is stored under KEYS[i], so this order must match createIntent's parameters.
     * Swapping two entries would silently store, for example, the mobile number under "city".
     */
    private static final String[] KEYS = {"mode", "caId", "detailAddress", "doorPlate", "latitude", "longitude",
            "cityCode", "userRealName", "mobile", "city", "district", "province"};

    /** The fields the user edits, in the order of their views. */
    private static final String[] FIELDS = {"userRealName", "mobile", "province", "city", "district", "detailAddress", "doorPlate"};
    /**
     * FIELD_VIEWS[i] shows FIELDS[i]. Both arrays hold seven entries, and the loop in onCreate
     * depends on their lengths being equal.
     */
    private static final int[] FIELD_VIEWS = {R.id.address_name_et, R.id.address_mobile_et, R.id.address_province_et,
            R.id.address_city_et, R.id.address_district_et, R.id.address_detail_et, R.id.address_doorplate_et};

    public static Intent createIntent(Context context, String mode, String caId, String detailAddress, String doorPlate,
                                      String latitude, String longitude, String cityCode, String userRealName,
                                      String mobile, String city, String district, String province) {
        Intent intent = new Intent(context, InsertAddressActivity.class);
        String[] values = {mode, caId, detailAddress, doorPlate, latitude, longitude, cityCode, userRealName,
                mobile, city, district, province};
        for (int i = 0; i < KEYS.length; i++) {
            intent.putExtra(KEYS[i], values[i]);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insertaddress);
        // Any mode other than "edit", including a missing one, gets the title for a new address.
        setActionBarTitleMethod("edit".equals(extra("mode")) ? "编辑收货地址" : "新增收货地址");
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) findViewById(FIELD_VIEWS[i])).setText(extra(FIELDS[i]));
        }
        findViewById(R.id.address_save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** An extra of the intent, "" when absent. */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        // Mapping null to "" lets onCreate fill every field, and lets save send strings without
        // null checks.
        return value == null ? "" : value;
    }

    private String field(int viewId) {
        return ((EditText) findViewById(viewId)).getText().toString().trim();
    }

    /** A new address when no caId was handed ("add"), else that address changed. */
    final void save() {
        // In "add" mode the id is sent as "", whatever caId extra exists. In any other mode,
        // including a missing one, the caId extra is sent ("" when absent).
        bindObservable(mAppClient.saveAddress("add".equals(extra("mode")) ? "" : extra("caId"), field(R.id.address_name_et),
                field(R.id.address_mobile_et), field(R.id.address_province_et), field(R.id.address_city_et),
                field(R.id.address_district_et), extra("cityCode"), field(R.id.address_detail_et),
                field(R.id.address_doorplate_et), extra("latitude"), extra("longitude")), new Action1<BaseData>() {
            @Override
            public void call(BaseData baseData) {
                // On "0000" the form closes. Otherwise the server's message is shown and the typed
                // values stay, so the user can try again.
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

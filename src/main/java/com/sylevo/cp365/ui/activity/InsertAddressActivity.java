package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Adding ("add") or editing ("edit") a delivery address, opened from MyAddressListActivity; it
 * shows the address it was handed.
 */
public class InsertAddressActivity extends BaseActivity {

    private static final String[] KEYS = {"mode", "caId", "detailAddress", "doorPlate", "latitude", "longitude",
            "cityCode", "userRealName", "mobile", "city", "district", "province"};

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
        PlainScreen.show(this, KEYS);
    }
}

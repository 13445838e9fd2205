/*
 * Collects the examinee's name, ID card number and phone for a health checkup service item passed
 * in the intent, then books it. Input is checked in order, and the first failing field shows a
 * toast and stops. A user who is not logged in is sent to login without booking. Otherwise an
 * appointment is created from the account and the item's codes and price, and code "0000" opens
 * payment for the returned order id.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

public class HealthCheckupWriteInfoActivity extends BaseActivity {

	@Bind(R.id.checkup_writeinfo_headimg)
	ImageView headImg;

	@Bind(R.id.checkup_writeinfo_typetv)
	TextView typeTv;

	@Bind(R.id.checkup_writeinfo_introtv)
	TextView introTv;

	@Bind(R.id.checkup_writeinfo_pricetv)
	TextView priceTv;

	@Bind(R.id.checkup_writeinfo_nameet)
	EditText nameEt;

	@Bind(R.id.checkup_writeinfo_identityet)
	EditText identityEt;

	@Bind(R.id.checkup_writeinfo_phoneet)
	EditText phoneEt;

	@Bind(R.id.checkup_writeinfo_totalpricetv)
	TextView totalPriceTv;

	@OnClick(R.id.checkup_writeinfo_commitbtn)
	void jumpToCommit() {
		// Name only needs to be non-empty, while the ID card and phone go through format checks.
		if (TextUtils.isEmpty(nameEt.getText().toString())) {
			showToast("请输入姓名");
			return;
		} else if(!StringUtil.isIdCardNumber(identityEt.getText().toString())){
			showToast("请输有效身份证号");
			return;
		}else if (TextUtils.isEmpty(phoneEt.getText().toString()) ||
				!StringUtil.isPhoneNumber(phoneEt.getText().toString())) {
			showToast("请输入手机号");
			return;
		} else {
			if (!isLogin()) {
				startActivity(new Intent(this, MGNewLoginActivity.class));
			}else {
				// The appointment carries the item's single price and codes with the fixed value
				// "001", plus the three entered fields as typed.
				bindObservable(mAppClient.makeAppointment(CaiboApp.getInstance().getAccount().userId,
						CaiboApp.getInstance().getAccount().userName,
						serviceItem.getRoleCode(),
						serviceItem.getServiceCode(),
						serviceItem.getSubServiceCode(),
						serviceItem.getSinglePrice(),
						"001",
						nameEt.getText().toString(),
						phoneEt.getText().toString(),
						identityEt.getText().toString()),new Action1() {
					@Override
					public void call(Object o) {
						MakeAppointmentData makeAppointmentData = (MakeAppointmentData) o;
						if(makeAppointmentData.getCode().equals("0000")) {
							// Payment uses the new order id with the same price and codes sent in
							// the booking, keeping both consistent.
							startActivity(OrderPaymentActivity.createIntent(HealthCheckupWriteInfoActivity.this,
									makeAppointmentData.getData().getOrderId(),
									serviceItem.getSinglePrice(),
									serviceItem.getRoleCode(),
									serviceItem.getServiceCode(),
									serviceItem.getSubServiceCode(),
									"1"));
						}
						else
							showToast(makeAppointmentData.getMessage());
					}
				}, new ErrorAction(this));
			}
		}
	}

	/**
	 * Read once in onCreate and reused by the commit handler for both the booking and the payment
	 * intent.
	 */
	ServiceItemData.ServiceItem serviceItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_checkup_writeinfo_layout);
		// onCreate dereferences this extra right away, so the launching intent must carry a
		// serviceItem.
		serviceItem = getIntent().getParcelableExtra("serviceItem");

		GlideUtil.loadImage(this, serviceItem.getPic(), headImg, R.drawable.default_healthcheckup_head, -1);
		typeTv.setText(serviceItem.getName());
		introTv.setText(serviceItem.getDescrip());
		// Unit price and total show the same value because one booking is for a single use.
		priceTv.setText("￥" + serviceItem.getSinglePrice() + "/次");
		totalPriceTv.setText("￥" + serviceItem.getSinglePrice() + "/次");


	}
}

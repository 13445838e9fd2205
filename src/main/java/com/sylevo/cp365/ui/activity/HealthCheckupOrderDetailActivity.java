/*
 * Shows the detail of one health checkup order, loaded by the order id from the intent. A bottom
 * button acts on the order. Its label, set by loadOrderDetail from the order and pay status,
 * decides whether a click confirms receipt or opens payment. The card password is kept in memory
 * and shown or masked by a toggle that records its state in the text view's tag. Price, role and
 * service codes from the response are stored in fields so the payment screen can be opened with
 * them later.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import rx.functions.Action1;

public class HealthCheckupOrderDetailActivity extends BaseActivity {
	/**
	 * These defaults are sent to payment only if the pay button is clicked before a successful
	 * load replaces them.
	 */
	String roleType = "011";
	String serviceCode = "";
	String subServiceCode ="";
	@Bind(R.id.checkup_order_headimg)
	ImageView headImg;

	@Bind(R.id.checkup_order_cardidtv)
	TextView caridIdTv;

	@Bind(R.id.checkup_order_cardpsdtv)
	TextView cardPsdTv;

	@Bind(R.id.checkup_order_cardstatustv)
	TextView cardStatusTv;

	@Bind(R.id.checkup_order_cardpsdimg)
	ImageView psdImg;

	@Bind(R.id.checkup_order_typetv)
	TextView typeTv;

	@Bind(R.id.health_checkup_bottom_confirmtimetv)
	TextView confirmTimeTv;

	@Bind(R.id.checkup_order_nametv)
	TextView nameTv;

	@Bind(R.id.checkup_order_identitytv)
	TextView
			identityTv;

	@Bind(R.id.checkup_order_phonetv)
	TextView phoneTv;

	@Bind(R.id.checkup_order_orderidtv)
	TextView orderIdTv;

	@Bind(R.id.checkup_order_ordertimetv)
	TextView orderTimeTv;

	@Bind(R.id.checkup_order_needpaytv)
	TextView needPayTv;

	@Bind(R.id.checkup_order_daijinquantv)
	TextView daiJinQuanTv;

	@Bind(R.id.checkup_order_realpaytv)
	TextView realPayTv;

	@Bind(R.id.health_checkup_order_bottom_rl)
	RelativeLayout bottomRl;

	@Bind(R.id.health_checkup_bottom_confirmbtn)
	Button confirmBtn;

	String orderId = "";
	String cardPwd = "";
	/**
	 * Amount actually payable, taken from the loaded order and passed to the payment screen.
	 */
	String realPrice = "";

	@OnClick(R.id.health_checkup_bottom_confirmbtn)
	void confirmGet() {
		// The button text is the only record of the current order state. Confirming receipt needs
		// a login and a logged-in account id. On success, the status and bottom bar are hidden and
		// the detail is reloaded to show the new state.
		if(isLogin()&&confirmBtn.getText().toString().equals("确认收货")){
			bindObservable(mAppClient.confirmOrderReceived(orderId,CaiboApp.getInstance().getAccount().userId), new Action1() {
				@Override
				public void call(Object o) {
					BaseData data = (BaseData) o;
					if(data.getCode().equals("0000")) {
						showToast("确认收货成功");
						cardStatusTv.setVisibility(View.INVISIBLE);
						bottomRl.setVisibility(View.INVISIBLE);
						loadOrderDetail();
					}
					else
						showToast(data.getMessage());
				}
			},new ErrorAction(this));
		}
		else if(isLogin()&&confirmBtn.getText().toString().equals("立即支付")){
			// The order is already created, so payment opens directly with the stored order id,
			// price and codes.
			startActivity(OrderPaymentActivity.createIntent(this,orderId,realPrice,roleType,serviceCode,subServiceCode,"1"));
		}

	}

	@OnClick(R.id.checkup_order_cardpsdimg)
	void showCardImg(View view) {
		// The tag holds the current state. Clicking while it is "show" masks the password. Any
		// other tag reveals cardPwd and swaps the icon to match.
		if (cardPsdTv.getTag().toString().equals("show")) {
			cardPsdTv.setTag("hide");
			cardPsdTv.setText("爱康卡密码:  ******");
			view.setBackgroundResource(R.drawable.writeinfo_psd_hide_icon);
		} else {
			cardPsdTv.setTag("show");
			cardPsdTv.setText("爱康卡密码:  " + cardPwd);
			view.setBackgroundResource(R.drawable.writeinfo_psd_show_icon);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_checkup_orderdetail_layout);
		// Starts the toggle in the masked state, matching the masked text set after loading. It
		// also ensures getTag is non-null on the first click.
		cardPsdTv.setTag("hide");
		orderId = getIntent().getStringExtra("orderId");

		loadOrderDetail();
	}

	final void loadOrderDetail(){
		bindObservable(mAppClient.getMakeAppointmentDetail(orderId,"0"), new Action1() {
			@Override
			public void call(Object o) {
				MakeAppointmentDetailData data = (MakeAppointmentDetailData) o;
				if(data.getCode().equals("0000")){
					GlideUtil.loadImage(HealthCheckupOrderDetailActivity.this,data.getData().getServicePic(),headImg, R.drawable.default_healthcheckup_head,-1);
					typeTv.setText(data.getData().getService());
					if (TextUtils.isEmpty(data.getData().getCardNo())) {
						caridIdTv.setText("");
					} else {
						caridIdTv.setText("爱康卡号:  " + data.getData().getCardNo());
					}
					// With no password the toggle icon is hidden, so the reveal handler cannot be
					// reached.
					if (TextUtils.isEmpty(data.getData().getCardPwd())) {
						cardPsdTv.setText("");
						psdImg.setVisibility(View.GONE);
					} else {
						cardPwd = data.getData().getCardPwd();

						cardPsdTv.setText("爱康卡密码:  ******");
						psdImg.setVisibility(View.VISIBLE);
					}

					// Default label. The status branches below may override it.
					confirmBtn.setText("确认收货");
					// Status "1" shows the status label and no action bar. Status "0" with pay
					// status "-1" offers payment. Status "4" offers receipt confirmation. Any
					// other combination hides both.
					if (data.getData().getOrderStatus().equals("1")) {
						cardStatusTv.setVisibility(View.VISIBLE);
						bottomRl.setVisibility(View.GONE);
					} else if (data.getData().getOrderStatus().equals("0") && data.getData().getPayStatus().equals("-1")) {
						bottomRl.setVisibility(View.VISIBLE);
						cardStatusTv.setVisibility(View.GONE);
						confirmBtn.setText("立即支付");
					}else if (data.getData().getOrderStatus().equals("4")) {
						bottomRl.setVisibility(View.VISIBLE);
						cardStatusTv.setVisibility(View.GONE);
						confirmBtn.setText("确认收货");
					} else {
						cardStatusTv.setVisibility(View.GONE);
						bottomRl.setVisibility(View.GONE);
					}

					// The auto-confirm hint is only written when the server supplies a date.
					// Otherwise the layout's own text stays.
					if (!TextUtils.isEmpty(data.getData().getAutoCompleteDate())) {
						confirmTimeTv.setText(data.getData().getAutoCompleteDate() + "自动确认");
					}
					nameTv.setText(data.getData().getExamerName());
					identityTv.setText(data.getData().getExamerIdCard());
					phoneTv.setText(data.getData().getExamerMobile());
					orderIdTv.setText(data.getData().getOrderId());
					orderTimeTv.setText(data.getData().getExamecreateTime());
					needPayTv.setText(data.getData().getPrice());
					daiJinQuanTv.setText(data.getData().getVoucherPrice() + "元");
					realPayTv.setText(data.getData().getaPrice() + "元");
					// Stored after display so the pay click uses the values of the most recent
					// successful load.
					realPrice = data.getData().getaPrice();
					roleType = data.getData().getRoleType();
					serviceCode = data.getData().getServiceCode();
					subServiceCode = data.getData().getSubServiceCode();

				}
			}
		}, new ErrorAction(this));
	}
}

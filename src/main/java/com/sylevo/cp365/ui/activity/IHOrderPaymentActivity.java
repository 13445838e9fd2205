/*
 * Runs checkout for an order whose orderType ("1" to "4") picks the leave warning and the id paid
 * for. onCreate reads the order id, amount and type from the intent, loads the pay channels into a
 * single-choice list and applies the first enabled voucher. doPay sends the chosen channel,
 * voucher and net amount to the server, then hands the returned pay data to the Alipay, WeChat,
 * UnionPay or LianLian flow. Results return through mHandler, onPayResult or the
 * CloseChargeActivityEvent subscriber. Back presses and the toolbar arrow both open a confirm
 * dialog instead of leaving.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.alipay.Result;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.PayChannelData;
import com.sylevo.cp365.caibodata.PayStatusData;
import com.sylevo.cp365.caibodata.TzVoucherData;
import com.sylevo.cp365.caibodata.WeChatChargeData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CiciFullyLinearLayoutManager;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.ActivityMangerUtil;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.LianLianPayUtil;
import com.sylevo.cp365.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Desced:缴费
 */
public class IHOrderPaymentActivity extends BaseActivity implements LianLianPayUtil.ILianLianPayCallback{


    /**
     * Shows the amount after voucher deduction and is rewritten whenever voucherPrice changes,
     * while tv_paymoney keeps the full order amount.
     */
    @Bind(R.id.orderpayment_actual_money)
    TextView mactual_money;
    @Bind(R.id.orderpayment_tv_money)
    TextView tv_paymoney;
    @Bind(R.id.paynow)
    Button btn_paynow;
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_vourcher_link)
    TextView tvVourcherLink;

    private Context context;
    private String fromWhere="";
    @Bind(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Selects the leave-dialog text, where the leave dialog goes and whether prescriptionId is
     * paid for; it is "1" when the intent carries none.
     */
    String orderType = "";
    /**
     * Channel id sent to the server and switched on in doPay (1 WeChat, 2 Alipay, 4 UnionPay, 6
     * LianLian); it stays 1 until a default or checked channel replaces it.
     */
    int payType = 1;
    String orderId = "";
    /**
     * Filled only from an optional "prescriptionId" extra; for orderType "3" it replaces orderId
     * as the id paid for.
     */
    String prescriptionId = "";

    String amount = "";
    String voucherId = "";

    /**
     * Both start at "0", so the net-amount arithmetic and the voucher count text work before the
     * voucher list has loaded.
     */
    String voucherPrice = "0";
    String voucherCount = "0";
    @Bind(R.id.voucher_value_tv)
    TextView voucherValueTv;
    double amountValue = 0;
    String actualAmount = "";

    private String pendingText = "";


    private String payChannelFilter = "1";

    /**
     * Shared by the adapter and doPay. Each entry's check flag is the selection state, and doPay
     * takes the first checked entry.
     */
    List<PayChannelData.DataBean> payChannels = new ArrayList<>();

    MyChargeAdapter chargeAdapter;
    IWXAPI wxApi;
    /**
     * Receives the Alipay result string that doPay's payment thread posts as message what 1, so
     * the dialog and the status check run on the thread that created the handler.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.getResultStatus();
                    // An empty status shows nothing; an unrecognised non-empty code still shows
                    // the dialog, with an empty message.
                    if (!StringUtil.isEmpty(resultStatus)) {
                        String str = "";
                        // On 9000 with an order id, the result is confirmed with the server
                        // through checkPayStatus, and the return skips the dialog below.
                        if (resultStatus.equals("9000")) {
                            //给服务器回复
                            if (!TextUtils.isEmpty(orderId)) {
                                showDialog("请等待...");
                                checkPayStatus();
                                return;
                            }
                            str = "支付成功";
                        } else if (resultStatus.equals("8000")) {
                            str = "正在处理中";
                        } else if (resultStatus.equals("4000")) {
                            str = "订单支付失败";
                        } else if (resultStatus.equals("6001")) {
                            str = "用户中途取消";
                        } else if (resultStatus.equals("6002")) {
                            str = "网络连接出错";
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(IHOrderPaymentActivity.this);
                        builder.setTitle("支付结果");
                        builder.setMessage(str);
                        builder.setInverseBackgroundForced(true);
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * The extra keys must match those read in onCreate, including the lower-case "fromwhere".
     */
    public static Intent getStartIntent(Context context, String orderId, String amount, String orderType,String fromWhere) {
        Intent intent = new Intent(context, IHOrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("amount", amount);
        bundle.putString("orderType", orderType);
        bundle.putString("fromwhere",fromWhere);
        intent.putExtras(bundle);
        return intent;
    }
private String payOrderId = "";
    String tradeNo = "";

    /**
     * Asks the server whether tradeNo was paid, so it must run after doPay has stored the trade
     * number from a successful submitPayment. Callers open the waiting dialog first, and both
     * callbacks close it.
     */
    final void checkPayStatus() {
        bindObservable(mAppClient.getPayStatus(tradeNo, payType + "", orderType, orderId),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        closeDialog();
                        PayStatusData obj = (PayStatusData) o;
                        // A true result opens the result screen and finishes this one; false shows
                        // a failure dialog and keeps the user on this screen.
                        if (obj.getData()) {
                            gotoPayResult();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(IHOrderPaymentActivity.this);
                            builder.setTitle("支付结果");
                            builder.setMessage("订单支付失败");
                            builder.setInverseBackgroundForced(true);
                            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);

                        closeDialog();
                    }
                });
    }

    String dialogMessage = "";
    @Override
    public void onBackPressed() {
        showLeaveDialog();
    }
    /**
     * The message depends on orderType: "1" and "4" ask the user to confirm giving up, "2" warns
     * of a 30-minute expiry, and "3" warns of a 3-day expiry. Any other type leaves dialogMessage
     * as it was, initially empty.
     */
    public final void showLeaveDialog() {
        if (orderType.equals("1")) {

            dialogMessage = "确定放弃这次宝贵的诊疗机会吗？";
        } else if (orderType.equals("2")) {

            dialogMessage = "本次服务订单已经生成，机会非常宝贵\n" +
                    "，请在30分钟内完成付款，否则订单过期";
        } else if (orderType.equals("3")) {
            dialogMessage = "本次处方药订单已经生成，\n" +
                    "请在3天内完成付款，否则订单过期";
        } else if (orderType.equals("4")) {
            dialogMessage = "确定放弃购买医生读图么？";
        }
        AlarmDialog alarmDialog = new AlarmDialog(this, 1, new IRespCallBack() {
            @Override
            public final boolean onCallback(int type, Object... values) {
                switch (type) {
                    // Only CANCEL leaves the screen. Types "3" and "4" just finish; other types
                    // return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes
                    // activities above it, and pass the extra type "order_payment".
                    case AlarmDialog.CANCEL:
                        if (orderType.equals("3")||orderType.equals("4")) {
                            finish();
                        } else {
                            Intent intent = new Intent(IHOrderPaymentActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("type", "order_payment");
                            startActivity(intent);
                            finish();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        }, "", dialogMessage);
        alarmDialog.titleView.setVisibility(View.GONE);
        alarmDialog.setLeftButtonText("我再想想");
        alarmDialog.setRightButtonText("去意已决");
        alarmDialog.show();
    }

    /**
     * LianLian outcome: resultCode 1 with an order id goes straight to the result screen without
     * checkPayStatus, and any other outcome shows resultInfo in a dialog.
     */
    @Override
    public final void onPayResult(int resultCode, String resultInfo) {
        if (!TextUtils.isEmpty(orderId) && (resultCode == 1)) {
            gotoPayResult();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果");
            builder.setMessage(resultInfo);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            builder.create().show();
        }


    }

    /**
     * Passes orderType, orderId and prescriptionId to the result screen and finishes this
     * activity, so back does not return to the checkout.
     */
    public final void gotoPayResult() {
        startActivity(OrderPaymentResultActivity.createIntent(IHOrderPaymentActivity.this, orderType, orderId, prescriptionId));
        finish();
    }

    /**
     * Pays with the first checked channel; if none is checked, payType keeps its last value (the
     * default channel's or 1). The net amount is recomputed here: amount "100" with voucherPrice
     * "30" gives 70.0, sent as "70.0", and a voucher of "120" gives "0".
     */
    @OnClick(R.id.paynow)
    void doPay(View view) {
        for (int i = 0; i < payChannels.size(); i++) {
            if (payChannels.get(i).isCheck()) {
                payType = payChannels.get(i).getPayTypeId();
                break;
            }
        }
        showDialog("请稍后");

        CaiboApp.getInstance().getAccount();
        // Type "3" orders are paid against prescriptionId; every other type is paid against
        // orderId.
        if (orderType.equals("3")) {
            payOrderId = prescriptionId;
        } else {
            payOrderId = orderId;
        }

        String payAmount;
        // BigDecimal.valueOf uses the shortest decimal form of each double, so "0.3" minus "0.1"
        // yields 0.2 rather than the raw double result 0.19999999999999998. Any difference at or
        // below zero is clamped to "0".
        if (Double.parseDouble(amount) - Double.parseDouble(voucherPrice) <= 0) {
            payAmount = "0";
        } else {
            payAmount = "" + BigDecimal.valueOf(Double.parseDouble(amount)).subtract(BigDecimal.valueOf(Double.parseDouble(voucherPrice))).doubleValue();
        }
        bindObservable(mAppClient.submitPayment(payAmount, payType + "", payOrderId, orderType, voucherId),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        ChargeData data = (ChargeData) o;
                        closeDialog();
                        if (data != null) {
                            // Code "0000" is success. tradeNo is kept for a later checkPayStatus,
                            // and an empty value is stored as "".
                            if (data.getCode().equals("0000")) {
                                tradeNo = StringUtil.isEmpty(data.getData().getTradeNo()) ? "" : data.getData().getTradeNo();
                                // A fully covered order needs no payment SDK and goes directly to
                                // the result screen.
                                if (Double.parseDouble(payAmount) <= 0) {
                                    gotoPayResult();
                                } else {
                                    if (payType == 2) {
                                        // Alipay's PayTask.pay blocks until the user finishes, so
                                        // it runs on its own thread and posts the raw result
                                        // string to mHandler as what 1.
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                PayTask aliPay = new PayTask(IHOrderPaymentActivity.this);
                                                String result = aliPay.pay(data.getData().getPayData());
                                                Message msg = new Message();
                                                msg.what = 1;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    } else if (payType == 1) {
                                        if (wxApi.a()) {
                                            // The WeChat pay data arrives as a JSON string; its
                                            // fields are copied one to one into the PayReq sent
                                            // through wxApi.
                                            WeChatChargeData wcdata = new Gson().fromJson(data.getData().getPayData(), WeChatChargeData.class);
                                            PayReq req = new PayReq();
                                            req.appId = "YOUR_WECHAT_APP_ID";
                                            req.partnerId = wcdata.getPartnerid();
                                            req.prepayId = wcdata.getPrepayid();
                                            req.nonceStr = wcdata.getNoncestr();
                                            req.timeStamp = wcdata.getTimestamp();
                                            req.packageValue = wcdata.getPackageX();
                                            req.sign = wcdata.getSign();
                                            wxApi.sendReq(req);
                                        } else {
                                            showToast("未安装微信！");
                                        }
                                    } else if (payType == 4) {
                                        UPPayAssistEx.a(IHOrderPaymentActivity.this, PayActivity.class, data.getData().getPayData(), "00");
                                    } else if (payType == 6) {
                                        // LianLianPayUtil is built with this activity, which
                                        // implements its ILianLianPayCallback through onPayResult.
                                        new LianLianPayUtil(IHOrderPaymentActivity.this).pay(data.getData().getPayData());
                                    }
                                }
                            } else {
                                // Any code other than "0000" shows the server's message and starts
                                // no payment.
                                showToast(data.getMessage());
                            }
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Opens the voucher picker with the current choice, and request code 9999 must match the check
     * in onActivityResult. The amount is sent with two decimals, so "100" becomes "100.00".
     */
    @OnClick(R.id.voucher_rl)
    void jumpToVoucherActivity() {
        Intent intent = new Intent(this, TzVoucherActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("amount", String.format("%.2f", Double.valueOf(amount)));
        if (!TextUtils.isEmpty(voucherPrice)) {
            intent.putExtra("price", voucherPrice);
        }
        if (!TextUtils.isEmpty(voucherId)) {
            intent.putExtra("voucherId", voucherId);
        }
        startActivityForResult(intent, 9999);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK return from the voucher picker changes anything; a cancel keeps the current
        // voucher and net amount.
        if (resultCode == RESULT_OK && requestCode == (9999)) {
            voucherPrice = data.getStringExtra("price");
            voucherId = data.getStringExtra("voucherId");
            // An empty voucherId from the picker means no voucher applies, and the label falls
            // back to the count; the net amount below is still recomputed from the returned price.
            if (TextUtils.isEmpty(voucherId)) {
                voucherValueTv.setText("有" + voucherCount + "张优惠券可用");
                voucherValueTv.setTextColor(getResources().getColor(R.color.text_153));

            } else {
                voucherValueTv.setText("-" + "￥" + voucherPrice);
                voucherValueTv.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
            }
            String payAmount;
            if (Double.parseDouble(amount) - Double.parseDouble(voucherPrice) <= 0) {
                payAmount = "0";
            } else {
                payAmount = "" + BigDecimal.valueOf(Double.parseDouble(amount)).subtract(BigDecimal.valueOf(Double.parseDouble(voucherPrice))).doubleValue();
            }
            mactual_money.setText("￥" + payAmount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpayment_ih);

        setTitle("预约付款");
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveDialog();
            }
        });
        context = this;
        // Created once here; doPay uses it to build and send the WeChat pay request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // The extra is optional; without it prescriptionId stays empty.
        if (getIntent().hasExtra("prescriptionId")) {
            prescriptionId = getIntent().getStringExtra("prescriptionId");
        }

        Bundle bundle = getIntent().getExtras();

        // amount defaults to "0" when absent and must parse as a number, since it feeds
        // Double.valueOf here and every net-amount calculation; for example "12.5" is shown as
        // "￥12.50".
        orderId = bundle.getString("orderId");
        amount = bundle.getString("amount", "0");
        tv_paymoney.setText("￥" + String.format("%.2f", Double.valueOf(amount)));
        actualAmount = String.valueOf(String.format("%.2f", Double.valueOf(amount)));

        mactual_money.setText("￥" + actualAmount);

        if(getIntent().hasExtra("fromwhere")){
            fromWhere=bundle.getString("fromwhere","");
        }
        // A missing orderType falls back to "1", which selects the first leave message and the
        // MainActivity return path.
        if (getIntent().hasExtra("orderType")) {
            orderType = bundle.getString("orderType", "");
        } else {
            orderType = "1";
        }

        // Only type "4" orders register with ActivityMangerUtil.
        if (TextUtils.equals("4", orderType)) {
            ActivityMangerUtil.getInstance().addActivity(this);
        }

        tvVourcherLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvVourcherLink.getPaint().setAntiAlias(true);//抗锯齿

        CiciFullyLinearLayoutManager llm = new CiciFullyLinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        // On "0000" the channel list is replaced, and the first entry whose defaultSelect is "1"
        // is checked and becomes payType. Without such an entry nothing is checked and payType
        // stays as it was.
        bindObservable(mAppClient.getPayChannels(), new Action1() {
            @Override
            public void call(Object o) {
                PayChannelData paychannelData = (PayChannelData) o;
                if ("0000".equals(paychannelData.getCode())) {
                    payChannels.clear();
                    payChannels.addAll(paychannelData.getData());

                    if (payChannels.size() > 0) {

                        //如果有默认支付方式，就选中默认支付方式
                        for (int i = 0; i < payChannels.size(); i++) {
                            if (!StringUtil.isEmpty(payChannels.get(i).getDefaultSelect())) {
                                if (payChannels.get(i).getDefaultSelect().equals("1")) {
                                    payChannels.get(i).setIsCheck(true);
                                    payType=payChannels.get(i).getPayTypeId();
                                    break;
                                }
                            }
                        }
                    }

                    // The adapter is created only after the list is filled, so a failed or
                    // non-"0000" response leaves the RecyclerView without an adapter.
                    chargeAdapter = new MyChargeAdapter();

                    mRecyclerView.setAdapter(chargeAdapter);
                    chargeAdapter.notifyDataSetChanged();

                    chargeAdapter.itemClickListener = new OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Keeps the list single-choice: every other entry is unchecked and the
                            // tapped one is checked. Tapping the entry already checked leaves it
                            // checked, so the selection can move but never be cleared by a tap.
                            for (int i = 0; i < payChannels.size(); i++) {
                                if (i != position) {
                                    payChannels.get(i).setIsCheck(false);
                                }

                            }
                            if (!payChannels.get(position).isCheck()) {
                                payChannels.get(position).setIsCheck(true);

                            }
                            chargeAdapter.notifyDataSetChanged();
                        }
                    };
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });


        // Asks for vouchers valid for this order and its two-decimal amount. On "0000" the first
        // entry with isEnable "1" is applied, setting voucherPrice, voucherId and the net amount;
        // amount "50" with a "60" voucher shows "￥0".
        bindObservable(mAppClient.getVoucherList("1", "1", "20", orderType, orderId, String.format("%.2f", Double.valueOf(amount))), new Action1() {
                    @Override
                    public void call(Object o) {
                        TzVoucherData voucherData = (TzVoucherData) o;
                        if (voucherData.getCode().equals("0000")) {
                            voucherCount = voucherData.getData().getSize();
                            for (int i = 0; i < voucherData.getData().getList().size(); i++) {
                                if (voucherData.getData().getList().get(i).getIsEnable().equals("1")) {
                                    voucherValueTv.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                                    voucherValueTv.setText("-" + "￥" + voucherData.getData().getList().get(i).getPrice());
                                    voucherPrice = voucherData.getData().getList().get(i).getPrice();
                                    voucherId = voucherData.getData().getList().get(i).getVoucherId();
                                    String payAmount;
                                    if (Double.parseDouble(amount) - Double.parseDouble(voucherPrice) <= 0) {
                                        payAmount = "0";
                                    } else {
                                        payAmount = "" + BigDecimal.valueOf(Double.parseDouble(amount)).subtract(BigDecimal.valueOf(Double.parseDouble(voucherPrice))).doubleValue();
                                    }
                                    mactual_money.setText("￥" + payAmount);
                                    break;
                                }
                            }
                            // With no enabled voucher, the label shows the available count, or the
                            // no-voucher text when size is 0, in the neutral color; size must
                            // parse as an int.
                            if (TextUtils.isEmpty(voucherId)) {
                                if (Integer.parseInt(voucherData.getData().getSize()) > 0) {
                                    voucherValueTv.setText("有" + voucherData.getData().getSize() + "张优惠券可用");
                                } else {
                                    voucherValueTv.setText("无可用优惠");
                                }
                                voucherValueTv.setTextColor(getResources().getColor(R.color.text_153));
                            }
                        }
                    }
                }, new ErrorAction(this)
        );
    }

    /**
     * EventBus subscriber. Only the message "支付成功" together with an order id triggers server
     * confirmation; any other message is shown as the payment result.
     */
    @Subscribe
    public void onEvent(CloseChargeActivityEvent event) {
        String message = event.getMessage();
        if (!TextUtils.isEmpty(orderId) && message.equals("支付成功")) {
            //给服务器回复
            showDialog("请等待...");
            checkPayStatus();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果");
            builder.setMessage(message);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });

            builder.create().show();
        }
    }
    /**
     * Holder for one pay-channel row; ButterKnife fills its three views from the row in the
     * constructor.
     */
    class MyChargeViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.charge_iv)
        ImageView iv_charge;

        @Bind(R.id.charge_tv)
        TextView tv_charge;

        @Bind(R.id.checked_iv)
        ImageView iv_checked;


        public MyChargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Draws payChannels directly and acts as the single click listener for all rows; each row's
     * tag carries its position so onClick can report which row was tapped.
     */
    class MyChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public OnRecyclerViewItemClickListener itemClickListener = null;

        @Override
        public void onClick(View v) {
            // Taps are ignored while itemClickListener is null; the tag read here is the Integer
            // position set in onBindViewHolder.
            if (itemClickListener != null) {
                itemClickListener.onItemClick((int) v.getTag());
            }
        }

        @Override
        public int getItemCount() {
            return payChannels.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyChargeViewHolder tempHolder = (MyChargeViewHolder) holder;
            GlideUtil.load(IHOrderPaymentActivity.this, payChannels.get(position).getPic(), tempHolder.iv_charge, -1, -1, new BitmapTransformation[0]);
            tempHolder.tv_charge.setText(payChannels.get(position).getName());
            // The name view is tagged with the pay type id, while the row itself is tagged with
            // the position that onClick reads.
            tempHolder.tv_charge.setTag(payChannels.get(position).getPayTypeId());
            if (payChannels.get(position).isCheck()) {
                tempHolder.iv_checked.setImageResource(R.drawable.payment_checked_true);
            } else {
                tempHolder.iv_checked.setImageResource(R.drawable.payment_checked_false);
            }
            // Listener and tag are set on every bind because recycled row views move between
            // positions.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(IHOrderPaymentActivity.this).inflate(R.layout.item_charge, parent, false);
            return new MyChargeViewHolder(inflate);
        }
    }

    /**
     * Reports the adapter position of a tapped pay-channel row.
     */
    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(int position);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private String h5Url=null;
    /**
     * Opens ServiceProductionActivity, passing h5Url as the "h5_url" extra.
     */
    @OnClick(R.id.tv_vourcher_link)
    void onVourcherLinkClick(){
        Intent intent=new Intent(this,ServiceProductionActivity.class);
        intent.putExtra("h5_url",h5Url);
        startActivity(intent);
    }
}

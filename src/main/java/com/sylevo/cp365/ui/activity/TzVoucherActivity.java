/*
 * Shows a paged list of vouchers fetched from the app client and, when type is "1", lets the user
 * pick at most one enabled voucher and hand it back to the caller. onCreate reads the order
 * context from the intent and builds the adapter with a click handler that moves the selection. It
 * hooks pull-to-refresh to loadFirstPage and scrolling to the end to a next-page request. Both
 * requests use page size 7 and share voucherList, pageIndex and the selection fields with the
 * adapter. The confirm button ends the screen, returning selectedVoucherId and selectedPrice.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.TzVoucherData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.functions.Action1;

public class TzVoucherActivity extends BaseActivity {

    VoucherAdapter voucherAdapter;

    RecyclerViewUtil recyclerViewUtil;
    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;
    @Bind(R.id.tz_voucher_nodata_ll)
    LinearLayout tzVoucherNodataLl;
    @Bind(R.id.voucher_confirm_btn)
    Button voucherConfirmBtn;


    /**
     * Backing list shared by the adapter, the click handler and both loaders: the first page
     * replaces it and later pages append to it.
     */
    ArrayList<TzVoucherData.DataBean.ListBean> voucherList = new ArrayList<>();
    /**
     * Last page that loaded with items. loadFirstPage resets it to 1, and load more increments it
     * only when a page returns items.
     */
    int pageIndex = 1;
    /**
     * "1" turns on selection mode, which gates item taps, check marks and the confirm button; any
     * other value shows the list read-only.
     */
    String type = "0";
    String orderType = "";
    String orderId = "";
    private String price = "";
    String voucherId = "";
    /**
     * Selection shown in the list and returned on confirm. It starts from the "voucherId" and
     * "price" extras when present, so a previously chosen voucher appears checked; otherwise it
     * starts as "" and "0".
     */
    String selectedVoucherId = "";
    String selectedPrice = "0";
    String amount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tzvoucher_layout);
        // Read without a hasExtra check. type.equals runs later in the click handler, the binding
        // and the loader, so the starting intent has to carry "type".
        type = getIntent().getStringExtra("type");
        if (getIntent().hasExtra("orderType")) {
            orderType = getIntent().getStringExtra("orderType");
        }
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
        }
        if (getIntent().hasExtra("amount")) {
            amount = getIntent().getStringExtra("amount");
        }
        if(getIntent().hasExtra("price")){
            price = getIntent().getStringExtra("price");
            selectedPrice = price;
        }
        if(getIntent().hasExtra("voucherId")){
            voucherId = getIntent().getStringExtra("voucherId");
            selectedVoucherId = voucherId;
        }
        setActionBarTitleMethod("我的优惠");
        // Taps act only on enabled vouchers ("1") in selection mode. isSelect holds View
        // visibility constants: VISIBLE (0) for the chosen voucher and GONE (8) for the others.
        voucherAdapter = new VoucherAdapter(new MyClickListener() {
            @Override
            public void onItemClick(int posotion) {
                if (voucherList.get(posotion).getIsEnable().equals("1")&&type.equals("1")) {
                    voucherId = "";
                    // Example: A is chosen (0) and B is not (8). Tapping B finds A as the first
                    // item at 0, sets A to 8, marks B as 0 and copies B's id and price. Tapping B
                    // again takes the else branch, which resets the selection to "" and the price
                    // to "0".
                    if (voucherList.get(posotion).getIsSelect() != 0){
                        for (int i = 0; i < voucherList.size(); i++) {
                            if (voucherList.get(i).getIsSelect() == 0) {
                                voucherList.get(i).setIsSelect(View.GONE);
                                break;
                            }
                        }
                        voucherList.get(posotion).setIsSelect(View.VISIBLE);
                        selectedVoucherId  = voucherList.get(posotion).getVoucherId();
                        selectedPrice  = voucherList.get(posotion).getPrice();
                    } else {
                        selectedVoucherId  = "";
                        selectedPrice  = "0";
                        voucherList.get(posotion).setIsSelect(View.GONE);
                    }
                    // A full redraw is needed because onBindViewHolder re-derives every check mark
                    // from selectedVoucherId.
                    voucherAdapter.notifyDataSetChanged();
                }
            }
        });
        includeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        includeRecyclerview.setAdapter(voucherAdapter);

        recyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void loadMore() {
                // pageIndex + 1 is added before the string concatenation, so with pageIndex 1 the
                // request asks for "2". Because only a non-empty page advances pageIndex, an empty
                // reply leaves it as is and the next load asks for the same page.
                bindObservable(mAppClient.getVoucherList(type, pageIndex + 1 + "", "7", orderType, orderId, amount), new Action1<TzVoucherData>() {
                            @Override
                            public void call(TzVoucherData tzVoucherData) {
                                // Any other result code leaves the list and the load state
                                // unchanged.
                                if (tzVoucherData.getCode().equals("0000")) {
                                    if (tzVoucherData.getData().getList().size() > 0) {
                                        tzVoucherNodataLl.setVisibility(View.GONE);
                                        pageIndex++;
                                        voucherList.addAll(tzVoucherData.getData().getList());
                                        voucherAdapter.notifyDataSetChanged();
                                    }
                                    // The list counts as complete once a page returns fewer than
                                    // 7 items.
                                    recyclerViewUtil.setLoadComplete(tzVoucherData.getData().getList().size() < 7);
                                }
                            }
                        }
                        , new ErrorAction(TzVoucherActivity.this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                // A failed next-page request shows the retry row and keeps
                                // pageIndex, so a retry asks for the same page.
                                recyclerViewUtil.showLoadRetry();
                            }
                        }
                );
            }
        }, includeRecyclerview, voucherAdapter);

        // Pull-down starts only when PtrDefaultHandler reports the content is scrolled to the top,
        // and a refresh reloads from page 1.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // The dialog shown here is closed by loadFirstPage's callbacks on both success and
        // failure.
        showDialog("加载中...");
        loadFirstPage();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_menu_voucher, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the voucher help page in ServiceProductionActivity with URL and title extras.
            // The call still falls through to super afterwards.
            case R.id.voucher_menu: {
                Intent intentVoucher = new Intent(this, ServiceProductionActivity.class);
                intentVoucher.putExtra("h5_url", "http://www.voucher-help.example/youhuiquan.shtml");
                intentVoucher.putExtra("servetitle", "优惠券使用说明");
                startActivity(intentVoucher);
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.voucher_confirm_btn)
    void selectVoucher(){
        Intent intent = new Intent();
        intent.putExtra("voucherId",selectedVoucherId);
        intent.putExtra("price",selectedPrice);
        setResult(RESULT_OK,intent);
        finish();
    }


    /**
     * Reads voucherList directly, so callers change the list first and then call
     * notifyDataSetChanged.
     */
    public class VoucherAdapter extends RecyclerView.Adapter {

        MyClickListener listener;

        private VoucherAdapter(MyClickListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder receives the same click listener from the activity.
            return new VoucherHolder(LayoutInflater.from(TzVoucherActivity.this).inflate(R.layout.item_tzvoucher, parent, false), listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VoucherHolder voucherHolder = (VoucherHolder) holder;
            TzVoucherData.DataBean.ListBean listBean = voucherList.get(position);
            voucherHolder.tzVoucherLeftMoneyTv.setText(listBean.getPrice());
            voucherHolder.tzVoucherLeftUseneedTv.setText(listBean.getOpRemark());
            voucherHolder.tzVoucherRightUseneedTv.setText(listBean.getStRemark());
            voucherHolder.tzVoucherRightUsetimeTv.setText("有效期: " + listBean.getEndTime());
            // In selection mode each bind rewrites the item's isSelect flag from
            // selectedVoucherId, so the check mark follows the stored id. This also resets the
            // flags the click handler later scans.
            if (type.equals("1")) {
                if (listBean.getVoucherId().equals(selectedVoucherId)){
                    voucherList.get(position).setIsSelect(View.VISIBLE);
                } else {
                    voucherList.get(position).setIsSelect(View.GONE);
                }
                voucherHolder.tzVoucherRightSelectImg.setVisibility(voucherList.get(position).getIsSelect() ==View.VISIBLE?View.VISIBLE:View.GONE);
            } else {
                // Outside selection mode no check mark is shown.
                voucherHolder.tzVoucherRightSelectImg.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return voucherList.size();
        }

        public class VoucherHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @Bind(R.id.tz_voucher_left_money_tv)
            TextView tzVoucherLeftMoneyTv;
            @Bind(R.id.tz_voucher_left_useneed_tv)
            TextView tzVoucherLeftUseneedTv;
            @Bind(R.id.tz_voucher_left_ll)
            LinearLayout tzVoucherLeftLl;
            @Bind(R.id.tz_voucher_right_useneed_tv)
            TextView tzVoucherRightUseneedTv;
            @Bind(R.id.tz_voucher_right_usetime_tv)
            TextView tzVoucherRightUsetimeTv;
            @Bind(R.id.tz_voucher_right_select_img)
            ImageView tzVoucherRightSelectImg;
            @Bind(R.id.tz_voucher_right_outdate_img)
            ImageView tzVoucherRightOutdateImg;

            MyClickListener listener;

            public VoucherHolder(View itemView, MyClickListener listener) {
                super(itemView);
                // Views are bound before the click listener is attached, so the fields are ready
                // when the adapter fills them.
                ButterKnife.bind(this, itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Forwards the adapter position; when no listener was given, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(getPosition());
                }
            }
        }
    }

    /**
     * Fetches page 1 and replaces voucherList with it, both at start and on pull-to-refresh. Both
     * callbacks close the loading dialog and finish the refresh indicator, whichever path runs.
     */
    final void loadFirstPage() {
        pageIndex = 1;
        bindObservable(mAppClient.getVoucherList(type, pageIndex + "", "7", orderType, orderId, amount), new Action1<TzVoucherData>() {
                    @Override
                    public void call(TzVoucherData tzVoucherData) {
                        closeDialog();
                        mPtrFrameLayout.refreshComplete();
                        if (tzVoucherData.getCode().equals("0000")) {
                            // Clearing before adding makes a refresh replace old rows instead of
                            // appending to them.
                            voucherList.clear();
                            if (tzVoucherData.getData().getList().size() > 0) {
                                tzVoucherNodataLl.setVisibility(View.GONE);
                                includeRecyclerview.setVisibility(View.VISIBLE);
                                // Confirm shows only in selection mode, and only when at least one
                                // voucher came back.
                                voucherConfirmBtn.setVisibility(View.VISIBLE);
                                if (!type.equals("1")){
                                    voucherConfirmBtn.setVisibility(View.GONE);
                                }
                                voucherList.addAll(tzVoucherData.getData().getList());
                                voucherAdapter.notifyDataSetChanged();
                                // Fewer than 7 items on the first page means no later page exists;
                                // for example, 5 items stops load more.
                                recyclerViewUtil.setLoadComplete(voucherList.size() < 7);
                            } else {
                                // An empty reply swaps the list for the empty-state layout and
                                // hides the confirm button.
                                tzVoucherNodataLl.setVisibility(View.VISIBLE);
                                voucherConfirmBtn.setVisibility(View.GONE);
                                includeRecyclerview.setVisibility(View.INVISIBLE);
                                recyclerViewUtil.setLoadComplete(false);
                            }
                        }
                    }
                }
                , new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                        mPtrFrameLayout.refreshComplete();
                        recyclerViewUtil.showLoadRetry();
                    }
                }
        );
    }


}

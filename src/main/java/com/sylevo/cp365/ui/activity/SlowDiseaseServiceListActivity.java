/*
 * Shows the second-level services under one first-level service code taken from the launching
 * intent, with a banner image above them and pull-to-refresh. onCreate binds views, attaches the
 * adapter to serviceList and calls loadServiceList once; each pull empties the list and calls it
 * again. loadServiceList requests the services, appends the result to serviceList, notifies the
 * adapter and loads the banner, then ends the refresh on success, on a non-"0000" code and on a
 * thrown error alike. The adapter reads serviceList directly, so every change to the list is
 * followed by notifyDataSetChanged, and tapping a row opens the detail screen with that row's
 * data.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SlowDieaseListData;
import com.sylevo.cp365.customview.CiciFullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SlowDiseaseServiceListActivity extends BaseActivity {

    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @Bind(R.id.img_slow_disease)
    ImageView imgSlowDisease;
    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;
    @Bind(R.id.ptrframelayout)
    PtrFrameLayout ptrframelayout;
    SlowDiseaseServiceListAdapter adapter;
    /**
     * Backing list shared with the adapter; loadServiceList only appends to it and the refresh
     * handler only clears it.
     */
    List<SlowDieaseListData.DataData.SecServiceListData> serviceList = new ArrayList<>();
    private String firstCode;
    private String serviceName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slow_disease_service_list);
        ButterKnife.bind(this);


        includeRecyclerview.setFocusable(false);

        adapter = new SlowDiseaseServiceListAdapter();

        includeRecyclerview.setLayoutManager(new CiciFullyLinearLayoutManager(this));
        includeRecyclerview.setAdapter(adapter);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the content can be pulled down, using the library's
                // default check of whether it is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The list is emptied and the adapter notified before reloading because
                // loadServiceList appends; without this each pull would repeat every row.
                serviceList.clear();
                adapter.notifyDataSetChanged();
                loadServiceList();
            }

        });

        loadServiceList();

    }

    void loadServiceList() {
        // The extras are read again on every load, so a refresh requests the same code and title;
        // a missing extra yields null.
        firstCode = getIntent().getStringExtra("firsCode");
        serviceName = getIntent().getStringExtra("serviceName");
        setActionBarTitleMethod(serviceName);
        bindObservable(mAppClient.getSlowDiseaseServiceList(firstCode,isLogin()), new Action1() {
            @Override
            public void call(Object o) {
                SlowDieaseListData slowDieaseListData = (SlowDieaseListData) o;
                slowDieaseListData.toString();
                // Only the code "0000" counts as success; any other code shows the server message,
                // and the "" + turns a null message into the text "null".
                if (TextUtils.equals("0000", slowDieaseListData.getCode())) {
                    SlowDieaseListData.DataData dataData = slowDieaseListData.getData();
                    SlowDieaseListData.DataData.MbFirstServiceData firstService = dataData.getMbFirstService();

                    // addAll appends to whatever is already in the list, which is empty here only
                    // because onRefreshBegin or the first load left it so.
                    serviceList.addAll(dataData.getSecServiceList());
                    adapter.notifyDataSetChanged();


                    GlideUtil.loadImage(SlowDiseaseServiceListActivity.this, firstService.getBannerUrl(), imgSlowDisease, R.drawable.ic_default_for_list1, -1);

                } else {
                    showToast(slowDieaseListData.getMessage() + "");
                }
                // Calling refreshComplete both here and in the error action closes the pull-down
                // header whatever the outcome.
                mPtrFrameLayout.refreshComplete();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
                throwable.toString();
            }
        });


    }

    /**
     * Draws one row per entry of the activity's serviceList, with no separate copy of the data.
     */
    class SlowDiseaseServiceListAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SlowDiseaseViewHolder slowDiseaseViewHolder = (SlowDiseaseViewHolder) holder;
            // Setting resource 0 clears the picture first, so a recycled row does not keep showing
            // its previous image while the new one loads.
            slowDiseaseViewHolder.imgSlowDisease.setImageResource(0);
            GlideUtil.loadImage(SlowDiseaseServiceListActivity.this, serviceList.get(position).getPicUrl(), slowDiseaseViewHolder.imgSlowDisease, 0, -1);

            slowDiseaseViewHolder.tvSlowDiseaseTitle.setText("" + serviceList.get(position).getServiceName());
            // Price and unit are built as text: price 30, time 1 and unit "month" show "¥30" and
            // "/1month".
            slowDiseaseViewHolder.tvSlowDiseasePrice.setText("¥" + serviceList.get(position).getServicePrice());
            slowDiseaseViewHolder.tvSlowDiseasUnit.setText("/" + serviceList.get(position).getServiceTime() + serviceList.get(position).getUnit());
            slowDiseaseViewHolder.tvSlowDiseaseContent.setText("" + serviceList.get(position).getDescribe());
            // A new listener is attached on every bind; it keeps the position from bind time and
            // reads serviceList at click time.
            slowDiseaseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SlowDiseaseServiceListActivity.this, SlowDiseaseServiceInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole row object is passed as Serializable, and its H5 URL is also
                    // passed separately under "H5URL".
                    bundle.putSerializable("SecServiceListData", serviceList.get(position));
                    bundle.putString("H5URL", serviceList.get(position).getH5Url());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(SlowDiseaseServiceListActivity.this).inflate(R.layout.item_slow_sisease, parent, false);
            return new SlowDiseaseViewHolder(view);
        }

        class SlowDiseaseViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.img_slow_disease)
            ImageView imgSlowDisease;
            @Bind(R.id.tv_slow_disease_title)
            TextView tvSlowDiseaseTitle;
            @Bind(R.id.tv_slow_disease_price)
            TextView tvSlowDiseasePrice;
            @Bind(R.id.tv_slow_diseas_unit)
            TextView tvSlowDiseasUnit;
            @Bind(R.id.tv_slow_disease_content)
            TextView tvSlowDiseaseContent;


            public SlowDiseaseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

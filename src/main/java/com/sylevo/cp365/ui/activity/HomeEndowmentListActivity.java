/*
 * Shows the list of services for one home-page entry, which the caller passes in the Intent as a
 * PageItem under "item". onCreate sets up the list and pull-to-refresh, copies the role and
 * service codes and the click settings from that item, and loads the header image. It then calls
 * loadServiceData, which also runs on every pull-to-refresh. That method first fills the list from
 * an ACache entry keyed by "serviceItemData" plus both codes, then requests the same data from the
 * app client. A tap on the header, or on a row whose own flag is "1", opens
 * ServiceProductionActivity with that entry's jump URL.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class HomeEndowmentListActivity extends BaseActivity {

    /**
     * Rows shown by ListAdapter; loadServiceData only ever replaces its whole contents and never
     * appends.
     */
    ArrayList<ServiceItemData.ServiceItem> serviceItems = new ArrayList<>();
    @Bind(R.id.homeetlist_img)
    ImageView headImg;

    /**
     * Together with serviceCode this forms both the cache key suffix and the request arguments in
     * loadServiceData, so both must be set from the PageItem before the first load.
     */
    String roleCode;
    String serviceCode;

    ListAdapter adapter;
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    HomePageListData.PageItem pageItem;
    /**
     * Only the value "1" makes the header tap in jumpToUrl open a page; any other value makes the
     * tap do nothing.
     */
    String isClick;
    String jumpUrl;

    /**
     * Shows cached data first and then the network result, and both paths end the pull-to-refresh
     * animation. The cached path replaces the rows even when the cached list is empty. The network
     * path keeps the current rows when the server returns an empty list, so an empty response
     * never clears what the cache showed.
     */
    void loadServiceData() {
        String localData = ACache.get(getApplication()).getAsString("serviceItemData" +roleCode +serviceCode);
        if (localData != null) {
            Gson gson = new Gson();
            ServiceItemData serviceItemData = gson
                    .fromJson(localData, ServiceItemData.class);
            mPtrFrameLayout.refreshComplete();
            serviceItems.clear();
            if (serviceItemData.getData().size() > 0) {
                serviceItems.addAll(serviceItemData.getData());
            }
            adapter.notifyDataSetChanged();
        }
        // The request runs even after a cache hit, so the screen switches to server data when it
        // arrives.
        bindObservable(
                mAppClient.getServiceItems(roleCode, serviceCode,""),
                new Consumer<ServiceItemData>() {
                    @Override
                    public void accept(@NonNull ServiceItemData serviceItemData) throws Exception {
                        mPtrFrameLayout.refreshComplete();
                        if (serviceItemData.getData().size() > 0) {
                            serviceItems.clear();
                            serviceItems.addAll(serviceItemData.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // Without this the refresh header would keep spinning after a failed
                        // request.
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    @OnClick(R.id.linearlayout)
    void jumpToUrl(){
        if (isClick.equals("1")){
            Intent intent = new Intent(this,ServiceProductionActivity.class);
            intent.putExtra("h5_url",jumpUrl);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeendowmentlist_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before loadServiceData runs, because both of its result paths
        // call notifyDataSetChanged on it.
        adapter = new ListAdapter();
        mRecyclerView.setAdapter(adapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadServiceData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // The codes read here are needed by the load at the end of onCreate, so this must come
        // before it.
        pageItem = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");
        roleCode = pageItem.getRole_code();
        serviceCode = pageItem.getService_code();
        isClick = pageItem.getIsClick();
        jumpUrl = pageItem.getJumpUrl();
        // With no header image URL, the image already in the layout stays in place.
        if (!TextUtils.isEmpty(pageItem.getHeadImg())) {
            GlideUtil.loadImage(this, pageItem.getHeadImg(), headImg, R.drawable.homeet_list_default_bg, -1,
                    new BitmapTransformation[0]);
        }
        loadServiceData();
    }

    public class ListAdapter extends RecyclerView.Adapter{
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.homeendowment_item_layout, parent,false);
            return new MyViewHolder(v);
        }
        public class MyViewHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.homeendowment_head_img)
            ImageView headImg;
            @Bind(R.id.homeendowment_item_typetv)
            TextView typeTv;
            @Bind(R.id.homeendowment_item_introtv)
            TextView introTv;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final MyViewHolder myViewHolder = (MyViewHolder)holder;
            final ServiceItemData.ServiceItem serviceItem = serviceItems.get(position);
            GlideUtil.loadImage(myViewHolder.itemView.getContext(),
                    serviceItem.getPic(),
                    myViewHolder.headImg,
                    R.drawable.default_healthcheckup_head_new,
                    -1,
                    new BitmapTransformation[0]);
            myViewHolder.typeTv.setText(serviceItem.getName());
            myViewHolder.introTv.setText(serviceItem.getDescrip());
            // The listener is reattached on every bind and captures this row's item, so a recycled
            // holder always opens the URL of the item it currently shows.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (serviceItem.getIsClick().equals("1")){
                        Intent intent = new Intent(myViewHolder.itemView.getContext(),ServiceProductionActivity.class);
                        intent.putExtra("h5_url",serviceItem.getJumpUrl());
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return serviceItems.size();
        }
    }
}

/*
 * Lets the user choose added services for an overseas medical order and returns them to the
 * caller. onCreate reads roleType, serviceCode and subserviceCode, fetches the available services,
 * pre-ticks those named in the optional "addedService" extra, and shows them in a RecyclerView.
 * dataList is the state shared by the network callback, the adapter and clickOk: each entry's
 * isCheck flag is the selection. Tapping a row flips that flag, and OK gathers the ticked entries
 * and returns them as "selectedList" with RESULT_OK.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.FrjyAddedServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class OverseasMedicalOtherServiceActivity extends BaseActivity{
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyvlerView;

    MyAdapter adapter;

    private String roleType = "";
    private String serviceCode = "";
    private String subserviceCode = "";

    /**
     * Filled only by a successful reply; until then the adapter shows nothing and clickOk returns
     * an empty list.
     */
    ArrayList<FrjyAddedServiceData.DataEntity> dataList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each OK click, so it always mirrors the current isCheck flags.
     */
    ArrayList<FrjyAddedServiceData.DataEntity> selectedList = new ArrayList<>();
    /**
     * Replaced by the intent's "addedService" extra in the callback, and null when that extra is
     * absent.
     */
    ArrayList<MakeAppointmentDetailData.DataEntity.AddedDataEntity> addedServiceList = new ArrayList<>();

    /**
     * No "addedService" extra is set here; a caller that wants services pre-ticked must add it to
     * the returned intent itself.
     */
    public static Intent createIntent(Context context, String roleType,String serviceCode,String subserviceCode) {
        Intent intent = new Intent(context, OverseasMedicalOtherServiceActivity.class);
        intent.putExtra("roleType",roleType);
        intent.putExtra("serviceCode",serviceCode);
        intent.putExtra("subserviceCode",subserviceCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_service);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyvlerView.setLayoutManager(layoutManager);

        roleType = getIntent().getStringExtra("roleType");
        serviceCode = getIntent().getStringExtra("serviceCode");
        subserviceCode = getIntent().getStringExtra("subserviceCode");

        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.getFrjyAddedService(roleType, serviceCode, subserviceCode),  new Action1() {
            @Override
            public void call(Object obj) {
                FrjyAddedServiceData data = (FrjyAddedServiceData)obj;
                // Any code other than "0000" leaves the list empty and the adapter unset.
                if(data.getCode().equals("0000")){
                    closeDialog();
                    dataList.clear();
                    dataList.addAll(data.getData());

                    addedServiceList.clear();

                    // 预先勾选已添加的服务
                    addedServiceList = (ArrayList<MakeAppointmentDetailData.DataEntity.AddedDataEntity>)getIntent().getSerializableExtra("addedService");
                    if(addedServiceList!=null&&addedServiceList.size()>0){
                        // Ticks each service whose name equals any added item's name; for example,
                        // services [A, B, C] with added items [C] leave only C ticked.
                        for (int i = 0; i < dataList.size(); i++) {
                            for (int j = 0; j < addedServiceList.size(); j++) {
                                if(dataList.get(i).getService().equals(addedServiceList.get(j).getAddedServiceItem())){
                                    dataList.get(i).isCheck = true;
                                }
                            }
                        }
                    }

                    // The adapter is created only after the data arrives, so no rows exist to tap
                    // before the listener below is attached.
                    adapter = new MyAdapter();
                    mRecyvlerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    adapter.itemClickListener = new OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Flips the model flag and redraws all rows; the checkbox state is
                            // re-read from isCheck in onBindViewHolder.
                            dataList.get(position).isCheck = !dataList.get(position).isCheck;
                            adapter.notifyDataSetChanged();
                        }
                    };
                }
            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);

            }
        });
    }

    @OnClick(R.id.ok)
    void clickOk(){
        selectedList.clear();

        // Keeps the server's ordering of services in the returned list.
        for (int i = 0;i < dataList.size();i++){
            if(dataList.get(i).isCheck){
                selectedList.add(dataList.get(i));
            }
        }

        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The ArrayList is put as Serializable; the receiver reads it back under the key
        // "selectedList".
        bundle.putSerializable("selectedList",selectedList);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reads the activity's dataList directly; the adapter itself is the click listener of every
     * row and learns the row's position from the view's tag.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OtherServiceViewHolder viewHolder = (OtherServiceViewHolder) holder;

            viewHolder.tvTitle.setText(dataList.get(position).getService());
            // Price and unit are joined with no separator, for example "200" and "元/次" show as
            // "200元/次".
            viewHolder.tvPrice.setText(dataList.get(position).getPrice()+dataList.get(position).getUnit());
            Glide.with(OverseasMedicalOtherServiceActivity.this).load(dataList.get(position).getPic()).into(viewHolder.ivHead);
            // Recycled rows are rebound with new positions, so the tag is refreshed each time and
            // onClick always reports the current row.
            viewHolder.itemView.setTag(position);

            // Setting the box from the model on each bind keeps a recycled row from showing the
            // previous item's tick.
            viewHolder.cb.setChecked(dataList.get(position).isCheck);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_recycler_other_service, parent, false);
            view.setOnClickListener(this);
            return new OtherServiceViewHolder(view);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The tag holds a boxed Integer, and the cast unboxes it into the row position.
                itemClickListener.onItemClick((int)v.getTag());
            }
        }

        public OnRecyclerViewItemClickListener itemClickListener = null;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    class OtherServiceViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.other_service_cb)
        CheckBox cb;

        @Bind(R.id.other_service_iv)
        ImageView ivHead;

        @Bind(R.id.other_service_title_tv)
        TextView tvTitle;

        @Bind(R.id.other_service_price_tv)
        TextView tvPrice;

        /**
         * Binds the four row views from the item layout into this holder.
         */
        public OtherServiceViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}

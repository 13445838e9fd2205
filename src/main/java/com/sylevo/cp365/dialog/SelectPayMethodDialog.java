/*
 * A dialog that lists payment channels and the available balance. Each channel row shows an icon
 * and a name; tapping it reports the channel id through IRespCallBack.onResult and dismisses the
 * dialog. Tapping the balance reports 1 and leaves the dialog open. The inner adapter reads the
 * outer list, context and callback directly.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CiciFullyLinearLayoutManager;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectPayMethodDialog extends BaseDialog {
    @Bind(R.id.orderpayment_tv)
    TextView tv_can_use_money;
    private String canUseMoney = "";
    private Context context;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Replaced by the constructor's list reference; the adapter reads this field on every count
     * and bind.
     */
    List<RechargeChannelData.DataEntity> channelList = new ArrayList<>();
    MyChargeAdapter adapter;
    IRespCallBack callback;

    public SelectPayMethodDialog(Context c, String moneyCount, List<RechargeChannelData.DataEntity> list, IRespCallBack iRespCallBack) {
        super(c);
        //点击外部消失
        setCanceledOnTouchOutside(true);
        inflateLayout(R.layout.dialog_select_pay_method);
        setContentView(getLayoutView());
        ButterKnife.bind(this);
        context = c;
        canUseMoney = moneyCount;
        channelList = list;
        callback = iRespCallBack;
        tv_can_use_money.setText(canUseMoney);
        mRecyclerView.setLayoutManager(new CiciFullyLinearLayoutManager(context));
        adapter = new MyChargeAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.orderpayment_tv)
    public void selectCanUseMoney() {
        // Reports 1 without dismissing, unlike a channel tap.
        callback.onResult(1);
    }

    class MyChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public OnRecyclerViewItemClickListener itemClickListener = null;


        @Override
        public int getItemCount() {
            return channelList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Holders always come from onCreateViewHolder below, so this cast holds.
            MyChargeViewHolder h = (MyChargeViewHolder) holder;
            GlideUtil.loadImage(context,channelList.get(position).getPic(),h.iv_charge,-1,-1,new BitmapTransformation[0]);
            h.tv_charge.setText(channelList.get(position).getName());
            ((MyChargeViewHolder) holder).tv_charge.setTag
                    (channelList.get(position).getId());
            // The click reads the channel at the position captured at bind time and sends its id
            // as the result code. The list should therefore not change while the dialog is shown
            // unless the rows are rebound.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onResult(channelList.get(position).getId());
                    dismiss();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the list so that the row's layout params apply, but not attached;
            // RecyclerView adds the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_charge, parent, false);
            return new MyChargeViewHolder(view);

        }
    }

    /**
     * Binds its icon and name views from the row when created, so onBindViewHolder only sets data.
     */
    class MyChargeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.charge_tv)
        TextView tv_charge;
        @Bind(R.id.charge_iv)
        ImageView iv_charge;

        public MyChargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
    }
}

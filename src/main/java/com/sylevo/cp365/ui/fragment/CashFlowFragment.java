/*
 * Shows one kind of account cash flow, fetched again on each resume with the tab index as the
 * request's type. The fragment owns flows and the adapter reads that list directly, so a reply
 * replaces its contents and tells the adapter to redraw. When hosted by MyAccountActivity, it also
 * writes the reply's balance and frozen money into that activity and has it refresh its views.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CashFlowData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MyAccountActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * One tab of the account's cash flow in MyAccountActivity; "type" is the tab index (0 all,
 * 1 top-ups, 2 orders, 3 prizes, 4 refunds). It lists that kind of cash flow from the server and
 * hands the balance the server answers with on to MyAccountActivity.
 */
public class CashFlowFragment extends BaseFragment {

    int type;
    RecyclerView recyclerView;
    TextView emptyTv;
    List<CashFlowData.DataBean.ListBean> flows = new ArrayList<>();

    /**
     * The type goes into the arguments bundle because the system recreates fragments through the
     * empty constructor with their saved arguments; onCreate reads it back from there.
     */
    public static CashFlowFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CashFlowFragment fragment = new CashFlowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_flow, container, false);
        emptyTv = (TextView) view.findViewById(R.id.cashflow_empty_tv);
        recyclerView = (RecyclerView) view.findViewById(R.id.include_recyclerview);
        // Each new view gets a new adapter over the same flows, so rows fetched earlier show at
        // once when the view is recreated.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new CashFlowAdapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the refunds tab, type 4, asks for "4". The reply is dropped once the view is
        // destroyed, because BaseFragment unsubscribes in onDestroyView.
        bindObservable(appClient.getCashFlowList(String.valueOf(type)), new Action1<CashFlowData>() {
            @Override
            public void call(CashFlowData data) {
                // Other codes leave the previous rows and balance untouched.
                if (!"0000".equals(data.getCode())) {
                    return;
                }
                flows.clear();
                flows.addAll(data.getData().getList());
                recyclerView.getAdapter().notifyDataSetChanged();
                // The empty text shows when the reply has no entries and hides again once a later
                // reply has some.
                emptyTv.setVisibility(flows.isEmpty() ? View.VISIBLE : View.GONE);
                // Under any other host, the list still updates but no balance is passed on.
                if (getActivity() instanceof MyAccountActivity) {
                    MyAccountActivity account = (MyAccountActivity) getActivity();
                    account.balance = data.getData().getBalance();
                    account.frozenMoney = data.getData().getFrozenMoney();
                    account.updateMoneyViews();
                }
            }
        }, new ErrorAction(this));
    }

    class CashFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; rows keep
            // no references to their text views and look them up on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_flow, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CashFlowData.DataBean.ListBean flow = flows.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_cashflow_title_tv)).setText(flow.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.item_cashflow_time_tv)).setText(flow.getCreateTime());
            ((TextView) holder.itemView.findViewById(R.id.item_cashflow_money_tv)).setText(flow.getMoney());
        }

        @Override
        public int getItemCount() {
            return flows.size();
        }
    }
}

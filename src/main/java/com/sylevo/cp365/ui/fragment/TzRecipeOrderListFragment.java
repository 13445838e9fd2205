package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sylevo.cp365.caibodata.OrderTypeData;

/**
 * The prescription orders page of TzMyOrderActivity for one order type: it holds a TzRecipeOrderFragment for that type.
 * It lists the orders of every status ("0").
 */
public class TzRecipeOrderListFragment extends BaseFragment {

    FrameLayout content;

    public static TzRecipeOrderListFragment a(OrderTypeData.DataBean orderType) {
        Bundle args = new Bundle();
        args.putString("orderType", orderType.getOrderType());
        TzRecipeOrderListFragment fragment = new TzRecipeOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        content = new FrameLayout(getActivity());
        content.setId(android.R.id.tabcontent);
        return content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(content.getId()) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(content.getId(), TzRecipeOrderFragment.newInstance(getArguments().getString("orderType"), "0", true))
                    .commit();
        }
    }
}

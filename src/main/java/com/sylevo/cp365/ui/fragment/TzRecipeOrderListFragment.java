package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.OrderTypeData;

/**
 * The prescription orders page of TzMyOrderActivity for one order type: a TzRecipeOrderFragment for that type.
 * It lists the orders of every status ("0").
 */
public class TzRecipeOrderListFragment extends TzRecipeOrderFragment {

    public static TzRecipeOrderListFragment newInstance(OrderTypeData.DataBean orderType) {
        TzRecipeOrderListFragment fragment = new TzRecipeOrderListFragment();
        fragment.setArguments(newInstance(orderType.getOrderType(), "0", true).getArguments());
        return fragment;
    }
}

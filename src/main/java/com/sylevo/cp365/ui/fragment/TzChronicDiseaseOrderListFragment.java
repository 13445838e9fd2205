package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.OrderTypeData;

/**
 * The chronic disease orders page of TzMyOrderActivity for one order type: a TzChronicDiseaseOrderFragment for that type.
 * It lists the orders of every status ("0").
 */
public class TzChronicDiseaseOrderListFragment extends TzChronicDiseaseOrderFragment {

    public static TzChronicDiseaseOrderListFragment newInstance(OrderTypeData.DataBean orderType) {
        TzChronicDiseaseOrderListFragment fragment = new TzChronicDiseaseOrderListFragment();
        fragment.setArguments(newInstance(orderType.getOrderType(), "0", true).getArguments());
        return fragment;
    }
}

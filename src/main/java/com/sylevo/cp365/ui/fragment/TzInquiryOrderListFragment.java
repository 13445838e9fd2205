package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.OrderTypeData;

/**
 * The inquiry orders page of TzMyOrderActivity for one order type: a TzInquiryOrderFragment for that type.
 * orderStatus is the status the list starts with ("0" all, "1" unpaid, "2" not completed, "3" completed: TzMyOrderActivity's indexType).
 */
public class TzInquiryOrderListFragment extends TzInquiryOrderFragment {

    public static TzInquiryOrderListFragment newInstance(OrderTypeData.DataBean orderType, String orderStatus) {
        TzInquiryOrderListFragment fragment = new TzInquiryOrderListFragment();
        fragment.setArguments(newInstance(orderType.getOrderType(), orderStatus, true).getArguments());
        return fragment;
    }
}

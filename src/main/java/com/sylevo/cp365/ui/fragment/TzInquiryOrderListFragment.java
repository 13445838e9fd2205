package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sylevo.cp365.caibodata.OrderTypeData;

/**
 * The inquiry orders page of TzMyOrderActivity for one order type: it holds a TzInquiryOrderFragment for that type.
 * orderStatus is the status the list starts with ("0" all, "1" unpaid, "2" not completed, "3" completed: TzMyOrderActivity's indexType).
 */
public class TzInquiryOrderListFragment extends BaseFragment {

    FrameLayout content;

    public static TzInquiryOrderListFragment a(OrderTypeData.DataBean orderType, String orderStatus) {
        Bundle args = new Bundle();
        args.putString("orderType", orderType.getOrderType());
        args.putString("orderStatus", orderStatus);
        TzInquiryOrderListFragment fragment = new TzInquiryOrderListFragment();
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
                    .add(content.getId(), TzInquiryOrderFragment.newInstance(getArguments().getString("orderType"), getArguments().getString("orderStatus"), true))
                    .commit();
        }
    }
}

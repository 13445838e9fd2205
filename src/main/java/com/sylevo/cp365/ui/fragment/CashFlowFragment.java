package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One tab of the account's cash flow in MyAccountActivity; "type" is the tab index (0 all,
 * 1 top-ups, 2 orders, 3 prizes, 4 refunds).
 */
public class CashFlowFragment extends BaseFragment {

    int type;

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
        return new FrameLayout(getActivity());
    }
}

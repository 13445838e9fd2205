/*
 * Shows a week grid of inquiry time slots inside IHDoctorDetailActivity. newInstance stores the
 * week map and selected date in fields and in the arguments, and onViewCreated restores them from
 * the arguments. It then links the fragment's horizontal scroll view with the activity's, builds
 * fifteen hourly labels and gives them, with the week map and date, to MyGridViewAdapter. The grid
 * is sized from the screen width so that it is wider than the screen and scrolls sideways.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyGridViewAdapter;
import com.sylevo.cp365.caibodata.WeekEntity;
import com.sylevo.cp365.customview.MyGridView;
import com.sylevo.cp365.customview.SyncHorizontalScrollView;
import com.sylevo.cp365.ui.activity.IHDoctorDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class IHSelectInquiryTimeFragment extends BaseFragment {

    @Bind(R.id.gridview)
    MyGridView mGridView;
    @Bind(R.id.scrollView)
    public SyncHorizontalScrollView mFragmentScrollView;

    /**
     * Row labels for the grid, rebuilt from scratch each time the view is created.
     */
    ArrayList<String> timeSlots = new ArrayList<>();
    MyGridViewAdapter adapter;
    HashMap<String, WeekEntity> weekMap;
    String selectedDate="";

    public IHSelectInquiryTimeFragment(){
    }

    /**
     * weekMap and selectedDate are stored as given, and kept in the arguments for a fragment that
     * the system recreates, and passed on unchanged to the grid adapter.
     */
    public static IHSelectInquiryTimeFragment newInstance(HashMap<String, WeekEntity> weekMap, String selectedDate){
        IHSelectInquiryTimeFragment f = new IHSelectInquiryTimeFragment();
        f.weekMap = weekMap;
        f.selectedDate = selectedDate;
        Bundle args = new Bundle();
        args.putSerializable("weekMap", weekMap);
        args.putString("selectedDate", selectedDate);
        f.setArguments(args);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ih_select_inquiry_time, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Unchecked cast: the arguments must hold a HashMap of WeekEntity under the key
            // "weekMap".
            weekMap = (HashMap<String, WeekEntity>) args.getSerializable("weekMap");
            selectedDate = args.getString("selectedDate");
        }
        ((IHDoctorDetailActivity)getActivity()).mScrollView.setScrollView(mFragmentScrollView);
        // Each scroll view receives the other through setScrollView, so the activity's view and
        // this fragment's view are linked both ways; the host must be an IHDoctorDetailActivity or
        // the cast fails.
        mFragmentScrollView.setScrollView( ((IHDoctorDetailActivity)getActivity()).mScrollView);
        // Clearing first stops a repeated view creation from appending a second set of labels; k
        // from 0 to 14 gives "8:00" through "22:00".
        timeSlots.clear();
        for(int k=0;k<15;k++){
            timeSlots.add(k,(8+k)+":00");
        }

        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        adapter = new MyGridViewAdapter(getActivity(), timeSlots,weekMap,selectedDate);
        mGridView.setAdapter(adapter);
        // The width is a ninth of the screen times fourteen, computed with integer division; on a
        // 1080-pixel screen that is 120 × 14 = 1680 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getActivity().getResources().getDisplayMetrics().widthPixels/9*14, LinearLayout.LayoutParams.MATCH_PARENT);
        mGridView.setLayoutParams(layoutParams);
        // Each column is two ninths of the screen, 240 pixels in the same example, so seven
        // columns fill the 1680-pixel grid; NO_STRETCH keeps the columns at that width.
        mGridView.setColumnWidth(getActivity().getResources().getDisplayMetrics().widthPixels/9*2);
        mGridView.setStretchMode(GridView.NO_STRETCH);
    }
}

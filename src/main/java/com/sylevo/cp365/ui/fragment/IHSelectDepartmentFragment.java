/*
 * Lets the user pick a first-level department from a list and then a second-level one, on behalf
 * of the host IHOnlineInquiryActivity. The department list is the activity's own departsList,
 * shared by reference, and each entry's isCheck flag drives the checked state of its row. onResume
 * and row clicks set departCode and call loadSecondDeparts, which fetches that department's
 * sub-departments and hands them, together with a Handler, to linear_mylinear. A message with what
 * 0 on that Handler records the chosen sub-department and reports it through callBack, which the
 * host must set before a choice is made.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.IHHomePageData;
import com.sylevo.cp365.caibodata.SecondDepartData;
import com.sylevo.cp365.customview.IHMySecondTechOffTwoLinearLayout;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.IHOnlineInquiryActivity;

import java.util.ArrayList;

import rx.functions.Action1;

public class IHSelectDepartmentFragment extends BaseFragment {

    @Bind(R.id.choosetechoff_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.choosetechoff_mylinear)
    IHMySecondTechOffTwoLinearLayout linear_mylinear;
    @Bind(R.id.choosetechoff_scrollview)
    ScrollView mScrollView;
    @Bind(R.id.department_bottom_ll)
    LinearLayout llDepartmentBottom;

    /**
     * Receives the confirmed department code, sub-department id and type id; it must be non-null
     * by the time the Handler receives a selection.
     */
    public DepartmentCallBack callBack;
    DepartmentAdapter adapter;
    /**
     * confirmedId is passed back to linear_mylinear on every load; confirmedCode is reset to empty
     * whenever it is empty or matches the department just loaded.
     */
    String confirmedCode;
    String confirmedName;
    String confirmedId;
    String confirmedTypeId;
    /**
     * departCode and departName track the first-level department whose sub-departments are
     * currently loaded.
     */
    String departKey = "";
    String departName = "";
    String departCode = "";
    boolean autoSelect = true;

    ArrayList<IHHomePageData.DataEntity.DepartsEntity> departs = new ArrayList<>();
    ArrayList<SecondDepartData.DataEntity> secondDeparts = new ArrayList<>();

    public IHSelectDepartmentFragment(){

    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {// 选中二级科室后，记录所选科室并回调
                Intent mIntent = new Intent();
                // msg.obj is read as a comma-separated string, type id first and id second. For
                // obj "3,17" with departCode "A1", this gives departKey "A1_17", confirmedId "17"
                // and confirmedTypeId "3". Fewer than two parts throws
                // ArrayIndexOutOfBoundsException.
                String[] msgs=msg.obj.toString().split(",");
                departKey= departCode+"_"+msgs[1];
                confirmedCode = departCode;
                confirmedName = departName;
                confirmedId = msgs[1];
                confirmedTypeId = msgs[0];
                callBack.onDepartmentSelected(confirmedCode,confirmedId,confirmedTypeId);
            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_department_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the fragment's list is not already the activity's list, it is emptied before the
        // field is pointed at the activity's departsList; from then on the adapter reads and
        // updates that shared list.
        if (departs != ((IHOnlineInquiryActivity) getActivity()).departsList) {
            departs.clear();
        }
        departs = ((IHOnlineInquiryActivity) getActivity()).departsList;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Setting even a null listener makes the bar clickable, so it consumes taps instead of
        // letting them reach the views beneath it.
        llDepartmentBottom.setOnClickListener(null);
        adapter = new DepartmentAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Only one department is checked at a time: every flag is cleared before the
                // tapped row's flag is set.
                for (int i = 0; i < departs.size(); i++) {
                    departs.get(i).isCheck = false;
                }
                departs.get(position).isCheck = true;
                // The sub-department request runs only when the tapped department differs from the
                // loaded one; tapping the current row just reveals the sub-department panel and
                // scrolls it.
                if (!departCode.equals(departs.get(position).getDepartCode())) {
                    departCode = departs.get(position).getDepartCode();
                    departName = departs.get(position).getDepartName();
                    loadSecondDeparts();
                }
                if (mScrollView.getVisibility() == View.GONE) {
                    mScrollView.setVisibility(View.VISIBLE);
                }
                // Scrolls the sub-department panel back to its top, so a newly shown list starts
                // at its first entry.
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume takes the department id from the activity, checks the matching entry and
        // takes its name, unchecks every other entry, then reloads the sub-departments. The
        // selection therefore follows the activity even after the user picked another row. If no
        // entry matches, departName keeps its previous value.
        departCode = ((IHOnlineInquiryActivity) getActivity()).departmentId;
        for (int i = 0; i < departs.size(); i++) {
            if(departs.get(i).getDepartCode().equals(departCode)){
                departs.get(i).isCheck = true;
                departName = departs.get(i).getDepartName();
            }else{
                departs.get(i).isCheck = false;
            }
        }
        loadSecondDeparts();
    }

    public final void loadSecondDeparts() {

        // The result arrives as an Object and is cast to SecondDepartData. Only code "0000"
        // replaces secondDeparts; any other code shows the server's message as a toast, and
        // request failures go to ErrorAction.
        bindObservable(appClient.getSecondDepartList(departCode), new Action1() {
            @Override
            public void call(Object o) {
                SecondDepartData data = (SecondDepartData)o;
                if(data.getCode().equals("0000")){
                    secondDeparts.clear();
                    secondDeparts.addAll(data.getData());
                    // A confirmed code that is empty or equal to the department just loaded is
                    // normalised to empty; a confirmed code from another department is kept.
                    if (TextUtils.isEmpty(confirmedCode) || confirmedCode.equals(departCode)) {
                        confirmedCode = "";
                    }
                    // linear_mylinear receives the list, the Handler it should post selections to,
                    // and the last confirmed id.
                    linear_mylinear.setDeparList(secondDeparts, handler, confirmedId);
                    adapter.notifyDataSetChanged();
                }else{
                    showToast(data.getMessage());
                }
                adapter.notifyDataSetChanged();

            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);

            }
        });
    }


    // 二级科目的接口
    public interface DepartmentCallBack {
        /**
         * The Handler fills these arguments: departCode is the first-level code, confirmedId is
         * the second part of the message and confirmedTypeId is the first part.
         */
        void onDepartmentSelected(String departCode,String confirmedId,String confirmedTypeId);
    }



    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Adapter over the shared departs list. It serves as the click listener of every row view and
     * forwards the row's position to itemClickListener.
     */
    class DepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        private OnRecyclerViewItemClickListener itemClickListener = null;

        public final void setItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return departs.size();
        }

        class DepartmentViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.choosetechoff_item_tv_name)
            CheckedTextView tv_item_name;

            public DepartmentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.choosetechofftwo_item, parent, false);
            // A single listener, this adapter, serves every row; the position it reports comes
            // from the view's tag, which onBindViewHolder sets.
            itemView.setOnClickListener(this);
            return new DepartmentViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DepartmentViewHolder viewHolder = (DepartmentViewHolder) holder;
            viewHolder.tv_item_name.setText(departs.get(position).getDepartName());
            // The tag is refreshed on each bind, so a recycled row view reports its current
            // position rather than an old one.
            viewHolder.itemView.setTag(position);
            viewHolder.tv_item_name.setChecked(departs.get(position).isCheck);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Taps that arrive before setItemClickListener has been called are ignored.
                itemClickListener.onItemClick((Integer) v.getTag());
            }
        }
    }
}

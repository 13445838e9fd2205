/*
 * Builds a scrollable home screen from three requests that refreshData starts: home page data, the
 * user's dossier list and unfinished inquiry orders. Each response goes to a small static action
 * that writes into the fragment's shared fields (chronicDiseases, departs, doctors, dossierId,
 * orderCount) and notifies the adapter. IHHomeFragmentRecyclerAdapter lays these out as one flat
 * position range on a four-span grid, finding each row's kind by subtracting section sizes.
 * Binding the recommend head rebuilds the filter arrays, and a popup choice requests the
 * recommended doctors again. The adapter must exist before any request, because the actions use it
 * and its recommendHead holder.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DossierListData;
import com.sylevo.cp365.caibodata.IHHomePageData;
import com.sylevo.cp365.caibodata.TzOrderData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.DossierUserInfoActivity;
import com.sylevo.cp365.ui.activity.IHDoctorDetailActivity;
import com.sylevo.cp365.ui.activity.IHOnlineInquiryActivity;
import com.sylevo.cp365.ui.activity.IHScanQrCodeActivity;
import com.sylevo.cp365.ui.activity.IHSearchDoctorActivity;
import com.sylevo.cp365.ui.activity.IHSelectCityActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MyConsultationActivity;
import com.sylevo.cp365.ui.activity.SlowDiseaseServiceListActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import rx.functions.Action1;

/**
 * The home tab: asking a doctor (search, the user's consultations with the count of unfinished
 * inquiry orders, departments), chronic disease services and recommended doctors, which can be
 * narrowed by hospital and department. Pull to refresh reloads the home data and the user's
 * dossier.
 * <p>
 * Its callbacks are named nested classes: PullRefreshHandler, the data and error actions and
 * FilterOptionClick here, the span lookup and click handlers in IHHomeFragmentRecyclerAdapter.
 */
public class IHHomeFragment extends BaseFragment {

    /**
     * Request code for the city picker; onActivityResult acts only on this code together with
     * RESULT_OK and non-null data.
     */
    private static final int REQUEST_SELECT_CITY = 1;

    RecyclerView rvHome;
    TextView tvCity;

    /**
     * Created in onViewCreated; the success actions call notifyDataSetChanged on it, and its
     * constructor also sets recommendHead.
     */
    IHHomeFragmentRecyclerAdapter adapter;
    /**
     * The single recommend-head holder, made by the adapter constructor and returned for the one
     * TYPE_RECOMMEND_HEAD row, so HomePageDataAction can reset its labels even while the row is
     * off screen.
     */
    IHHomeFragmentRecyclerAdapter.HolderTypeRecommendHead recommendHead;

    /**
     * Shared by the response actions, which clear and refill these lists in place, and the
     * adapter, whose item count and positions come from their sizes. The adapter keeps its own
     * reference to departs, so these lists must not be reassigned.
     */
    ArrayList<IHHomePageData.DataEntity.ChronicEntity> chronicDiseases = new ArrayList<IHHomePageData.DataEntity.ChronicEntity>();
    ArrayList<IHHomePageData.DataEntity.DepartsEntity> departs = new ArrayList<IHHomePageData.DataEntity.DepartsEntity>();
    ArrayList<IHHomePageData.DataEntity.DoctorsEntity> doctors = new ArrayList<IHHomePageData.DataEntity.DoctorsEntity>();

    /**
     * Unfinished inquiry orders of the user, shown on the consultations entry.
     */
    int orderCount = 0;
    /**
     * The user's first dossier; chronic disease services need one.
     */
    String dossierId = "";

    /**
     * The open filter popup, if any: showPopup dismisses the previous one before making a new one,
     * FilterOptionClick dismisses it after a choice, and onDestroyView dismisses it with the view.
     */
    PopupWindow popupWindow;
    /**
     * Hospital filter: names shown and the values sent (the first entry, "医院", means any).
     */
    String[] cityOptions;
    /**
     * Parallel to cityOptions: index i of both arrays describes the same entry, and the values
     * here are the hospital names themselves.
     */
    String[] cityCodes;
    /**
     * Current hospital filter sent to getRecommendDoctors; empty means no filter. loadHomePageData
     * resets it to empty.
     */
    String cityCode = "";
    /**
     * Department filter: names shown and department codes sent (the first entry, "科室", means any).
     */
    String[] districtOptions;
    /**
     * Parallel to districtOptions, holding the department codes at the same indexes.
     */
    String[] districtCodes;
    /**
     * Current department filter sent to getRecommendDoctors; empty means no filter.
     */
    String districtCode = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ih_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The label starts from the city name saved under CITY, which onActivityResult writes; it
        // is empty until a city has been chosen.
        tvCity.setText(CaiboSetting.getString2(getActivity(), "CITY", ""));
        adapter = new IHHomeFragmentRecyclerAdapter(this);
        // The grid manager is set before the adapter, so onAttachedToRecyclerView finds a
        // GridLayoutManager and installs RowSpanSizeLookup; with four spans, department cells sit
        // four to a row.
        rvHome.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvHome.setAdapter(adapter);
        // Pulls go to PullRefreshHandler, which reloads the home data and the dossier list.
        mPtrFrameLayout.setPtrHandler(new PullRefreshHandler(this));
        // Requests start only now, after adapter exists, because the success actions use adapter
        // and recommendHead, which the adapter constructor sets.
        refreshData();
    }

    @Override
    public void onDestroyView() {
        // The popup is anchored to a label inside this view, so it is closed before the view goes
        // away.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Reloads everything; MainActivity calls it whenever the home tab is shown again.
     */
    public void refreshData() {
        // The three requests are independent; their responses may arrive in any order, and each
        // action updates only its own fields.
        loadHomePageData();
        loadDossierList();
        loadOrderCount();
    }

    /**
     * Home data of the chosen city; the filters start again from "any".
     */
    void loadHomePageData() {
        // Clearing the filters before the request means that when the response is bound,
        // buildFilterOptions is not skipped and rebuilds the choices from the new doctors.
        cityCode = "";
        districtCode = "";
        // The city code saved by onActivityResult selects the data; success goes to
        // HomePageDataAction and failure to HomePageDataErrorAction.
        bindObservable(appClient.getHomePageData(CaiboSetting.getString2(getActivity(), "CITYCODE", "")),
                new HomePageDataAction(this), new HomePageDataErrorAction(this, getActivity()));
    }

    void loadDossierList() {
        // Signed-out users have no dossier, so the id is cleared without a request; a chronic
        // disease click then goes to the login screen.
        if (!isLogin()) {
            dossierId = "";
            return;
        }
        bindObservable(appClient.getDossierList(getUserId()), new DossierListAction(this), new DossierListErrorAction(this, this));
    }

    /**
     * Counts the inquiry orders (type "1") that are not completed (status "2"), as in the
     * order screen.
     */
    void loadOrderCount() {
        // Signed out, the count drops to zero without a request; the label changes only when the
        // adapter next binds the head row.
        if (!isLogin()) {
            orderCount = 0;
            return;
        }
        // OrderCountAction takes the size of the returned list as the count.
        bindObservable(appClient.getTzOrderList("1", "2", "1", "20"), new OrderCountAction(this), new OrderCountErrorAction(this, this));
    }

    /**
     * A hospital or department was picked: the recommended doctors are asked for again.
     */
    void onFilterChanged() {
        // Both current codes are sent together, so a hospital and a department can narrow the list
        // at the same time; an empty code leaves that filter off.
        bindObservable(appClient.getRecommendDoctors(cityCode, districtCode), new RecommendDoctorsAction(this), new RecommendDoctorsErrorAction(this, this));
    }

    /**
     * The hospitals of the recommended doctors and the departments, each led by its "any" entry.
     * Rebuilt only while no filter is set, so a narrowed list keeps offering every choice.
     */
    void buildFilterOptions() {
        // Example: after a hospital is picked, cityCode is non-empty, so the arrays stay as they
        // were built from the unfiltered doctors.
        if (!TextUtils.isEmpty(cityCode) || !TextUtils.isEmpty(districtCode)) {
            return;
        }
        // A LinkedHashSet drops repeated hospital names but keeps first-seen order: doctors at
        // hospitals A, B, A give options [医院, A, B] and codes ["", A, B]. A doctor with an empty
        // hospital name adds nothing.
        LinkedHashSet<String> hospitals = new LinkedHashSet<String>();
        for (IHHomePageData.DataEntity.DoctorsEntity doctor : doctors) {
            if (!TextUtils.isEmpty(doctor.getHospitalName())) {
                hospitals.add(doctor.getHospitalName());
            }
        }
        // Both arrays get one extra slot for the "any" entry at index 0, so option i and code i
        // always describe the same choice.
        cityOptions = new String[hospitals.size() + 1];
        cityCodes = new String[hospitals.size() + 1];
        cityOptions[0] = "医院";
        cityCodes[0] = "";
        int i = 1;
        for (String hospital : hospitals) {
            cityOptions[i] = hospital;
            // The hospital name itself is the value later sent as cityCode.
            cityCodes[i] = hospital;
            i++;
        }
        districtOptions = new String[departs.size() + 1];
        districtCodes = new String[departs.size() + 1];
        districtOptions[0] = "科室";
        districtCodes[0] = "";
        // Department j lands at index j + 1, after the "any" entry.
        for (int j = 0; j < departs.size(); j++) {
            districtOptions[j + 1] = departs.get(j).getDepartName();
            districtCodes[j + 1] = departs.get(j).getDepartCode();
        }
    }

    /**
     * A list of the options below the label; a choice is written into the label
     * (FilterOptionClick).
     */
    void showPopup(String[] options, TextView anchor) {
        // Until buildFilterOptions first runs, the option arrays are null, so a tap on a filter
        // label does nothing; nothing is shown either when the fragment has no activity.
        if (options == null || getActivity() == null) {
            return;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        ListView listView = new ListView(getActivity());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, options));
        listView.setOnItemClickListener(new FilterOptionClick(this, anchor, options));
        // Width is twice the label's measured width, for example 240 pixels for a 120-pixel label,
        // or wrap-content when the label has not been measured; the last argument makes the popup
        // focusable.
        popupWindow = new PopupWindow(listView, anchor.getWidth() > 0 ? anchor.getWidth() * 2 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with focusability, a touch outside closes the popup without a choice and leaves
        // the filters unchanged.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    void goToSelectCity() {
        // The result comes back through onActivityResult under REQUEST_SELECT_CITY.
        startActivityForResult(new Intent(getActivity(), IHSelectCityActivity.class), REQUEST_SELECT_CITY);
    }

    void scanQrCode() {
        // Signed-out users are sent to the login screen instead of the scanner.
        if (isLogin()) {
            startActivity(new Intent(getActivity(), IHScanQrCodeActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    /**
     * The chosen city is kept in the settings and the home data is loaded for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_CITY && resultCode == Activity.RESULT_OK && data != null) {
            String cityName = data.getStringExtra("cityName");
            // Missing extras are saved as empty strings, so CITY and CITYCODE are never stored as
            // null.
            CaiboSetting.putString(getActivity(), "CITY", cityName == null ? "" : cityName);
            CaiboSetting.putString(getActivity(), "CITYCODE", data.getStringExtra("cityCode") == null ? "" : data.getStringExtra("cityCode"));
            tvCity.setText(cityName);
            // Reloading also resets both filters and, in HomePageDataAction, their labels.
            loadHomePageData();
        }
    }

    /**
     * Pull-to-refresh handler that reloads both the home page and the dossier list on each pull.
     */
    static class PullRefreshHandler implements PtrHandler {
        final IHHomeFragment fragment;

        PullRefreshHandler(IHHomeFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull only starts when the content cannot scroll further up.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Unlike refreshData, a pull does not reload the order count. The spinner is ended by
            // the home and dossier handlers; for a signed-out user, only the home handlers end it.
            this.fragment.loadHomePageData();
            this.fragment.loadDossierList();
        }
    }

    /**
     * Success handler for getHomePageData: it fills the three shared lists and resets the filter
     * labels.
     */
    static class HomePageDataAction implements Action1 {
        final IHHomeFragment fragment;

        HomePageDataAction(IHHomeFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void call(Object o)
        {
            IHHomePageData homePage = (IHHomePageData) o;
            // The spinner is ended before the code is checked, so it stops on any response.
            this.fragment.mPtrFrameLayout.refreshComplete();
            // Lists are cleared first; on any code other than 0000 they stay empty.
            this.fragment.chronicDiseases.clear();
            this.fragment.departs.clear();
            this.fragment.doctors.clear();
            if (homePage.getCode().equals("0000"))
            {
                this.fragment.chronicDiseases.addAll(homePage.getData().getChronic());
                this.fragment.departs.addAll(homePage.getData().getDeparts());
                this.fragment.doctors.addAll(homePage.getData().getDoctors());
                // The labels go back to the "any" texts, matching the filters that
                // loadHomePageData cleared.
                this.fragment.recommendHead.tvHospital.setText("医院");
                this.fragment.recommendHead.tvDepartment.setText("科室");
                // Data can arrive before the adapter exists; the lists are still filled.
                if (this.fragment.adapter != null) {
                    this.fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Failure handler for getHomePageData.
     */
    static class HomePageDataErrorAction extends ErrorAction {
        final IHHomeFragment fragment;

        HomePageDataErrorAction(IHHomeFragment fragment, Context context)
        {
            super(context);
            this.fragment = fragment;
        }

        /**
         * Ends the pull-to-refresh state before the shared error handling, so the spinner never stays
         * stuck.
         */
        @Override
        public void call(Throwable throwable)
        {
            this.fragment.mPtrFrameLayout.refreshComplete();
            super.call(throwable);
        }
    }

    /**
     * Success handler for getTzOrderList: it stores the count that the head row shows.
     */
    static class OrderCountAction implements Action1 {
        final IHHomeFragment fragment;

        OrderCountAction(IHHomeFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void call(Object o)
        {
            TzOrderData orders = (TzOrderData) o;
            // On any code other than 0000, the previous count and list are left unchanged.
            if (orders.getCode().equals("0000")) {
                if (orders.getData().size() > 0) {
                    // Both branches store the list size, so three unfinished orders give
                    // orderCount 3, and the head label then shows the count in parentheses.
                    this.fragment.orderCount = orders.getData().size();
                } else {
                    this.fragment.orderCount = 0;
                }
                // Rebinding the head row is what updates the consultations label.
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    static class OrderCountErrorAction extends ErrorAction {
        final IHHomeFragment fragment;

        OrderCountErrorAction(IHHomeFragment fragment, BaseFragment baseFragment)
        {
            super(baseFragment);
            this.fragment = fragment;
        }

        /**
         * Defers wholly to ErrorAction; refresh state is left unchanged here.
         */
        @Override
        public void call(Throwable throwable)
        {
            super.call(throwable);
        }
    }

    /**
     * Success handler for getDossierList: it keeps the first dossier id, which the chronic disease
     * rows check.
     */
    static class DossierListAction implements Action1 {
        final IHHomeFragment fragment;

        DossierListAction(IHHomeFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void call(Object o)
        {
            DossierListData dossiers = (DossierListData) o;
            // refreshComplete at the end runs whatever the response code is.
            if (dossiers.getCode().equals("0000"))
            {
                // Only the first dossier's id is kept and saved; an empty list clears the field but leaves
                // the saved setting.
                if (dossiers.getData().size() > 0)
                {
                    // Concatenating with an empty string turns the id into text, whatever its
                    // type.
                    this.fragment.dossierId = ("" + dossiers.getData().get(0).getHealthInfoId());
                    CaiboSetting.putString(this.fragment.getActivity(), "dossierid", this.fragment.dossierId);
                }
                else
                {
                    this.fragment.dossierId = "";
                }
            }
            this.fragment.mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * Failure handler for getDossierList; dossierId keeps its previous value.
     */
    static class DossierListErrorAction extends ErrorAction {
        final IHHomeFragment fragment;

        DossierListErrorAction(IHHomeFragment fragment, BaseFragment baseFragment)
        {
            super(baseFragment);
            this.fragment = fragment;
        }

        /**
         * Only ends the refresh spinner; the error is not passed on to ErrorAction.
         */
        @Override
        public void call(Throwable throwable)
        {
            this.fragment.mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * Handles a choice in a filter popup; it keeps the label and the option array that the popup
     * was built with.
     */
    static class FilterOptionClick implements AdapterView.OnItemClickListener {
        final IHHomeFragment fragment;
        final TextView label;
        final String[] options;

        FilterOptionClick(IHHomeFragment fragment, TextView label, String[] options)
        {
            this.fragment = fragment;
            this.label = label;
            this.options = options;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Example: picking index 2 of [医院, A, B] writes B into the label.
            this.label.setText("" + this.options[position]);
            if (this.fragment.popupWindow != null) {
                this.fragment.popupWindow.dismiss();
            }
            // Array equals compares identity, so only the exact array instance this popup was given
            // selects which codes apply.
            if (this.options.equals(this.fragment.cityOptions)) {
                // position indexes both arrays, so options and codes must have equal length.
                this.fragment.cityCode = this.fragment.cityCodes[position];
            }
            if (this.options.equals(this.fragment.districtOptions)) {
                this.fragment.districtCode = this.fragment.districtCodes[position];
            }
            // Called even when neither array matched.
            this.fragment.onFilterChanged();
        }
    }

    /**
     * Success handler for getRecommendDoctors; the response is read as IHHomePageData.DataEntity,
     * whose data is the doctor list.
     */
    static class RecommendDoctorsAction implements Action1 {
        final IHHomeFragment fragment;

        RecommendDoctorsAction(IHHomeFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void call(Object o)
        {
            IHHomePageData.DataEntity recommended = (IHHomePageData.DataEntity) o;
            // TextUtils.equals accepts a null code, which simply skips the update.
            if (TextUtils.equals("0000", recommended.getCode()))
            {
                // Only the doctor list is replaced; other sections keep their contents.
                this.fragment.doctors.clear();
                this.fragment.doctors.addAll(recommended.getData());
                // Rebinding the recommend head calls buildFilterOptions, which returns early while
                // a filter is set.
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Failure handler for getRecommendDoctors.
     */
    static class RecommendDoctorsErrorAction extends ErrorAction {
        final IHHomeFragment fragment;

        RecommendDoctorsErrorAction(IHHomeFragment fragment, BaseFragment baseFragment)
        {
            super(baseFragment);
            this.fragment = fragment;
        }

        /**
         * Adds nothing to ErrorAction; the refresh state is not reset here.
         */
        @Override
        public void call(Throwable throwable)
        {
            super.call(throwable);
        }
    }

    /**
     * Rows: the ask-a-doctor head, one cell per department (four to a row), one row per chronic
     * disease service, the recommend head with the filters, one row per recommended doctor.
     */
    public static class IHHomeFragmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View types for the five row kinds: getItemViewType returns them, and onCreateViewHolder
         * and RowSpanSizeLookup switch on them.
         */
        static final int TYPE_ASK_DOCTOR_HEAD = 65281;
        static final int TYPE_ASK_DOCTOR = 65282;
        static final int TYPE_CHRONIC_DISEASE = 65283;
        static final int TYPE_RECOMMEND_HEAD = 65284;
        static final int TYPE_RECOMMEND = 65285;

        final IHHomeFragment fragment;
        final Context context;
        final ArrayList<IHHomePageData.DataEntity.DepartsEntity> departsList;

        public IHHomeFragmentRecyclerAdapter(IHHomeFragment fragment) {
            this.fragment = fragment;
            this.context = fragment.getActivity();
            // The same list object as fragment.departs, so the actions' clear and addAll show up
            // here without a new reference.
            this.departsList = fragment.departs;
            // Made now, so the labels can be reset as soon as the home data arrives.
            fragment.recommendHead = new HolderTypeRecommendHead(this);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The span lookup is installed only for a GridLayoutManager; onViewCreated sets one
            // before calling setAdapter.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                manager.setSpanSizeLookup(new RowSpanSizeLookup(this, manager));
            }
        }

        @Override
        public int getItemCount() {
            // The 2 counts the ask-doctor head and the recommend head, which are present even when
            // every list is empty. Example: 5 departments, 2 services and 3 doctors give 12 rows.
            return 2 + departsList.size() + fragment.chronicDiseases.size() + fragment.doctors.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each section's size is subtracted in turn. With 5 departments and 2 services:
            // position 0 is the head, 1 to 5 are departments, 6 and 7 are services, 8 is the
            // recommend head, and 9 gives 9 - 1 - 5 - 2 = 1, a doctor row.
            if (position == 0) {
                return TYPE_ASK_DOCTOR_HEAD;
            }
            position -= 1;
            if (position < departsList.size()) {
                return TYPE_ASK_DOCTOR;
            }
            position -= departsList.size();
            if (position < fragment.chronicDiseases.size()) {
                return TYPE_CHRONIC_DISEASE;
            }
            position -= fragment.chronicDiseases.size();
            if (position == 0) {
                return TYPE_RECOMMEND_HEAD;
            }
            return TYPE_RECOMMEND;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ASK_DOCTOR_HEAD:
                    return new HolderTypeAskDoctorHead(this);
                case TYPE_ASK_DOCTOR:
                    return new HolderAskDoctor(context);
                case TYPE_CHRONIC_DISEASE:
                    return new HolderTypeChronicDisease(this);
                case TYPE_RECOMMEND_HEAD:
                    // The one shared holder is returned instead of a new one; there is only one
                    // recommend-head row.
                    return fragment.recommendHead;
                default:
                    return new HolderTypeRecommend(this);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each branch turns the adapter position back into a list index by subtracting the
            // rows before its section.
            if (holder instanceof HolderTypeAskDoctorHead) {
                ((HolderTypeAskDoctorHead) holder).tvConsultation.setText(
                        fragment.orderCount > 0 ? "我的问诊(" + fragment.orderCount + ")" : "我的问诊");
            } else if (holder instanceof HolderAskDoctor) {
                HolderAskDoctor askDoctor = (HolderAskDoctor) holder;
                // Position 1 is the first department, hence position - 1.
                IHHomePageData.DataEntity.DepartsEntity depart = departsList.get(position - 1);
                askDoctor.tvDepartment.setText(depart.getDepartName());
                GlideUtil.loadImage(context, depart.getPic(), askDoctor.ivDepartment, -1, -1);
                // The listener captures the position of this bind.
                askDoctor.itemView.setOnClickListener(new DepartmentClick(this, position));
            } else if (holder instanceof HolderTypeChronicDisease) {
                HolderTypeChronicDisease chronic = (HolderTypeChronicDisease) holder;
                // Services start after the head and the departments: with 5 departments, position
                // 6 is service 0.
                chronic.chronicEntity = fragment.chronicDiseases.get(position - 1 - departsList.size());
                chronic.tvPrompt.setText(chronic.chronicEntity.getServiceName());
            } else if (holder instanceof HolderTypeRecommendHead) {
                // Binding the recommend head is what rebuilds the filter options from the current
                // doctors and departments.
                fragment.buildFilterOptions();
            } else if (holder instanceof HolderTypeRecommend) {
                // The 2 skips both heads: with 5 departments and 2 services, position 9 is doctor
                // 0. The last doctor gets last = true for its split line.
                int index = position - 2 - departsList.size() - fragment.chronicDiseases.size();
                ((HolderTypeRecommend) holder).bind(fragment.doctors.get(index), index == fragment.doctors.size() - 1);
            }
        }

        /**
         * Gives each row's column count on the four-span grid.
         */
        static class RowSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
            final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;
            final GridLayoutManager manager;

            RowSpanSizeLookup(
                    IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter,
                    GridLayoutManager manager) {
                this.adapter = adapter;
                this.manager = manager;
            }

            @Override
            public int getSpanSize(int position) {
                // View types 65281 and 65284 to 65286 take the whole row, 65282 takes one span, and any
                // other type takes four.
                switch (this.adapter.getItemViewType(position)) {
                case TYPE_ASK_DOCTOR_HEAD:
                case TYPE_RECOMMEND_HEAD:
                case TYPE_RECOMMEND:
                case 65286:
                    return this.manager.getSpanCount();
                case TYPE_ASK_DOCTOR:
                    return 1;
                default:
                    // With the four spans set in onViewCreated, this default also fills the row,
                    // so chronic service rows are full width.
                    return 4;
                }
            }
        }

        /**
         * Opens online inquiry for the clicked department.
         */
        static class DepartmentClick implements View.OnClickListener {
            final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;
            final int position;

            DepartmentClick(IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter, int position)
            {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(this.adapter.context, IHOnlineInquiryActivity.class);
                // position - 1 skips one row before the departments, so position 0 would throw here.
                intent.putExtra("item", this.adapter.departsList.get(this.position - 1));
                // The whole list is passed too.
                intent.putExtra("mDepartsList", this.adapter.departsList);
                this.adapter.context.startActivity(intent);
            }
        }

        /**
         * Handles a click on the consultations label in the head row.
         */
        static class ConsultationClick implements View.OnClickListener {
            final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;

            ConsultationClick(IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter)
            {
                this.adapter = adapter;
            }

            /**
             * Opens the consultation list through the fragment rather than the adapter's context.
             */
            @Override
            public void onClick(View v)
            {
                this.adapter.fragment.openActivity(MyConsultationActivity.class);
            }
        }

        /**
         * Callback of the complete-your-profile dialog raised from a chronic disease row.
         */
        static class CompleteProfileCallback implements IRespCallBack {
            final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;

            CompleteProfileCallback(IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter)
            {
                this.adapter = adapter;
            }

            @Override
            public final boolean onResult(int requestType, Object... objs)
            {
                // Only request type 0 acts; every other type is ignored but still reported as handled with
                // true.
                if (requestType == AlarmDialog.CONFIRM)
                {
                    // Adding a user requires a signed-in account with a non-empty trueName; otherwise a toast
                    // asks for personal details first.
                    if (CaiboApp.getInstance().getAccount() != null && !TextUtils.isEmpty(CaiboApp.getInstance().getAccount().trueName))
                    {
                        Intent intent = new Intent(this.adapter.fragment.getActivity(), DossierUserInfoActivity.class);
                        intent.putExtra("isFrom", "addUser");
                        this.adapter.fragment.startActivity(intent);
                    }
                    else
                    {
                        this.adapter.fragment.showToast("请先填写个人资料");
                    }
                }
                return true;
            }
        }

        /**
         * Opens the hospital popup anchored to this head's hospital label.
         */
        static class HospitalFilterClick implements View.OnClickListener {
            final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;
            final IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeRecommendHead head;

            HospitalFilterClick(IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter, IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeRecommendHead head)
            {
                this.adapter = adapter;
                this.head = head;
            }

            /**
             * Pairs the city options with the hospital label.
             */
            @Override
            public void onClick(View v)
            {
                this.adapter.fragment.showPopup(this.adapter.fragment.cityOptions, this.head.tvHospital);
            }
        }

        /**
         * Does for the department popup and label what HospitalFilterClick does for the hospital.
         */
        static class DepartmentFilterClick implements View.OnClickListener {
            final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;
            final IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeRecommendHead head;

            DepartmentFilterClick(IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter, IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeRecommendHead head)
            {
                this.adapter = adapter;
                this.head = head;
            }

            /**
             * Pairs the district options with the department label.
             */
            @Override
            public void onClick(View v)
            {
                this.adapter.fragment.showPopup(this.adapter.fragment.districtOptions, this.head.tvDepartment);
            }
        }

        /**
         * Search for a doctor, and the user's consultations.
         */
        public class HolderTypeAskDoctorHead extends RecyclerView.ViewHolder {
            final IHHomeFragmentRecyclerAdapter adapter;
            final TextView tvConsultation;

            HolderTypeAskDoctorHead(IHHomeFragmentRecyclerAdapter adapter) {
                // The row is built in code: a search label, then the consultations label, whose
                // text onBindViewHolder sets from orderCount.
                super(new LinearLayout(adapter.context));
                this.adapter = adapter;
                LinearLayout root = (LinearLayout) itemView;
                root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Twelve density-independent pixels converted to pixels, for example 24 at density
                // 2.
                int padding = (int) (12 * adapter.context.getResources().getDisplayMetrics().density);
                root.setPadding(padding, padding, padding, padding);
                TextView tvSearch = new TextView(adapter.context);
                tvSearch.setText("搜索医生");
                tvSearch.setOnClickListener(new SearchDoctorClick(this, adapter));
                // Zero width with weight 1 lets the search label take the width the consultations
                // label leaves.
                root.addView(tvSearch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                tvConsultation = new TextView(adapter.context);
                tvConsultation.setOnClickListener(new ConsultationClick(adapter));
                root.addView(tvConsultation);
            }
        }

        /**
         * The search click of HolderTypeAskDoctorHead; it sits here because HolderTypeAskDoctorHead
         * is an inner class, which cannot hold a static nested class.
         */
        static class SearchDoctorClick implements View.OnClickListener {
            final IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeAskDoctorHead head;
            final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;

            SearchDoctorClick(IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeAskDoctorHead head, IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter)
            {
                this.head = head;
                this.adapter = adapter;
            }

            /**
             * Starts doctor search from the adapter's context, with no fragment needed at click time.
             */
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(this.head.adapter.context, IHSearchDoctorActivity.class);
                this.head.adapter.context.startActivity(intent);
            }
        }

        /**
         * One department cell.
         */
        public static class HolderAskDoctor extends RecyclerView.ViewHolder {
            TextView tvDepartment;
            ImageView ivDepartment;

            /**
             * A vertical cell: a 40-dp square icon above the department name; at density 3 the
             * icon is 120 pixels.
             */
            HolderAskDoctor(Context context) {
                super(new LinearLayout(context));
                LinearLayout root = (LinearLayout) itemView;
                root.setOrientation(LinearLayout.VERTICAL);
                root.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
                int size = (int) (40 * context.getResources().getDisplayMetrics().density);
                ImageView imageView = new ImageView(context);
                imageView.setId(R.id.department_iv);
                root.addView(imageView, new LinearLayout.LayoutParams(size, size));
                TextView textView = new TextView(context);
                textView.setId(R.id.department_tv);
                root.addView(textView);
                // Children get their ids before ButterKnife.bind is called on itemView, since
                // binding looks views up by id within it.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * One chronic disease service; it opens the service list, which needs a dossier.
         */
        public class HolderTypeChronicDisease extends RecyclerView.ViewHolder implements View.OnClickListener {
            final IHHomeFragmentRecyclerAdapter adapter;
            TextView tvPrompt;
            TextView tvJump;
            IHHomePageData.DataEntity.ChronicEntity chronicEntity;

            /**
             * The row holds the service name, weighted to fill, then a jump arrow; the whole row
             * is the click target.
             */
            HolderTypeChronicDisease(IHHomeFragmentRecyclerAdapter adapter) {
                super(new LinearLayout(adapter.context));
                this.adapter = adapter;
                LinearLayout root = (LinearLayout) itemView;
                root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int padding = (int) (12 * adapter.context.getResources().getDisplayMetrics().density);
                root.setPadding(padding, padding, padding, padding);
                TextView prompt = new TextView(adapter.context);
                prompt.setId(R.id.tv_prompt);
                root.addView(prompt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView jump = new TextView(adapter.context);
                jump.setId(R.id.tv_jump);
                jump.setText(">");
                root.addView(jump);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The checks run in order: signed out goes to login; with no dossier the profile
                // dialog shows; otherwise the service list opens with the service's firsCode and
                // name. chronicEntity is null only before the first bind.
                IHHomeFragment fragment = adapter.fragment;
                if (!isLogin()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), MGNewLoginActivity.class));
                } else if (TextUtils.isEmpty(fragment.dossierId)) {
                    AlarmDialog alarmDialog = new AlarmDialog(fragment.getActivity(), 1,
                            new CompleteProfileCallback(adapter), "", "请先完善您的个人资料");
                    alarmDialog.show();
                } else if (chronicEntity != null) {
                    Intent intent = new Intent(fragment.getActivity(), SlowDiseaseServiceListActivity.class);
                    intent.putExtra("firsCode", chronicEntity.getFirsCode());
                    intent.putExtra("serviceName", chronicEntity.getServiceName());
                    fragment.startActivity(intent);
                }
            }
        }

        /**
         * Title of the recommended doctors and their hospital and department filters.
         */
        public class HolderTypeRecommendHead extends RecyclerView.ViewHolder {
            LinearLayout llRecommend;
            TextView tvChronicDiseaseHead;
            TextView tvHospital;
            ImageView imgHospital;
            TextView tvDepartment;
            ImageView imgDepartment;

            /**
             * Built once, in the adapter constructor: a title, then a row of hospital and
             * department labels, each followed by a down arrow that takes the spare width.
             */
            HolderTypeRecommendHead(IHHomeFragmentRecyclerAdapter adapter) {
                super(new LinearLayout(adapter.context));
                Context context = adapter.context;
                LinearLayout root = (LinearLayout) itemView;
                root.setOrientation(LinearLayout.VERTICAL);
                root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
                root.setPadding(padding, padding, padding, padding);
                TextView head = new TextView(context);
                head.setId(R.id.chronic_disease_head_tv);
                head.setText("推荐医生");
                root.addView(head);
                LinearLayout filters = new LinearLayout(context);
                filters.setId(R.id.recommend_ll);
                root.addView(filters);
                TextView hospital = new TextView(context);
                hospital.setId(R.id.tv_hospital);
                hospital.setText("医院");
                filters.addView(hospital);
                ImageView hospitalArrow = new ImageView(context);
                hospitalArrow.setId(R.id.img_hospital);
                hospitalArrow.setImageResource(android.R.drawable.arrow_down_float);
                filters.addView(hospitalArrow, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView department = new TextView(context);
                department.setId(R.id.tv_department);
                department.setText("科室");
                filters.addView(department);
                ImageView departmentArrow = new ImageView(context);
                departmentArrow.setId(R.id.img_department);
                departmentArrow.setImageResource(android.R.drawable.arrow_down_float);
                filters.addView(departmentArrow, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                ButterKnife.bind(this, itemView);
                // The filter labels open their popups through HospitalFilterClick and
                // DepartmentFilterClick.
                tvHospital.setOnClickListener(new HospitalFilterClick(adapter, this));
                tvDepartment.setOnClickListener(new DepartmentFilterClick(adapter, this));
            }
        }

        /**
         * One recommended doctor; it opens the doctor's page.
         */
        public class HolderTypeRecommend extends RecyclerView.ViewHolder implements View.OnClickListener {
            final IHHomeFragmentRecyclerAdapter adapter;
            TextView tvHomeDoctorName;
            CiciCircleImageView ivDoctorHead;
            TextView tvDoctorZhicheng;
            TextView tvDoctorPrize;
            TextView tvDoctorDesc;
            View viewSplitLine;
            View viewLastSplitLine;
            TextView tvDoctorDepart;
            LinearLayout llOnlineTag;
            ImageView imgOnlineState;
            TextView tvOnlineState;
            TextView priceTv;
            TextView serviceLengthTv;
            IHHomePageData.DataEntity.DoctorsEntity doctor;

            /**
             * The row holds a 50-dp round head image and a column with name, title and online tag,
             * the department line, the description and the price line; below come a 1-pixel split
             * line and an 8-dp last split line, and bind shows one of the two.
             */
            HolderTypeRecommend(IHHomeFragmentRecyclerAdapter adapter) {
                super(new LinearLayout(adapter.context));
                this.adapter = adapter;
                Context context = adapter.context;
                float density = context.getResources().getDisplayMetrics().density;
                LinearLayout root = (LinearLayout) itemView;
                root.setOrientation(LinearLayout.VERTICAL);
                root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout row = new LinearLayout(context);
                int padding = (int) (12 * density);
                row.setPadding(padding, padding, padding, padding);
                root.addView(row);
                CiciCircleImageView head = new CiciCircleImageView(context);
                head.setId(R.id.doctor_head_iv);
                int size = (int) (50 * density);
                row.addView(head, new LinearLayout.LayoutParams(size, size));
                LinearLayout column = new LinearLayout(context);
                column.setOrientation(LinearLayout.VERTICAL);
                column.setPadding(padding, 0, 0, 0);
                row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                LinearLayout nameRow = new LinearLayout(context);
                column.addView(nameRow);
                nameRow.addView(textView(context, R.id.home_doctor_tname_tv));
                nameRow.addView(textView(context, R.id.home_doctor_zhicheng_tv));
                LinearLayout onlineTag = new LinearLayout(context);
                onlineTag.setId(R.id.online_tag_ll);
                ImageView onlineState = new ImageView(context);
                onlineState.setId(R.id.img_online_state);
                onlineState.setImageResource(android.R.drawable.presence_online);
                onlineTag.addView(onlineState);
                onlineTag.addView(textView(context, R.id.tv_online_state));
                nameRow.addView(onlineTag);
                column.addView(textView(context, R.id.doctor_depart_tv));
                column.addView(textView(context, R.id.doctor_desc_tv));
                LinearLayout priceRow = new LinearLayout(context);
                column.addView(priceRow);
                priceRow.addView(textView(context, R.id.doctor_prize_tv));
                priceRow.addView(textView(context, R.id.price_tv));
                priceRow.addView(textView(context, R.id.service_length_tv));
                View splitLine = new View(context);
                splitLine.setId(R.id.split_line_view);
                splitLine.setBackgroundColor(Color.LTGRAY);
                root.addView(splitLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                View lastSplitLine = new View(context);
                lastSplitLine.setId(R.id.last_split_line_view);
                lastSplitLine.setBackgroundColor(Color.LTGRAY);
                root.addView(lastSplitLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * density)));
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            /**
             * Every text view gets its id and an 8-dp right padding, which spaces the labels
             * within a row.
             */
            private TextView textView(Context context, int id) {
                TextView textView = new TextView(context);
                textView.setId(id);
                textView.setPadding(0, 0, (int) (8 * context.getResources().getDisplayMetrics().density), 0);
                return textView;
            }

            /**
             * The last row ends with the wide split line instead of the thin one.
             */
            void bind(IHHomePageData.DataEntity.DoctorsEntity doctor, boolean last) {
                // The doctor is kept for onClick.
                this.doctor = doctor;
                tvHomeDoctorName.setText(doctor.getDocRealName());
                GlideUtil.loadImage(adapter.context, doctor.getDocHeadPicUrl(), ivDoctorHead,
                        R.drawable.icon_doctor_head_default, R.drawable.icon_doctor_head_default);
                tvDoctorZhicheng.setText(doctor.getProfessionName());
                // Hospital and department are joined by a space: hospital A and department B give
                // "A B"; with no hospital name, only the department shows.
                tvDoctorDepart.setText(TextUtils.isEmpty(doctor.getHospitalName())
                        ? doctor.getDepartmentName() : doctor.getHospitalName() + " " + doctor.getDepartmentName());
                tvDoctorDesc.setText(doctor.getSkilledSymptom());
                // Without a praise rate the label is emptied, so a recycled row never shows
                // another doctor's rate.
                tvDoctorPrize.setText(TextUtils.isEmpty(doctor.getPraiseRate()) ? "" : "好评率" + doctor.getPraiseRate());
                // Price and time are shown as the server sends them: price 30 and time 15 give
                // "￥30" and "/15分钟".
                priceTv.setText("￥" + doctor.getPrice());
                serviceLengthTv.setText("/" + doctor.getTime() + "分钟");
                // The online tag shows only for status "1" (1 online, 0 offline).
                llOnlineTag.setVisibility("1".equals(doctor.getOnlineStatus()) ? View.VISIBLE : View.GONE);
                tvOnlineState.setText("在线");
                viewSplitLine.setVisibility(last ? View.GONE : View.VISIBLE);
                viewLastSplitLine.setVisibility(last ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onClick(View v) {
                // Before the first bind doctor is null, and a click does nothing.
                if (doctor != null) {
                    adapter.fragment.startActivity(IHDoctorDetailActivity.createIntent(adapter.context, doctor.getDocId()));
                }
            }
        }
    }
}

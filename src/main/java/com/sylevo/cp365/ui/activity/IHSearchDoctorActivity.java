/*
 * Searches doctors by keyword, shows the results in a paged list, and keeps past keywords as
 * tappable history chips. A search starts from the keyboard action or from a chip. It resets
 * pageIndex to 1 and sends searchKeyword. On a "0000" response it records the keyword in
 * historyList, saves that list under "historylist" through CaiboSetting, and either replaces
 * doctorList or shows the no-results panel. RecyclerViewUtil's load-more callback runs
 * loadNextPage, which fetches the following page for shownKeyword and appends it. The text watcher
 * shows history when the field is empty and the clear icon when it has text, while onClick handles
 * cancel, clearing history and clearing the field.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DoctorListData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.customview.FlowLayout;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.Collection;

import rx.functions.Action1;

public class IHSearchDoctorActivity extends BaseActivity {
    @Bind(R.id.search_medicine_top_title_searcimg)
    ImageView searchMedicineTopTitleSearcimg;
    @Bind(R.id.search_medicine_et)
    AppCompatEditText searchMedicineEt;
    @Bind(R.id.search_medicine_top_title_cancletv)
    TextView searchMedicineTopTitleCancletv;
    @Bind(R.id.search_medicine_medicine_rcyclerview)
    RecyclerView searchMedicineMedicineRcyclerview;
    @Bind(R.id.search_medicine_nearsearch_tv)
    TextView searchMedicineNearsearchTv;
    @Bind(R.id.search_medicine_delete_img)
    ImageView searchMedicineDeleteImg;
    @Bind(R.id.search_medicine_flow)
    FlowLayout searchMedicineFlow;
    @Bind(R.id.search_medicine_nearsearch_ll)
    LinearLayout searchMedicineNearsearchLl;
    @Bind(R.id.search_medicine_nosearch_tv)
    TextView searchMedicineNosearchTv;
    @Bind(R.id.search_medicine_noresult_tv)
    TextView SearchMedicineNoResultTv;

    @Bind(R.id.search_medicine_etdelete_img)
    ImageView etDeleteImg;
    @Bind(R.id.search_no_message_ll)
    LinearLayout llSearchNoMessage;

    /**
     * Past keywords in the order they were added, oldest first; refreshSearchHistory reloads it
     * from the copy stored under "historylist", and each search that adds a keyword saves it back.
     */
    ArrayList<String> historyList = new ArrayList<>();
    /**
     * Rows the adapter renders; a new search with results replaces it, loadNextPage appends to it,
     * and clearing the field empties it.
     */
    ArrayList<DoctorListData.DataEntity> doctorList = new ArrayList<>();
    AlarmDialog alarmDialog;

    /**
     * Last page loaded for shownKeyword; each new search sets it to 1 before its request, so the
     * first later page asked for is 2.
     */
    int pageIndex = 1;
    RecyclerViewUtil recyclerViewUtil;
    SearchResultAdatper searchResultAdapter;

    /**
     * Sent with every new search; later pages use shownKeyword. The text watcher keeps it in step
     * with the field, minus one leading space.
     */
    String searchKeyword = "";
    /**
     * Keyword of the results on screen, used when loading later pages.
     */
    String shownKeyword = "";
    /**
     * Overwritten in onCreate from the launching intent; getStringExtra gives null when the extra
     * is absent, replacing this empty default.
     */
    private String departmentId = "";
    private String subDepartmentId = "";

    /**
     * Passes RecyclerViewUtil's load-more signal on to loadNextPage; it is handed to
     * RecyclerViewUtil's constructor in onCreate.
     */
    RecyclerViewUtil.RecyclerCallBack recyclerCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void loadMore() {
            loadNextPage();
        }
    };

    /**
     * Handles the three views that the binder wires to this method, choosing the action by view
     * id.
     */
    @OnClick({R.id.search_medicine_top_title_cancletv, R.id.search_medicine_delete_img, R.id.search_medicine_etdelete_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_medicine_top_title_cancletv:
                finish();
                break;
            case R.id.search_medicine_delete_img:
                // The confirm dialog opens only when there is history; on confirm, the emptied
                // list is saved over the stored one and refreshSearchHistory re-reads the stored
                // list and redraws the chip area.
                if (historyList.size() > 0) {
                    alarmDialog = new AlarmDialog(this, 1, new IRespCallBack() {
                        @Override
                        public boolean onResponse(int event, Object... obj) {
                            if (event == AlarmDialog.CONFIRM) {
                                historyList.clear();
                                CaiboSetting.saveObject(IHSearchDoctorActivity.this, historyList, "historylist");
                                refreshSearchHistory();
                            }
                            return true;
                        }
                    }, "温馨提示", "确认要清空历史记录吗？");
                    alarmDialog.show();
                }
                break;
            case R.id.search_medicine_etdelete_img:
                // setText fires the text watcher at once. For empty text the watcher redraws the
                // history chips, or, when there is no history, clears the results itself. The
                // branch below then clears the results in the case where history exists.
                searchMedicineEt.setText("");
                if (doctorList.size() > 0) {
                    doctorList.clear();
                    // Passing false resets the completion flag, which an earlier short page may
                    // have set to true, along with the cleared rows.
                    recyclerViewUtil.setLoadComplete(false);
                    searchResultAdapter.notifyDataSetChanged();
                } else {
                    llSearchNoMessage.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any of the bound views below is used.
        setContentView(R.layout.activity_ih_search_doctor_layout);
        departmentId = getIntent().getStringExtra("departmentId");

        subDepartmentId = getIntent().getStringExtra("subDepartmentId");
        searchMedicineMedicineRcyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter reads doctorList directly, so changes to that list appear only after
        // notifyDataSetChanged.
        searchResultAdapter = new SearchResultAdatper();
        // recyclerViewUtil is created before the text watcher is attached, because the watcher's
        // empty-text branch calls setLoadComplete on it.
        recyclerViewUtil = new RecyclerViewUtil(recyclerCallBack, searchMedicineMedicineRcyclerview, searchResultAdapter);
        searchMedicineEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For an emptied field, the watcher rebuilds the history chips from the in-memory
                // historyList when it has entries; otherwise it clears the results and shows the
                // no-search text. In both cases the no-results panel and the clear icon are then
                // hidden.
                if (TextUtils.isEmpty(s)) {
                    if (historyList != null && historyList.size() != 0) {
                        searchMedicineNearsearchLl.setVisibility(View.VISIBLE);
                        searchMedicineFlow.removeAllViews();
                        // Old chips are removed first so they do not stack; each new chip's click
                        // handler captures its own keyword and runs the same search as the
                        // keyboard action.
                        for (final String historyKeyword : historyList) {
                            View flopwlayoutTextView = View.inflate(IHSearchDoctorActivity.this, R.layout.searchhis_flowlayout_tv, null);
                            TextView flowlayoutTv = (TextView) flopwlayoutTextView.findViewById(R.id.flowlayout_tv);
                            flowlayoutTv.setText(historyKeyword);
                            flopwlayoutTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // setText re-enters this watcher, which sets searchKeyword for
                                    // the non-empty text; the next line overwrites that with the
                                    // chip text unchanged, so a stored keyword starting with a
                                    // space keeps the space.
                                    searchMedicineEt.setText(historyKeyword);
                                    searchKeyword = historyKeyword;
                                    if (!TextUtils.isEmpty(searchKeyword)) {
                                        // A new search starts from page 1, so a later loadNextPage
                                        // asks for page 2.
                                        pageIndex = 1;
                                        bindObservable(mAppClient.getSearchDoctorList(pageIndex, searchKeyword), new Action1() {
                                                    @Override
                                                    public void call(Object o) {
                                                        DoctorListData doctorListData = (DoctorListData) o;
                                                        // closeDialog is called before the code check, so it
                                                        // runs for any response code, not only "0000".
                                                        closeDialog();
                                                        if (doctorListData.getCode().equals("0000")) {
                                                            boolean isHave = false;
                                                            // The linear scan keeps history free of duplicates:
                                                            // a keyword already present is left where it is, not
                                                            // moved to the end.
                                                            for (String historyMedicine : historyList) {
                                                                if (searchKeyword.equals(historyMedicine)) {
                                                                    isHave = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (!isHave) {
                                                                // With exactly ten entries the one at index 0, the
                                                                // oldest, is dropped before the append; for example,
                                                                // ten entries plus a new keyword stay at ten, with
                                                                // the new one last.
                                                                if (historyList.size() == 10) {
                                                                    historyList.remove(0);
                                                                }
                                                                historyList.add(searchKeyword);
                                                                CaiboSetting.saveObject(IHSearchDoctorActivity.this, historyList, "historylist");
                                                            }
                                                            // A non-empty page replaces the rows and becomes
                                                            // shownKeyword, so paging continues this search.
                                                            // setLoadComplete gets true when fewer than five
                                                            // rows came back: 3 rows give true and 5 give false.
                                                            if (doctorListData.getData().size() > 0) {
                                                                doctorList.clear();
                                                                doctorList.addAll(doctorListData.getData());
                                                                shownKeyword = searchKeyword;
                                                                searchMedicineNosearchTv.setVisibility(View.GONE);
                                                                searchMedicineNearsearchLl.setVisibility(View.GONE);
                                                                llSearchNoMessage.setVisibility(View.GONE);
                                                                searchResultAdapter.notifyDataSetChanged();
                                                                searchMedicineMedicineRcyclerview.setVisibility(View.VISIBLE);
                                                                recyclerViewUtil.setLoadComplete(doctorListData.getData().size() < 5);
                                                            } else {
                                                                // An empty result leaves doctorList and shownKeyword
                                                                // unchanged but hides the list and shows the
                                                                // no-results panel.
                                                                llSearchNoMessage.setVisibility(View.VISIBLE);
                                                                searchMedicineNosearchTv.setVisibility(View.GONE);
                                                                searchMedicineNearsearchLl.setVisibility(View.GONE);
                                                                searchMedicineMedicineRcyclerview.setVisibility(View.GONE);
                                                                recyclerViewUtil.setLoadComplete(false);
                                                            }
                                                        }
                                                    }
                                                },
                                                new ErrorAction(IHSearchDoctorActivity.this) {
                                                    @Override
                                                    public void call(Throwable throwable) {
                                                        // The dialog is closed before the base error
                                                        // handling runs.
                                                        closeDialog();
                                                        super.call(throwable);
                                                    }
                                                });
                                    }
                                }
                            });
                            searchMedicineFlow.addView(flopwlayoutTextView);
                        }
                    } else {
                        // With no history to show, any results are cleared, and the completion
                        // flag is reset with them.
                        if (doctorList.size() > 0) {
                            doctorList.clear();
                            recyclerViewUtil.setLoadComplete(false);
                            searchResultAdapter.notifyDataSetChanged();
                        } else {
                            llSearchNoMessage.setVisibility(View.GONE);
                        }
                        searchMedicineNosearchTv.setVisibility(View.VISIBLE);
                    }
                    // Runs after both branches, so the no-results panel is hidden whenever the
                    // field is emptied.
                    llSearchNoMessage.setVisibility(View.GONE);
                    etDeleteImg.setVisibility(View.INVISIBLE);
                } else {
                    // Only one leading space is dropped: " ab" gives "ab", but "  ab" gives " ab".
                    if (s.toString().startsWith(" ")) {
                        searchKeyword = s.toString().substring(1, s.toString().length());
                    } else {
                        searchKeyword = s.toString();
                    }
                    etDeleteImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Any editor action, whatever its actionId, hides the keyboard and then searches when
        // searchKeyword is non-empty.
        searchMedicineEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyBoadr(searchMedicineEt);
                if (!TextUtils.isEmpty(searchKeyword)) {
                    pageIndex = 1;
                    bindObservable(mAppClient.getSearchDoctorList(pageIndex, searchKeyword),
                            new Action1() {
                                @Override
                                public void call(Object o) {
                                    DoctorListData doctorListData = (DoctorListData) o;
                                    closeDialog();
                                    if (doctorListData.getCode().equals("0000")) {
                                        boolean isHave = false;
                                        for (String historyMedicine : historyList) {
                                            if (searchKeyword.equals(historyMedicine)) {
                                                isHave = true;
                                                break;
                                            }
                                        }
                                        if (!isHave) {
                                            if (historyList.size() == 10) {
                                                historyList.remove(0);
                                            }
                                            historyList.add(searchKeyword);
                                            CaiboSetting.saveObject(IHSearchDoctorActivity.this, historyList, "historylist");
                                        }
                                        // Results are handled as for a chip tap: rows are replaced
                                        // and shownKeyword is updated, or the no-results panel is
                                        // shown.
                                        if (doctorListData.getData().size() > 0) {
                                            doctorList.clear();
                                            doctorList.addAll(doctorListData.getData());
                                            shownKeyword = searchKeyword;
                                            searchMedicineNosearchTv.setVisibility(View.GONE);
                                            searchMedicineNearsearchLl.setVisibility(View.GONE);
                                            llSearchNoMessage.setVisibility(View.GONE);
                                            searchResultAdapter.notifyDataSetChanged();
                                            searchMedicineMedicineRcyclerview.setVisibility(View.VISIBLE);
                                            recyclerViewUtil.setLoadComplete(doctorListData.getData().size() < 5);
                                        } else {
                                            llSearchNoMessage.setVisibility(View.VISIBLE);
                                            searchMedicineNosearchTv.setVisibility(View.GONE);
                                            searchMedicineNearsearchLl.setVisibility(View.GONE);
                                            searchMedicineMedicineRcyclerview.setVisibility(View.GONE);
                                            recyclerViewUtil.setLoadComplete(false);
                                        }
                                    }
                                }
                            },
                            new ErrorAction(IHSearchDoctorActivity.this) {
                                @Override
                                public void call(Throwable throwable) {
                                    closeDialog();
                                    super.call(throwable);
                                }
                            });
                }
                // Returning false leaves the action unconsumed, so the field's default handling
                // for it still runs.
                return false;
            }
        });
        refreshSearchHistory();
    }

    /**
     * Reloads the stored history into historyList and rebuilds the chips; when nothing non-empty
     * is stored, it clears the list and the chips and shows the no-search text instead. It runs at
     * the end of onCreate and after history is cleared.
     */
    final void refreshSearchHistory() {
        // The stored list is read once for the null check, again for the size check, and a third
        // time for the copy below.
        if (CaiboSetting.loadObject(this, historyList, "historylist") != null && ((Collection) CaiboSetting.loadObject(this, historyList, "historylist")).size() != 0) {
            // Clearing first makes the in-memory list a copy of the stored one rather than the two
            // added together.
            historyList.clear();
            historyList.addAll((Collection<String>) CaiboSetting.loadObject(this, historyList, "historylist"));
            // Removing the old chips first lets repeated refreshes redraw the area without
            // stacking duplicates.
            searchMedicineFlow.removeAllViews();
            for (final String s : historyList) {
                View flopwlayoutTextView = View.inflate(this, R.layout.searchhis_flowlayout_tv, null);
                TextView flowlayoutTv = (TextView) flopwlayoutTextView.findViewById(R.id.flowlayout_tv);
                flowlayoutTv.setText(s);
                flopwlayoutTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchMedicineEt.setText(s);
                        // As in the watcher's chips, the raw chip text is used as the keyword
                        // after setText has passed through the watcher.
                        searchKeyword = s;
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            pageIndex = 1;
                            // The request and the response handling are the same as for the
                            // keyboard action, including the history update.
                            bindObservable(mAppClient.getSearchDoctorList(pageIndex, searchKeyword),
                                    new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            DoctorListData doctorListData = (DoctorListData) o;
                                            closeDialog();
                                            if (doctorListData.getCode().equals("0000")) {
                                                boolean isHave = false;
                                                for (String historyMedicine : historyList) {
                                                    if (searchKeyword.equals(historyMedicine)) {
                                                        isHave = true;
                                                        break;
                                                    }
                                                }
                                                if (!isHave) {
                                                    if (historyList.size() == 10) {
                                                        historyList.remove(0);
                                                    }
                                                    historyList.add(searchKeyword);
                                                    CaiboSetting.saveObject(IHSearchDoctorActivity.this, historyList, "historylist");
                                                }
                                                if (doctorListData.getData().size() > 0) {
                                                    doctorList.clear();
                                                    doctorList.addAll(doctorListData.getData());
                                                    shownKeyword = searchKeyword;
                                                    searchMedicineNosearchTv.setVisibility(View.GONE);
                                                    searchMedicineNearsearchLl.setVisibility(View.GONE);
                                                    llSearchNoMessage.setVisibility(View.GONE);
                                                    searchResultAdapter.notifyDataSetChanged();
                                                    searchMedicineMedicineRcyclerview.setVisibility(View.VISIBLE);
                                                    recyclerViewUtil.setLoadComplete(doctorListData.getData().size() < 5);
                                                } else {
                                                    llSearchNoMessage.setVisibility(View.VISIBLE);
                                                    searchMedicineNosearchTv.setVisibility(View.GONE);
                                                    searchMedicineNearsearchLl.setVisibility(View.GONE);
                                                    searchMedicineMedicineRcyclerview.setVisibility(View.GONE);
                                                    recyclerViewUtil.setLoadComplete(false);
                                                }
                                            }
                                        }
                                    },
                                    new ErrorAction(IHSearchDoctorActivity.this) {
                                        @Override
                                        public void call(Throwable throwable) {
                                            closeDialog();
                                            super.call(throwable);
                                        }
                                    });
                        }
                    }
                });
                searchMedicineFlow.addView(flopwlayoutTextView);
            }
            // The chip area is shown only after all chips are added, and the no-search text is
            // hidden.
            searchMedicineNearsearchLl.setVisibility(View.VISIBLE);
            searchMedicineNosearchTv.setVisibility(View.GONE);
        } else {
            // With nothing stored, the no-search text replaces the chip area and the in-memory
            // list is emptied to match.
            searchMedicineNosearchTv.setVisibility(View.VISIBLE);
            searchMedicineFlow.removeAllViews();
            historyList.clear();
            searchMedicineNearsearchLl.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the page after pageIndex for the shown keyword and appends it. pageIndex advances
     * only on a non-empty page, so a failed or empty request asks for the same page next time.
     */
    public final void loadNextPage() {
        // shownKeyword, not searchKeyword, is sent, so text typed since the last search with
        // results does not change the pages fetched; with pageIndex 1 this asks for page 2.
        bindObservable(mAppClient.getSearchDoctorList(pageIndex + 1, shownKeyword),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        DoctorListData doctorListData = (DoctorListData) o;
                        closeDialog();
                        if (doctorListData.getCode().equals("0000")) {
                            // Rows are appended without clearing, so earlier pages stay above the
                            // new rows.
                            if (doctorListData.getData().size() > 0) {
                                pageIndex++;
                                doctorList.addAll(doctorListData.getData());
                                searchMedicineNosearchTv.setVisibility(View.GONE);
                                searchMedicineNearsearchLl.setVisibility(View.GONE);
                                llSearchNoMessage.setVisibility(View.GONE);
                                searchResultAdapter.notifyDataSetChanged();
                                searchMedicineMedicineRcyclerview.setVisibility(View.VISIBLE);
                            }
                            // Runs for empty pages too: zero rows is fewer than five, so
                            // setLoadComplete gets true, while 5 rows give false.
                            recyclerViewUtil.setLoadComplete(doctorListData.getData().size() < 5);
                        }
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // Here the base error handling runs before closeDialog, the reverse of the
                        // order in the search handlers.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Renders doctorList, which it reads directly, so the item count is the list's current size on
     * every layout pass.
     */
    class SearchResultAdatper extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return doctorList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the row gets the parent's
            // layout params while RecyclerView adds the row itself.
            return new SearchResultViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ih_online_inquiry_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder creates only this holder type.
            SearchResultViewHolder resultHolder = (SearchResultViewHolder) holder;
            DoctorListData.DataEntity dataEntity = doctorList.get(position);

            GlideUtil.loadImage(IHSearchDoctorActivity.this, dataEntity.getDocHeadPicUrl(), resultHolder.ivOnlineInquiry, R.drawable.icon_doctor_head_default, R.drawable.icon_doctor_head_default);
            resultHolder.tvOnlineInquiryName.setText(dataEntity.getDocRealName());
            resultHolder.tvZhiCheng.setText(dataEntity.getProfessionName());
            resultHolder.tvHospitalName.setText(dataEntity.getHospitalName());
            resultHolder.tvLevel.setText(dataEntity.getLevel());
            // Counts and price are joined into fixed text; for example, price 30 and time 15 give
            // "¥30元/15分钟".
            resultHolder.tvAcceptsNum.setText("接诊数" + dataEntity.getWzNum());
            resultHolder.tvLineUpNum.setText("当前排队" + dataEntity.getSubscribeNum() + "人");
            resultHolder.tvPrice.setText("¥" + dataEntity.getPrice() + "元/" + dataEntity.getTime() + "分钟");

            // The online tag shows only for status "1"; the isEmpty check keeps a null status from
            // reaching equals.
            if (!TextUtils.isEmpty(dataEntity.getOnlineStatus()) && dataEntity.getOnlineStatus().equals("1")) {
                resultHolder.llOnlineTag.setVisibility(View.VISIBLE);
            } else {
                resultHolder.llOnlineTag.setVisibility(View.GONE);
            }

            // The divider is hidden under the last row only; because holders are reused, it must
            // be set visible again for every other row.
            if (position == doctorList.size() - 1) {
                resultHolder.viewSplitLine.setVisibility(View.GONE);
            } else {
                resultHolder.viewSplitLine.setVisibility(View.VISIBLE);
            }
            // position is captured at bind time, and the click opens the detail screen for the
            // doctorId at that index of doctorList.
            resultHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = IHDoctorDetailActivity.createIntent(IHSearchDoctorActivity.this, doctorList.get(position).getDoctorId());
                    startActivity(intent);
                }
            });
        }

        /**
         * Holds one row's views; the constructor fills these fields through ButterKnife, which
         * uses the matching ViewBinder for this class.
         */
        public class SearchResultViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.online_inquiry_head_iv)
            CiciCircleImageView ivOnlineInquiry;
            @Bind(R.id.online_inquiry_name_tv)
            TextView tvOnlineInquiryName;
            @Bind(R.id.online_inquiry_zhicheng_tv)
            TextView tvZhiCheng;
            @Bind(R.id.online_inquiry_hospital_name_tv)
            TextView tvHospitalName;
            @Bind(R.id.online_inquiry_level_tv)
            TextView tvLevel;
            @Bind(R.id.online_inquiry_accepts_num)
            TextView tvAcceptsNum;
            @Bind(R.id.online_inquiry_line_up_num)
            TextView tvLineUpNum;
            @Bind(R.id.online_inquiry_price_tv)
            TextView tvPrice;
            @Bind(R.id.split_line_view)
            View viewSplitLine;
            @Bind(R.id.online_tag_ll)
            LinearLayout llOnlineTag;


            public SearchResultViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

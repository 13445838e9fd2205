/*
 * Shows a paged list of doctor messages for the patient and monitor ids passed in the Intent, with
 * 20 messages per page. loadFirstPage runs at start and on every pull-to-refresh; it asks for page
 * 1 and replaces the list. The loadMore callback handed to RecyclerViewUtil asks for the page
 * after pageIndex and appends it. Both loaders take pageIndex from the page number in the
 * response, and they show the load-more footer only while messages remain beyond pageIndex pages.
 * MyAdapter draws each message, and its phone icon opens a call dialog for that doctor.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.sylevo.cp365.caibodata.DoctorWordData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.util.Util;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class HomeEtDoctorWordsActivity extends BaseActivity {

    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.doctor_words_no_answer)
    LinearLayout noAnswerLl;
    MyAdapter adapter;
    RecyclerViewUtil recyclerViewUtil;

    /**
     * Last page number reported by the server, starting at 1. loadMore asks for pageIndex+1, and
     * both loaders overwrite this with the response's number field instead of adding one to it.
     */
    int pageIndex = 1;

    /**
     * Messages in display order: loadFirstPage replaces them, and loadMore appends later pages.
     */
    ArrayList<DoctorWordData.DataBean> doctorWords = new ArrayList<>();
    String patientInfoId;
    String monitorId;
    String dateStr;


    /**
     * Resets to page 1 and asks for "20" per page. The same size is hard-coded in the footer
     * checks and in loadMore, so all of them must change together.
     */
    void loadFirstPage() {
        pageIndex = 1;
        bindObservable(mAppClient.getDoctorWords(
                patientInfoId,
                monitorId,
                ""+pageIndex,
                "20"),
                new Consumer<DoctorWordData>() {
                    @Override
                    public void accept(@NonNull DoctorWordData doctorWordData) throws Exception {
                        mPtrFrameLayout.refreshComplete();
                        // The footer is hidden first and shown again below only if more pages
                        // remain.
                        recyclerViewUtil.hiddenLoadingView();
                        // A reported page number of 0 shows the no-answer panel instead of an
                        // empty list.
                        if (doctorWordData.getData().number==0){
                            noAnswerLl.setVisibility(View.VISIBLE);
                        }else {
                            noAnswerLl.setVisibility(View.GONE);
                        }
                        pageIndex = doctorWordData.getData().number;
                        // A null content leaves the current list and footer as they were.
                        if (doctorWordData.getData().content!=null){
                            doctorWords.clear();
                            doctorWords.addAll(doctorWordData.getData().content);
                            adapter.notifyDataSetChanged();
                            // More pages remain while pageIndex*20 < totalElements. For
                            // example, with 45 messages, page 2 gives 40 < 45 and the footer
                            // shows. Page 3 gives 60 ≥ 45 and the footer hides.
                            if (pageIndex*20<doctorWordData.getData().totalElements){
                                recyclerViewUtil.showLoadingView();
                            }else {
                                recyclerViewUtil.hiddenLoadingView();
                            }

                        }
                    }
                }, new ErrorConsumer(this){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // On error only the refresh header is stopped; the list keeps its previous
                        // rows.
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    @OnClick(R.id.view)
    void jumpToHomeEt(){

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeet_doctorword);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MyAdapter();
        // Built before the first load because loadFirstPage calls hiddenLoadingView on it; it is
        // given the list view and the adapter it works with.
        recyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
                    @Override
                    public void loadMore() {
                        bindObservable(mAppClient.getDoctorWords(
                                patientInfoId,
                                monitorId,
                                ""+(pageIndex+1),
                                "20"),
                                new Consumer<DoctorWordData>() {
                                    @Override
                                    public void accept(@NonNull DoctorWordData doctorWordData) throws Exception {
                                        mPtrFrameLayout.refreshComplete();
                                        // A reply whose page number is below the one asked for
                                        // means there are no further pages, so the content is
                                        // appended and the footer hidden. For example, with
                                        // pageIndex 3 the request is for page 4, and a reply with
                                        // number 3 gives 4 > 3, which ends paging.
                                        if (pageIndex+1>doctorWordData.getData().number){
                                            pageIndex = doctorWordData.getData().number;
                                            doctorWords.addAll(doctorWordData.getData().content);
                                            recyclerViewUtil.hiddenLoadingView();
                                        }else {
                                            // Otherwise the page is appended only if it has
                                            // content, and the footer follows the same rule as in
                                            // loadFirstPage.
                                            if (doctorWordData.getData().content!=null){
                                                doctorWords.addAll(doctorWordData.getData().content);
                                                pageIndex = doctorWordData.getData().number;
                                                if (pageIndex*20<doctorWordData.getData().totalElements){
                                                    recyclerViewUtil.showLoadingView();
                                                }else {
                                                    recyclerViewUtil.hiddenLoadingView();
                                                }
                                            }
                                        }
                                        // Runs after both branches so appended rows always appear.
                                        adapter.notifyDataSetChanged();
                                    }
                                }, new ErrorConsumer(HomeEtDoctorWordsActivity.this){
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        super.accept(throwable);
                                        mPtrFrameLayout.refreshComplete();
                                    }
                                });
                    }
                }, mRecyclerView, adapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // These ids must be read before loadFirstPage below, which sends them with the request;
        // later pull-to-refresh and loadMore calls reuse the same values.
        patientInfoId = getIntent().getStringExtra("patientInfoId");
        monitorId = getIntent().getStringExtra("monitorId");
        dateStr = getIntent().getStringExtra("dateStr");
        loadFirstPage();
    }

    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(HomeEtDoctorWordsActivity.this).inflate(R.layout.doctor_word_item_layout, parent, false);
            return new ViewHolders(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolders viewHolders = (ViewHolders)holder;
            final DoctorWordData.DataBean dataBean = doctorWords.get(position);
            viewHolders.nameTv.setText(dataBean.getDoctorName());
            viewHolders.contentTv.setText(dataBean.getMessage());
            viewHolders.timeTv.setText(dataBean.getCreateTime());
            viewHolders.phoneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows the doctor's phone number both as its message and as the
                    // first option, with a cancel label as the second option.
                    Util.showPhoneDialog(HomeEtDoctorWordsActivity.this, dataBean.getPhone(),
                            new String[]{dataBean.getPhone(), "取消"});

                }
            });
        }

        @Override
        public int getItemCount() {
            return doctorWords.size();
        }
        class ViewHolders extends RecyclerView.ViewHolder{
            @Bind(R.id.doctor_words_name_tv)
            TextView nameTv;
            @Bind(R.id.doctor_words_phone_img)
            ImageView phoneImg;
            @Bind(R.id.doctor_words_content_tv)
            TextView contentTv;
            @Bind(R.id.doctor_words_time_tv)
            TextView timeTv;
            public ViewHolders(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

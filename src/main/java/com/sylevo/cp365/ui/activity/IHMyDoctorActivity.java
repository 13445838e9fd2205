/*
 * Shows the user's doctors as a paged vertical list, with pull-to-refresh and a load-more footer
 * driven by RecyclerViewUtil. refresh fetches page 1 and replaces doctorList, while the load-more
 * callback fetches pageIndex + 1 and appends to it. Both change doctorList, which is also the
 * adapter's backing data, and pageIndex advances only after a successful page. Tapping a row opens
 * the doctor detail screen for a result, and a RESULT_OK return triggers a refresh. The static
 * nested classes repeat the refresh, load-more, pull and click handlers as standalone objects that
 * hold the activity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.IHMyDoctorData;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import rx.functions.Action1;

/**
 * 我的医生界面，医生列表，分页
 */
public class IHMyDoctorActivity extends BaseActivity {

    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.my_doctor_no_message_ll)
    LinearLayout llNoMessage;


    IHMyDoctorAdapter adapter;
    RecyclerViewUtil recyclerUtil;
    /**
     * The adapter reads rows straight from this list, and the click handler indexes into it, so
     * the adapter must be notified after the list changes.
     */
    ArrayList<IHMyDoctorData.DataEntity> doctorList = new ArrayList<>();
    /**
     * Number of the last page merged into doctorList; refresh resets it to 1, and load-more raises
     * it only on success.
     */
    int pageIndex = 1;


    /**
     * pageIndex is reset before the request so that later load-more calls continue from page 2.
     */
    final void refresh() {
        pageIndex = 1;
        bindObservable(mAppClient.getMyDoctorList(pageIndex), new Action1() {
            @Override
            public void call(Object o) {
                IHMyDoctorData data = (IHMyDoctorData) o;
                // The pull indicator is stopped first, here and in the error callback, so it does
                // not stay spinning after a response.
                mPtrFrameLayout.refreshComplete();
                // Old rows are dropped and the adapter is notified before the result is checked,
                // so even a rejected code empties the list. The empty-state view is hidden here
                // and shown again only for an empty successful page.
                doctorList.clear();
                adapter.notifyDataSetChanged();
                llNoMessage.setVisibility(View.GONE);
                if (data.getCode().equals("0000")) {
                    if (data.getData().size() > 0) {
                        doctorList.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        llNoMessage.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                mPtrFrameLayout.refreshComplete();
                super.call(throwable);
            }
        });
    }

    /**
     * Request code 1342 matches the one used when opening the detail screen; only a RESULT_OK
     * return reloads the list from page 1.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1342:
                if(resultCode == RESULT_OK){
                    refresh();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ih_my_doctor);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new IHMyDoctorAdapter();
        // RecyclerViewUtil receives the load-more callback here; callBack is a field initializer,
        // so it is already set when onCreate runs.
        recyclerUtil = new RecyclerViewUtil(callBack, mRecyclerView, adapter);
        // The listener looks up doctorList at click time, so the tapped position must still be
        // valid in the current list.
        adapter.itemClickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public final void onItemClick(int position) {
                Intent intent = IHDoctorDetailActivity.createIntent(IHMyDoctorActivity.this,doctorList.get(position).getDocId());
                startActivityForResult(intent,1342);
            }
        };

        // The first page loads immediately; later reloads come from the pull handler below or from
        // onActivityResult.
        refresh();

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the library's default check says the content can
                // be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
    }

    /**
     * Asks for the page after pageIndex. pageIndex is raised only when the code is "0000", so a
     * failed or rejected request retries the same page next time.
     */
    RecyclerViewUtil.RecyclerCallBack callBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public final void loadMore() {
            bindObservable(mAppClient.getMyDoctorList(pageIndex + 1), new Action1() {
                @Override
                public void call(Object o) {
                    IHMyDoctorData data = (IHMyDoctorData) o;
                    if(data.getCode().equals("0000")){
                        pageIndex++;
                        doctorList.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                        // setLoadComplete gets true when the page holds fewer than 15 entries: 12
                        // results pass true, and a full 15 pass false.
                        recyclerUtil.setLoadComplete(data.getData().size() < 15);
                    }
                }
            }, new ErrorAction(IHMyDoctorActivity.this){
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                }
            });
        }
    };


    /**
     * Draws rows straight from doctorList and acts as the click listener for every row view,
     * turning a tap into the row's position through the view tag.
     */
    class IHMyDoctorAdapter extends RecyclerView.Adapter implements View.OnClickListener{
        public OnRecyclerViewItemClickListener itemClickListener = null;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false lets the RecyclerView attach the row itself. The
            // click listener is set once per created view and stays with it as holders are
            // recycled.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ih_my_doctor_item, parent, false);
            itemView.setOnClickListener(this);
            return new IHMyDoctorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IHMyDoctorViewHolder viewHolder = (IHMyDoctorViewHolder) holder;
            IHMyDoctorData.DataEntity data = doctorList.get(position);
            viewHolder.tvHomeDoctorName.setText(data.getDocRealName());

            GlideUtil.loadImage(IHMyDoctorActivity.this, data.getDocHeadPicUrl(),viewHolder.ivDoctorHead,R.drawable.icon_head_default,R.drawable.icon_head_default);
            viewHolder.tvDoctorZhicheng.setText(data.getDicData());
            // The description prefers the secondary department, then the first department, then
            // the introduction alone. With a department, the text is "dept | intro", and the "dept
            // | " prefix is passed to highlightText with #222222 and 13. Without an introduction,
            // the whole department is passed instead. For example, secDepart "A" and intro "B"
            // give "A | B", with "A | " passed as the part to style.
            if(!TextUtils.isEmpty(data.getSecDepart())){
                if(!TextUtils.isEmpty(data.getDocIntroduction())){
                    viewHolder.tvDoctorDesc.setText(StringUtil.highlightText(data.getSecDepart() + " | "+ data.getDocIntroduction(), data.getSecDepart() + " | ", "#222222", 13));
                }else {
                    viewHolder.tvDoctorDesc.setText(StringUtil.highlightText(data.getSecDepart(), data.getSecDepart(), "#222222", 13));
                }
            }else {
                if(!TextUtils.isEmpty(data.getFirstDepart())){
                    if(!TextUtils.isEmpty(data.getDocIntroduction())){
                        viewHolder.tvDoctorDesc.setText(StringUtil.highlightText(data.getFirstDepart() + " | "+ data.getDocIntroduction(), data.getFirstDepart() + " | ", "#222222", 13));
                    }else {
                        viewHolder.tvDoctorDesc.setText(StringUtil.highlightText(data.getFirstDepart(), data.getFirstDepart(), "#222222", 13));
                    }
                }else {
                    // Without any department the introduction is shown plain, and an empty string
                    // is set rather than leaving a recycled row's old text.
                    if(!TextUtils.isEmpty(data.getDocIntroduction())){
                        viewHolder.tvDoctorDesc.setText(data.getDocIntroduction());
                    }else {
                        viewHolder.tvDoctorDesc.setText("");
                    }
                }
            }
            // The tag is shown only when the status is exactly "1"; null, empty or any other value
            // hides it, which also resets recycled rows.
            if(!TextUtils.isEmpty(doctorList.get(position).getOnlineStatus()) && doctorList.get(position).getOnlineStatus().equals("1")){
                viewHolder.llOnlineTag.setVisibility(View.VISIBLE);
            }else {
                viewHolder.llOnlineTag.setVisibility(View.GONE);
            }
            viewHolder.tvDoctorPrize.setText(data.getPraiseRate() + "好评");
            // The position stored here is what onClick reads back, so the tag is rewritten on
            // every bind to stay correct for recycled views.
            viewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return doctorList.size();
        }


        /** 内部响应监听事件*/
        @Override final public void onClick(View v) {
            // Taps are ignored until a listener is set; the cast relies on the Integer tag written
            // in onBindViewHolder.
            if (itemClickListener != null) {
                itemClickListener.onItemClick((int) v.getTag());
            }
        }
    }

    /** 响应外部设置的监听  */
    public interface OnRecyclerViewItemClickListener {
        /** 响应外部设置的监听  */
        void onItemClick( int position );
    }


    /**
     * Binds its six views once at creation, so onBindViewHolder only has to set their content.
     */
    class IHMyDoctorViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.home_doctor_tname_tv)
        TextView tvHomeDoctorName;
        @Bind(R.id.doctor_head_iv)
        CiciCircleImageView ivDoctorHead;
        @Bind(R.id.home_doctor_zhicheng_tv)
        TextView tvDoctorZhicheng;
        @Bind(R.id.doctor_prize_tv)
        TextView tvDoctorPrize;
        @Bind(R.id.doctor_desc_tv)
        TextView tvDoctorDesc;
        @Bind(R.id.online_tag_ll)
        LinearLayout llOnlineTag;


        public IHMyDoctorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Standalone version of the pull handler in onCreate, with the same pull-down check and a full
     * refresh.
     */
    static class PullRefreshHandler implements PtrHandler {
        final IHMyDoctorActivity activity;

        PullRefreshHandler(IHMyDoctorActivity activity) {
            this.activity = activity;
        }

        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        public void onRefreshBegin(PtrFrameLayout frame) {
            this.activity.refresh();
        }
    }

    /**
     * Standalone version of the row click handler; it opens the detail screen with request code
     * 1342 so onActivityResult can refresh.
     */
    static class DoctorItemClick implements OnRecyclerViewItemClickListener {
        final IHMyDoctorActivity activity;

        DoctorItemClick(IHMyDoctorActivity activity) {
            this.activity = activity;
        }

        public final void onItemClick(int position) {
            Intent intent = IHDoctorDetailActivity.createIntent(this.activity, this.activity.doctorList.get(position).getDocId());
            this.activity.startActivityForResult(intent, 1342);
        }
    }

    /**
     * Follows refresh's success handling, except that the adapter is notified only when new rows
     * are added; an empty or rejected page clears doctorList without a notify.
     */
    static class RefreshResultAction implements Action1 {
        final IHMyDoctorActivity activity;

        RefreshResultAction(IHMyDoctorActivity activity) {
            this.activity = activity;
        }

        public void call(Object o) {
            IHMyDoctorData data = (IHMyDoctorData) o;
            this.activity.mPtrFrameLayout.refreshComplete();
            this.activity.doctorList.clear();
            this.activity.llNoMessage.setVisibility(View.GONE);
            if (data.getCode().equals("0000")) {
                if (data.getData().size() > 0) {
                    this.activity.doctorList.addAll(data.getData());
                    this.activity.adapter.notifyDataSetChanged();
                    return;
                }
                this.activity.llNoMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stops the pull indicator before ErrorAction handles the throwable, as the inline refresh
     * error path does.
     */
    static class RefreshErrorAction extends ErrorAction {
        final IHMyDoctorActivity activity;

        RefreshErrorAction(IHMyDoctorActivity activity, BaseActivity baseActivity) {
            super(baseActivity);
            this.activity = activity;
        }

        public void call(Throwable throwable) {
            this.activity.mPtrFrameLayout.refreshComplete();
            super.call(throwable);
        }
    }

    /**
     * Appends a successful page and advances pageIndex, applying the same fewer-than-15 rule to
     * setLoadComplete as the inline callback.
     */
    static class LoadMoreResultAction implements Action1 {
        final IHMyDoctorActivity activity;

        LoadMoreResultAction(IHMyDoctorActivity activity) {
            this.activity = activity;
        }

        public void call(Object o) {
            IHMyDoctorData data = (IHMyDoctorData) o;
            if (data.getCode().equals("0000")) {
                this.activity.pageIndex++;
                this.activity.doctorList.addAll(data.getData());
                this.activity.adapter.notifyDataSetChanged();
                this.activity.recyclerUtil.setLoadComplete(data.getData().size() < 15);
            }
        }
    }

    /**
     * Only delegates to ErrorAction; pageIndex is left as it is, so the next load-more asks for
     * the same page.
     */
    static class LoadMoreErrorAction extends ErrorAction {
        final IHMyDoctorActivity activity;

        LoadMoreErrorAction(IHMyDoctorActivity activity, BaseActivity baseActivity) {
            super(baseActivity);
            this.activity = activity;
        }

        public void call(Throwable throwable) {
            super.call(throwable);
        }
    }

    /**
     * Load-more callback that wires up the standalone result and error actions, passing the
     * activity both as the target and as the BaseActivity that ErrorAction takes.
     */
    static class LoadMoreCallBack implements RecyclerViewUtil.RecyclerCallBack {
        final IHMyDoctorActivity activity;

        LoadMoreCallBack(IHMyDoctorActivity activity) {
            this.activity = activity;
        }

        public final void loadMore() {
            // 请求下一页
            this.activity.bindObservable(this.activity.mAppClient.getMyDoctorList(this.activity.pageIndex + 1),
                    new LoadMoreResultAction(this.activity), new LoadMoreErrorAction(this.activity, this.activity));
        }
    }
}

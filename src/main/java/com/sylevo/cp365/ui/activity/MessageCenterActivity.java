/*
 * Shows the signed-in user's message list in a pull-to-refresh RecyclerView. Messages come from
 * the app client ten at a time, and a tapped message leads to a chat or detail screen chosen by
 * its jump id. The activity and its inner MessageCenterAdapter hold one shared ArrayList, so
 * loads, page appends and swipe deletions all edit the same data the rows are drawn from. A tapped
 * row is marked read locally and on the server. A swiped-away row only queues its message id, and
 * onDestroy sends one delete request per queued id. Pull-down, the refresh button and an
 * UpdateMessageEvent each restart loading from page one.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.exclution.MessageData;
import com.sylevo.cp365.callback.IonSlidingViewClickListener;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class MessageCenterActivity extends BaseActivity implements IonSlidingViewClickListener{

    /**
     * Made visible only when the first page comes back with no messages, and hidden again when a
     * later first page has some.
     */
    @Bind(R.id.ll_none_message)
    LinearLayout noneMessage;

    @Bind(R.id.messagecenter_list_recyclerview)
    RecyclerView mrecyclerView;

    /**
     * This is the same list instance the adapter holds, so any change here needs an adapter notify
     * call before the rows show it.
     */
    ArrayList< MessageData.DataEntity > messages = new ArrayList<>();
    MessageCenterAdapter adapter;
    /**
     * Read from the account when the activity object is constructed, which is before onCreate
     * runs.
     */
    String userId = CaiboApp.getInstance().getAccount().userId;
    /**
     * Number of the last page loaded successfully. loadMessages resets it to 1, and loadMore
     * raises it only after a page has arrived.
     */
    int pageNumber = 1;

    RecyclerViewUtil recyclerViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        adapter = new MessageCenterAdapter(this, messages);
        // RecyclerViewUtil is handed the adapter and calls loadCallback.loadMore for further
        // pages, so it must be built after the adapter exists.
        recyclerViewUtil = new RecyclerViewUtil(loadCallback, mrecyclerView, adapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMessages();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, so pulling
                // in the middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mrecyclerView, header);
            }
        });
        // Initial load. Later reloads come from a pull-down, the refresh button and
        // UpdateMessageEvent.
        loadMessages();

    }

    /**
     * Reloads page one with a page size of ten and replaces the whole list with it. The list is
     * cleared and redrawn as soon as any reply arrives, before its code is checked. A reply whose
     * code is not "0000" therefore leaves the list empty and shows the server message as a toast.
     */
    public final void loadMessages(){
        showDialog("正在联网，请稍后...");
        pageNumber = 1;
        bindObservable(mAppClient.getMessageList(pageNumber+"","10"),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        MessageData messageData = (MessageData)o;
                        closeDialog();
                        messages.clear();
                        adapter.notifyDataSetChanged();
                        if (messageData.getCode().equals("0000")){
                            if (messageData.getData().size()==0){
                                noneMessage.setVisibility(View.VISIBLE);
                            }else {
                                noneMessage.setVisibility(View.GONE);
                                messages.addAll(messageData.getData());

                                adapter.notifyDataSetChanged();
                            }

                        }else {
                            showToast( messageData.getMessage());
                        }
                        // A page with fewer than ten items means there are no more pages. For
                        // example, 7 items ends paging, while exactly 10 lets loadMore ask for
                        // page 2.
                        recyclerViewUtil.setLoadComplete(messageData.getData().size() < 10 ? true : false);
                        // Both the success path and the error path close the dialog and end the
                        // pull-refresh animation, so neither stays on screen after a request
                        // finishes.
                        mPtrFrameLayout.refreshComplete();
                    }
                },
                new ErrorAction(MessageCenterActivity.this) {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                        closeDialog();
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    /**
     * Button that reloads page one, the same way a pull-down does.
     */
    @OnClick(R.id.rl_refresh)
    void refresh(){
        loadMessages();
    }

    /**
     * Handles a tap on the row at its current layout position. The row's status is set to "1"
     * first, so the red dot and grey text show on redraw at once. The read call is then sent, and
     * its success reply is not used.
     */
    @Override
    public void onItemClick(View view, int position) {
        messages.get(position).setStatus("1");
        adapter.notifyDataSetChanged();
        String otherMsg = messages.get(position).getOtherMsg();
        String id = messages.get(position).getMsgId();
        String type = messages.get(position).getJumpId();
        String orderId = "";
        String prescriptionId="";
        String docUserId="";
        String docUserName="";
        String docHeadUrl="";

        bindObservable(mAppClient.readMessage(id),
                new Action1() {
                    @Override
                    public void call(Object o) {


                    }
                },
                new ErrorAction(MessageCenterActivity.this) {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }
                });
        // otherMsg holds a JSON object with the target ids. optString gives an empty value for any
        // missing key. If parsing throws, every target keeps its empty default and the dispatch
        // below still runs.
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(otherMsg);
            String orderType = jsonObject.optString("orderType");
            orderId = jsonObject.optString("orderId");
            prescriptionId=jsonObject.optString("prescriptionId");
            docUserId=jsonObject.optString("docUserId");
            docUserName=jsonObject.optString("docUserName");
            docHeadUrl=jsonObject.optString("docHeadUrl");
            String url=jsonObject.optString("url");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Dispatch on the jump id. 1003, 1004, 1005 and 1007 to 1010 open a private chat with the
        // doctor, while 1006 and 1011 open TzElectronicRecipeActivity with the order and
        // prescription ids. 1012 and 1014 open FamilyDoctorOrderInfoActivity, and 1013 opens
        // FamilyDoctorServiceRecordActivity, each with the order id. Any other id, including 0000,
        // 0001 or an empty one, opens nothing.
        if (!StringUtil.isEmpty(type)) {
            if (type.equals("0001")) {
            } else if (type.equals("0000")) {
            } else {
                if (type.equals("1003")){
                    openPrivateChat(orderId,docUserId,docUserName,docHeadUrl);
                }else if (type.equals("1004")){
                    openPrivateChat(orderId,docUserId,docUserName,docHeadUrl);
                }else if (type.equals("1005")){
                    openPrivateChat(orderId,docUserId,docUserName,docHeadUrl);
                }else if (type.equals("1006")){
                    Intent intent=new Intent(MessageCenterActivity.this,TzElectronicRecipeActivity.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("prescriptionId",prescriptionId);
                    startActivity(intent);
                }else if (type.equals("1007")){
                    openPrivateChat(orderId,docUserId,docUserName,docHeadUrl);
                }else if (type.equals("1008")){
                    openPrivateChat(orderId,docUserId,docUserName,docHeadUrl);
                }else if (type.equals("1009")){
                    openPrivateChat(orderId,docUserId,docUserName,docHeadUrl);
                }else if (type.equals("1010")){
                    openPrivateChat(orderId,docUserId,docUserName,docHeadUrl);
                }else if (type.equals("1011")){
                    Intent intent=new Intent(view.getContext(),TzElectronicRecipeActivity.class);
                    intent.putExtra("prescriptionId",prescriptionId);
                    intent.putExtra("orderId",orderId);
                    startActivity(intent);
                }else if (type.equals("1012")){
                    Intent intent = new Intent(MessageCenterActivity.this, FamilyDoctorOrderInfoActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }else if (type.equals("1013")){//查看服务记录
                    Intent intent = new Intent(MessageCenterActivity.this, FamilyDoctorServiceRecordActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }else if (type.equals("1014")){
                    Intent intent = new Intent(MessageCenterActivity.this, FamilyDoctorOrderInfoActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }

            }
        }

    }

    /**
     * Removes the row from the shared list and animates only that removal. Deleting the message on
     * the server waits for onDestroy, using the id the delete button adds to deletedMsgIds.
     */
    @Override
    public void onSlidingMenuClick(int position) {
        adapter.messages.remove(position);
        adapter.notifyItemRemoved(position);
    }

    /**
     * Binds message rows and tracks, in mMenu, at most one open swipe menu across all rows. The
     * context passed in must implement IonSlidingViewClickListener, because the constructor casts
     * it and forwards row taps and delete taps to it.
     */
    public class MessageCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener{

        ArrayList< MessageData.DataEntity > messages = new ArrayList<>();
        public LayoutInflater inflater;
        IonSlidingViewClickListener clickListener;

        private SlidingButtonView mMenu = null;
        Context context;
        public MessageCenterAdapter(Context context,ArrayList<MessageData.DataEntity> messages){
            // Keeps the caller's list itself, replacing the empty list from the field initializer,
            // so activity and adapter see the same items.
            this.messages = messages;
            this.context = context;
            inflater = LayoutInflater.from(context);
            clickListener = (IonSlidingViewClickListener) context;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final MessageData.DataEntity dataEntity = messages.get(position);

            myViewHolder.mitemContent.setText(dataEntity.getContent());
            myViewHolder.mitemTime.setText(dataEntity.getCreateDateStr());

             // Status "1" greys out the row and hides the red dot. Any other status draws the row
             // as unread.
             if( dataEntity.getStatus().equals("1")){  //1 : 已读
                 myViewHolder.redDot.setVisibility(View.GONE);
                 myViewHolder.mitemContent.setTextColor(getResources().getColor(R.color.grey_clicked));
                 myViewHolder.mitemTime.setTextColor(getResources().getColor(R.color.grey_clicked));
                 myViewHolder.mitemType.setTextColor(getResources().getColor(R.color.grey_clicked));
             }else {
                 myViewHolder.redDot.setVisibility(View.VISIBLE);
                 myViewHolder.mitemContent.setTextColor(getResources().getColor(R.color.text_102));
                 myViewHolder.mitemTime.setTextColor(getResources().getColor(R.color.text_153));
                 myViewHolder.mitemType.setTextColor(getResources().getColor(R.color.black_34));
             }

            // Rows whose msgType is "system" hide the delete button and use the system icon and
            // label. All other rows show the delete button.
            if (!StringUtil.isEmpty(dataEntity.getMsgType()) && dataEntity.getMsgType().equals("system")) {
                myViewHolder.btn_delete.setVisibility(View.GONE);
                myViewHolder.img_type.setImageDrawable(getResources().getDrawable(R.drawable.messge_item_img1));
                myViewHolder.mitemType.setText("系统消息");
            } else {
                myViewHolder.btn_delete.setVisibility(View.VISIBLE);
                myViewHolder.img_type.setImageDrawable(getResources().getDrawable(R.drawable.messge_item_img));
                myViewHolder.mitemType.setText("普通消息");
            }

            ((MyViewHolder) holder).layout_content.getLayoutParams().width = CaiboApp.getScreenWidth(context);

            ((MyViewHolder) holder).layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果有菜单开启，关闭菜单
                    if (isMenuOpen()) {
                        closeMenu();
                    } else {
                        // getLayoutPosition is read at click time, so after earlier removals the
                        // index still matches the current list rather than the position the row
                        // was first bound at.
                        int n = myViewHolder.getLayoutPosition();
                        clickListener.onItemClick(v, n);
                    }
                }
            });
            ((MyViewHolder) holder).btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int n = myViewHolder.getLayoutPosition();
                    clickListener.onSlidingMenuClick(n);
                    String msgid = dataEntity.getMsgId();
                    // Only the id is queued here. The request that deletes the message on the
                    // server is sent from onDestroy.
                    deletedMsgIds.add(msgid);

                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
            return new MyViewHolder(view);

        }

        /**
         * 关闭菜单
         */
        public void closeMenu() {
            // Callers check isMenuOpen first, since mMenu is null whenever no menu is open.
            // Clearing it afterwards makes isMenuOpen report false.
            mMenu.closeMenu();
            mMenu = null;
        }


        @Override
        public void onMenuIsOpen(View view) {
            // SlidingButtonView reports the row whose menu opened. Keeping it lets a later touch
            // on another row, or a content tap, close it.
            mMenu = (SlidingButtonView)view;
        }

        @Override
        public void onDownOrMove(SlidingButtonView slidingButtonView) {
            // A touch on a different row closes the open menu, keeping one open row at a time. A
            // touch on the open row itself leaves it open.
            if(isMenuOpen()){
                if(mMenu != slidingButtonView){
                    closeMenu();
                }
            }
        }

        /**
         * A menu counts as open when onMenuIsOpen has recorded a view since the last closeMenu.
         */
        public Boolean isMenuOpen(){
            if(mMenu != null){
                return true;
            }else{
                return false;
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_delete)
            TextView btn_delete;

            @Bind(R.id.message_item_content)
            TextView mitemContent;

            @Bind(R.id.message_item_time)
            TextView mitemTime;

            @Bind(R.id.message_item_type)
            TextView mitemType;

            @Bind(R.id.id_message_img)
            ImageView img_type;


            @Bind(R.id.layout_content)
            RelativeLayout layout_content;

            @Bind(R.id.reddot)
            ImageView redDot;



            public MyViewHolder(View itemView) {
                super(itemView);
                // The item layout's root must be a SlidingButtonView, because it is cast to one to
                // register this adapter for menu events.
                ButterKnife.bind(this, itemView);
                ((SlidingButtonView) itemView).setSlidingButtonListener(MessageCenterAdapter.this);
            }
        }

    }
    /**
     * Ids of rows removed by swipe while this screen lives; onDestroy sends each one for deletion.
     */
    ArrayList<String> deletedMsgIds = new ArrayList<>();
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends one deleteMessage request per queued id; for example, three swiped rows give three
        // requests. Only a reply code other than "0000" or an error is reported, through a toast
        // or ErrorAction.
        if (!StringUtil.isEmpty(deletedMsgIds) && deletedMsgIds.size()>0){
            for (int i = 0; i < deletedMsgIds.size(); i++) {
                String s = deletedMsgIds.get(i);
                bindObservable(mAppClient.deleteMessage(s),
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                BaseData baseData = (BaseData)o;
                                if (baseData.getCode().equals("0000")){

                                }else {
                                    showToast( baseData.getMessage());
                                }

                            }
                        },
                        new ErrorAction(MessageCenterActivity.this) {
                            @Override
                            public void call(Throwable e) {
                                super.call(e);
                            }
                        });
            }
        }
    }

    /**
     * Each posted UpdateMessageEvent reloads from page one, which drops any pages added through
     * loadMore.
     */
    @Subscribe
    public void onEventMainThread(UpdateMessageEvent event) {
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row whenever the screen returns to the front.
        adapter.notifyDataSetChanged();
    }


    /**
     * Called by RecyclerViewUtil for the next page. It asks for pageNumber+1 and raises pageNumber
     * only when the code is "0000", so a retry after an error asks for the same page. For example,
     * with pageNumber 2 it requests page 3, and a successful reply sets pageNumber to 3.
     */
    RecyclerViewUtil.RecyclerCallBack loadCallback = new RecyclerViewUtil.RecyclerCallBack() {

        @Override
        public void loadMore() {

            bindObservable(mAppClient.getMessageList((pageNumber+1)+"","10")
            , new Action1() {
                        @Override
                        public void call(Object o) {
                            MessageData messageData = (MessageData)o;
                            closeDialog();
                            if (messageData.getCode().equals("0000")){
                                pageNumber++;
                                messages.addAll(messageData.getData());

                                // Fewer than ten items marks the last page, as in loadMessages.
                                recyclerViewUtil.setLoadComplete( messageData.getData().size() < 10 ? true : false);
                                adapter.notifyDataSetChanged();
                            }else {
                                showToast( messageData.getMessage());
                            }
                        }
                    },
                    new ErrorAction(MessageCenterActivity.this) {
                        @Override
                        public void call(Throwable e) {
                            super.call(e);
                            closeDialog();
                            // On failure the util shows its retry state instead of ending paging.
                            recyclerViewUtil.showLoadRetry();
                        }
                    });
        }
    };

    /**
     * Opens a private chat with the doctor only when the RongIM client is connected. Otherwise it
     * calls connectRongIm, passing the order id for both arguments, and opens no chat in this
     * call. When connected, the doctor's id, name and avatar URL go into the user info cache
     * first, and the order id is passed as the chat title.
     */
    private void openPrivateChat(String orderid,String docUserId,String docUserName,String docHeadUrl) {
        if (RongIM.getInstance() == null || (RongIM.getInstance() != null && RongIM.getInstance().getCurrentConnectionStatus() !=
                RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            connectRongIm(orderid, orderid);
        }else {
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            UserInfo userInfo = new UserInfo(docUserId, docUserName, Uri
                    .parse(docHeadUrl));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
            RongIM.getInstance().startPrivateChat(this, docUserId, orderid);
        }
    }
}

/*
 * Shows the user's personal center: avatar, display name, an unread-message badge, and rows that
 * open other screens. The app-wide account decides, in onViewCreated and onResume, whether two
 * requests start through bindObservable. Their results arrive in MessageCountAction and
 * UserInfoAction, which write into the fragment's string fields and views. The click handlers,
 * connected by the binder, read those fields when building intents, so the case and records
 * screens receive whatever the last successful load stored. Most rows require login and open the
 * login screen otherwise; settings and the service hotline do not.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.IHUserData;
import com.sylevo.cp365.caibodata.MessageNoticeNo;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;
import com.sylevo.cp365.ui.activity.DossiersListActviity;
import com.sylevo.cp365.ui.activity.IHMyDoctorActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MessageCenterActivity;
import com.sylevo.cp365.ui.activity.MyConsultationActivity;
import com.sylevo.cp365.ui.activity.PersonalCaseActivity;
import com.sylevo.cp365.ui.activity.PersonalFeedBackActivity;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.ui.activity.SettingActivity;
import com.sylevo.cp365.ui.activity.TzVoucherActivity;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import rx.functions.Action1;

public class IHPersonalCenterFragment extends BaseFragment {

    /**
     * These fields are package-visible because the binder in this package assigns them. After
     * onDestroyView they are null until the next onCreateView.
     */
    @Bind(R.id.ih_personal_mycase_rl)
    RelativeLayout ihPersonalMycaseRl;
    @Bind(R.id.personal_message_rl)
    RelativeLayout rl_personal_message;
    @Bind(R.id.message_num_tv)
    TextView tv_message_num;
    @Bind(R.id.myheader_civ)
    CiciCircleImageView headerIv;
    @Bind(R.id.no_login_tip)
    TextView nologintv;
    String userId;
    /**
     * Raw unread count as text from the server. It stays "" until the first successful response.
     */
    String messageCount = "";
    /**
     * Passed to the case screen. It stays "" when user info has not loaded yet.
     */
    String idCardNo = "";
    /**
     * Only ever replaced with a non-empty URL from user info. It is passed on to the
     * health-records screen.
     */
    String headPicUrl = "";
    String realName;
    String unusedText = "";
    String unusedTitle = "";
    String unusedLabel = "";
    String healthInfoFlag = "";
    String addressFlag = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the container is used only for layout parameters.
        View view = inflater.inflate(R.layout.fragment_personal_ih, container, false);
        // This call is what fills the annotated fields and click handlers, so no field can be used
        // before it runs.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is torn down. A response that arrives after this
        // and touches them would find them null.
        ButterKnife.unbind(this);
    }

    /**
     * This runs on every return to the fragment, for example after the login screen closes. That
     * is how the header switches between the signed-in and signed-out states.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CaiboApp.getInstance().getAccount() != null) {
            userId = CaiboApp.getInstance().getAccount().userId;
            loadMessageCount();
            loadUserInfo();
        } else {
            // With no account, the header is reset: login/register prompt, default avatar and
            // hidden badge. The user id is reset to "" so that no earlier value is left behind.
            userId = "";
            nologintv.setText("登录/注册");
            headerIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_intell_doctor_default));
            tv_message_num.setVisibility(View.GONE);
        }

    }

    /**
     * onResume follows this call in the lifecycle and starts the same requests again when an
     * account exists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (CaiboApp.getInstance().getAccount() != null) {
            userId = CaiboApp.getInstance().getAccount().userId;
            loadMessageCount();
        }
        // The message count is gated on an account object, while user info is gated on the
        // logged-in flag. The two checks are separate, so their outcomes can differ.
        if (!CaiboApp.getInstance().isLoggedIn()) {
            nologintv.setText("登录/注册");
        } else {
            loadUserInfo();
        }

    }

    //获取消息条数
    private void loadMessageCount() {
        // The request goes to the base class's bindObservable, paired with a success action that
        // updates the badge and an error action.
        bindObservable(appClient.getMessageNoticeNo(), new MessageCountAction(this),
                new MessageCountErrorAction(this, getActivity()));
    }

    //获取用户信息
    private void loadUserInfo() {
        // This account check repeats the caller's check, so a call from either lifecycle method
        // with no account sends no request.
        if (CaiboApp.getInstance().getAccount() != null) {
            bindObservable(appClient.getUserInfo(), new UserInfoAction(this),
                    new UserInfoErrorAction(this, getActivity()));
        }

    }


    /**
     * Sends idCardNo as last stored. Before user info loads, the case screen receives "".
     */
    @OnClick(R.id.ih_personal_mycase_rl)
    public void onClick() {
        if (CaiboApp.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getActivity(), PersonalCaseActivity.class);
            intent.putExtra("idCardNo", idCardNo);
            startActivity(intent);
        } else {
            startLoginActivity();
        }
    }


    @OnClick(R.id.personal_message_rl)
    public void jumpToMessageCenter() {
        if (CaiboApp.getInstance().isLoggedIn()) {
            startActivity(new Intent(getActivity(), MessageCenterActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    /**
     * The "isfrom" extra tells the records screen it was opened from here. The picture URL is the
     * one last stored from user info.
     */
    @OnClick(R.id.ih_personal_health_records_rl)
    void jumpToDangAn() {
        if (CaiboApp.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getActivity(), DossiersListActviity.class);
            intent.putExtra("picurl", headPicUrl);
            intent.putExtra("isfrom", "personal");
            startActivity(intent);
        } else {
            startLoginActivity();
        }

    }

    @OnClick(R.id.ih_personal_voucher_rl)
    void jumpToVoucherActivity() {
        if (CaiboApp.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getActivity(), TzVoucherActivity.class);
            // Type "0" is the value this entry always passes to the voucher screen.
            intent.putExtra("type", "0");
            startActivity(intent);
        } else {
            startLoginActivity();
        }

    }

    @OnClick(R.id.ih_personal_consultation_rl)
    void myconsultation() {
        if (CaiboApp.getInstance().isLoggedIn()) {
            openActivity(MyConsultationActivity.class);
        } else {
            startLoginActivity();
        }
    }


    @OnClick(R.id.ih_personal_mydoctor_rl)
    void clickMydoctor() {
        if (CaiboApp.getInstance().isLoggedIn()) {
            openActivity(IHMyDoctorActivity.class);
        } else {
            startLoginActivity();
        }
    }

    @OnClick(R.id.ih_personal_setting_rl)
    void clickSettings() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.personal_edit_info_iv)
    void clickTrueName() {
        if (CaiboApp.getInstance().isLoggedIn()) {
            openActivity(PersonalInfoActivity.class);
        } else {
            startLoginActivity();
        }
    }

    /**
     * Picks the order tab from the clicked view's id. For example, a tap on myorder_uncharge_rl
     * sets "1", which is sent as the "indexType" extra. An id not listed here leaves the initial
     * "0".
     */
    @OnClick({R.id.myorder_all_rl, R.id.myorder_uncharge_rl, R.id.myorder_uncomplete_tv, R.id.myorder_completed_rl})
    void clickMyOrder(View view) {
        String mOrderStr = "0";
        switch (view.getId()) {
            case R.id.myorder_all_rl:
                mOrderStr = "0";
                break;
            case R.id.myorder_uncharge_rl:
                mOrderStr = "1";
                break;
            case R.id.myorder_uncomplete_tv:
                mOrderStr = "2";
                break;
            case R.id.myorder_completed_rl:
                mOrderStr = "3";
                break;
            default:
                break;
        }

        if (CaiboApp.getInstance().isLoggedIn()) {
            Intent mIntent = new Intent(getActivity(), TzMyOrderActivity.class);
            mIntent.putExtra("indexType", mOrderStr);
            // Unlike the other entries, this starts the activity through the host activity rather
            // than the fragment.
            getActivity().startActivity(mIntent);
        } else {
            startLoginActivity();
        }
    }

    @OnClick(R.id.ih_personal_advices_rl)
    void clickFeedBack() {
        if (CaiboApp.getInstance().isLoggedIn()) {
            openActivity(PersonalFeedBackActivity.class);
        } else {
            startLoginActivity();
        }
    }

    @OnClick(R.id.ih_personal_services_rl)
    void clickHotLine() {
        // Offers a call dialog whose second button cancels. No login is required.
        Util.showCallDialog(getActivity(), "是否拨打客服电话？", new String[]{"4000-555-010", "取消"});
    }

    /**
     * Branches on whether an account object exists, not on isLoggedIn: no account opens login,
     * otherwise the personal info screen.
     */
    @OnClick(R.id.personal_authentication)
    void whennologin() {
        if (CaiboApp.getInstance().getAccount() == null) {
            startLoginActivity();
        } else {
            openActivity(PersonalInfoActivity.class);
        }
    }


    private void startLoginActivity() {
        startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
    }

    /**
     * Handles the unread-count response. Code "0000" counts as success. For example, "0" hides the
     * badge, "5" shows "5", and "120" (longer than two characters) shows "99+". On success the
     * count is also applied to the launcher icon badge.
     */
    static class MessageCountAction implements Action1 {
        final IHPersonalCenterFragment fragment;

        MessageCountAction(final IHPersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(final Object o) {
            final MessageNoticeNo noticeNo = (MessageNoticeNo) o;
            if (noticeNo.getCode().equals("0000")) {
                this.fragment.messageCount = noticeNo.getData();
                if (this.fragment.messageCount.equals("0")) {
                    this.fragment.tv_message_num.setVisibility(View.GONE);
                } else {
                    this.fragment.tv_message_num.setVisibility(View.VISIBLE);
                    if (this.fragment.messageCount.length() <= 2) {
                        this.fragment.tv_message_num.setText(this.fragment.messageCount);
                    } else {
                        this.fragment.tv_message_num.setText("99+");
                    }
                    int badgeCount = 0;
                    try {
                        if (this.fragment.messageCount != null) {
                            // A count that is not a number throws NumberFormatException, which is
                            // caught, so the text badge still shows while the launcher badge stays
                            // unchanged.
                            badgeCount = Integer.parseInt(this.fragment.messageCount);
                            // The launcher badge is skipped on devices whose manufacturer string
                            // matches the one named here, ignoring case.
                            if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                                Log.i("PresonalCenter", "********" + ShortcutBadger.applyCount(this.fragment.getContext(), badgeCount) + "*********" + badgeCount);
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A response with any code other than "0000" leaves the badge as it was and shows
                // the server's message.
                this.fragment.showToast(noticeNo.getMessage());
            }
        }
    }

    /**
     * Adds nothing to ErrorAction's handling, which receives the activity context passed in when
     * the request starts.
     */
    static class MessageCountErrorAction extends ErrorAction {
        final IHPersonalCenterFragment fragment;

        MessageCountErrorAction(final IHPersonalCenterFragment fragment, final Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void call(final Throwable t) {
            super.call(t);
        }
    }

    /**
     * Handles the user-info response. On code "0000" it stores the ID card number and flags, picks
     * the avatar, and sets the header text. Otherwise it shows the server's message and leaves the
     * fields unchanged.
     */
    static class UserInfoAction implements Action1 {
        final IHPersonalCenterFragment fragment;

        UserInfoAction(final IHPersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(final Object o) {
            final IHUserData userData = (IHUserData) o;
            if (userData.getCode().equals("0000")) {
                this.fragment.idCardNo = userData.getData().getIdcardNo();
                this.fragment.healthInfoFlag = userData.getData().getHealthInfoFlag();
                this.fragment.addressFlag = userData.getData().getAddressFlag();
                // The tag is set to headPicUrl and at once compared with that same value.
                // headPicUrl starts as "" and is only replaced by non-empty strings, so the
                // comparison holds, and only a non-empty URL in the response decides the first
                // branch.
                this.fragment.headerIv.setTag(this.fragment.headPicUrl);
                if (!StringUtil.isEmpty(userData.getData().getHeadPicUrl()) && this.fragment.headerIv.getTag().equals(this.fragment.headPicUrl)) {
                    this.fragment.headPicUrl = userData.getData().getHeadPicUrl();
                    GlideUtil.loadImage(this.fragment.getActivity(), this.fragment.headPicUrl, this.fragment.headerIv, R.drawable.icon_default_man, R.drawable.icon_default_man);
                } else if (!StringUtil.isEmpty(userData.getData().getUserSex()) && userData.getData().getUserSex().equals("2")) {
                    this.fragment.headerIv.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.icon_default_woman));
                } else {
                    this.fragment.headerIv.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.icon_default_man));
                }
                this.fragment.realName = userData.getData().getRealName();
                // An empty real name shows the "complete your profile" prompt instead of a name.
                if (StringUtil.isEmpty(this.fragment.realName)) {
                    this.fragment.nologintv.setText("请完善资料");
                } else {
                    this.fragment.nologintv.setText(this.fragment.realName);
                }
            } else {
                this.fragment.showToast(userData.getMessage());
            }
        }
    }

    /**
     * Like the message-count error action, it passes errors straight to ErrorAction. The stored
     * fragment is not read.
     */
    static class UserInfoErrorAction extends ErrorAction {
        final IHPersonalCenterFragment fragment;

        UserInfoErrorAction(final IHPersonalCenterFragment fragment, final Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void call(final Throwable t) {
            super.call(t);
        }
    }
}

/*
 * Shows one doctor's profile and weekly schedule, and lets the user follow the doctor or place a
 * consultation order. onCreate reads the doctor ID from the intent and calls loadDoctorDetail,
 * which fetches the detail and fills the header. It then builds seven date titles from the server
 * time through initDateTitles and indexes each day's time slots under a "<day>_<T>" key. A
 * slot-click listener registered in onCreate records the chosen key, and appointInquiry turns that
 * key back into a date and hour for the saveOrder request. Shared fields such as currentHour,
 * dateList and selectedDateKey carry state between these steps.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyGridViewAdapter;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.IHDoctorDetailData;
import com.sylevo.cp365.caibodata.SaveOrderData;
import com.sylevo.cp365.caibodata.WeekEntity;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.customview.MyViewPager;
import com.sylevo.cp365.customview.SyncHorizontalScrollView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.ui.fragment.IHDoctorIntroductionFragment;
import com.sylevo.cp365.ui.fragment.IHSelectInquiryTimeFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.DateUtil;
import com.sylevo.cp365.util.GlideUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class IHDoctorDetailActivity extends BaseActivity {

    private String[] tabTitles = new String[]{"本周就诊时间", "医生简介"};

    @Bind(R.id.doctor_tablayout)
    TabLayout mTabLayout;

    @Bind(R.id.doctor_detail_viewpager)
    MyViewPager mViewPager;

    @Bind(R.id.doctor_detail_scrollview)
    public SyncHorizontalScrollView mScrollView;

    @Bind(R.id.doctor_name_tv)
    TextView tvDoctorName;
    @Bind(R.id.doctor_department_tv)
    TextView tvDoctorDepartment;
    @Bind(R.id.hospital_name_tv)
    TextView tvHospitalName;

    @Bind(R.id.price_tv)
    TextView tvPrice;
    @Bind(R.id.service_length_tv)
    TextView tvServiceLength;

    @Bind(R.id.doctor_head_iv)
    CiciCircleImageView ivDoctorHead;

    @Bind(R.id.week_ll)
    LinearLayout llWeek;

    /**
     * Builds the launch intent. onCreate reads the same "doctorUserId" extra back, so the key must
     * match in both places.
     */
    public static Intent createIntent(Context context, String doctorUserId) {
        Intent intent = new Intent(context, IHDoctorDetailActivity.class);
        intent.putExtra("doctorUserId", doctorUserId);
        return intent;
    }

    IHDoctorDetailData.DataEntity doctorData;
    /**
     * One list per displayed day, filled from the response's week1 to week7 in the same
     * Monday-first order as weekTitle. Each list is cleared on every response to loadDoctorDetail.
     */
    ArrayList<WeekEntity> week1Entities = new ArrayList<>();
    ArrayList<WeekEntity> week2Entities = new ArrayList<>();
    ArrayList<WeekEntity> week3Entities = new ArrayList<>();
    ArrayList<WeekEntity> week4Entities = new ArrayList<>();
    ArrayList<WeekEntity> week5Entities = new ArrayList<>();
    ArrayList<WeekEntity> week6Entities = new ArrayList<>();
    ArrayList<WeekEntity> week7Entities = new ArrayList<>();
    @Bind({R.id.title1, R.id.title2, R.id.title3, R.id.title4, R.id.title5, R.id.title6, R.id.title7})
    TextView[] tvDateTitle;

    private String doctorUserId = "";
    String isAttention = "";
    String price = "";
    String serviceMinutes = "";
    String serviceSeconds = "";
    public String departCode = "";
    public String subDepartCode = "";

    public String departName = "";
    public String subDepartName = "";

    /**
     * Seven dates in yyyy-MM-dd form, taken from date1 to date7 of the response. appointInquiry
     * indexes this list by the day part of selectedDateKey, and initDateTitles parses each entry
     * with sf2.
     */
    public ArrayList<String> dateList = new ArrayList<>();
    /**
     * Starts as the server hour in "HH" form. initDateTitles then prefixes today's day index, so
     * at 14:30 on a Wednesday it becomes "2_14". This is the same form as selectedDateKey, which
     * the slot-click listener compares against it.
     */
    public String currentHour = "";
    public String selectedDateKey = "";
    /**
     * Keyed by day index, an underscore, and the slot's getT() value. Two slots with the same T on
     * one day keep only the later one.
     */
    HashMap<String, WeekEntity> timeSlotMap = new HashMap<>();

    String serverTime = "";

    private String currentDate = "";
    private String currentTime = "";
    private String[] dateTitle = new String[7];
    private String[] weekTitle = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Parses the response's sysTime. sf2 formats and parses day strings, sf3 builds the "MM月dd日"
     * label, and sf4 extracts the hour.
     */
    SimpleDateFormat serverTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//24小时制
    SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sf3 = new SimpleDateFormat("MM月dd日");
    SimpleDateFormat sf4 = new SimpleDateFormat("HH");
    List<Fragment> fragments;
    IHSelectInquiryTimeFragment inquiryTimeFragment;
    IHDoctorIntroductionFragment introductionFragment;
    @Bind(R.id.ll_doctor_info)
    LinearLayout doctorInfo;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    @Bind(R.id.inquiry_btn)
    Button btnInquiry;
    @Bind(R.id.attention_btn)
    Button btnAttention;
    WeekEntity selectedWeek;
    String selectedTimeSlot;


    private void loadDoctorDetail() {
        // Each title is widthPixels / 9 * 2 wide in integer math; for 1080 px that is 1080 / 9 =
        // 120, times 2 = 240 px. The seven columns together are about 14/9 of the screen width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 9 * 2, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        for (TextView textView : tvDateTitle) {
            textView.setLayoutParams(layoutParams);
        }
        showDialog("正在加载...");
        bindObservable(
                mAppClient.getDoctorDetail(doctorUserId),
                new Action1<IHDoctorDetailData>() {
                    @Override
                    public void call(IHDoctorDetailData doctorDetailData) {
                        // The lists and the map are emptied before the code check, so a reload
                        // starts from scratch and a non-"0000" response leaves them empty.
                        dateList.clear();
                        week1Entities.clear();
                        week2Entities.clear();
                        week3Entities.clear();
                        week4Entities.clear();
                        week5Entities.clear();
                        week6Entities.clear();
                        week7Entities.clear();
                        timeSlotMap.clear();
                        if (doctorDetailData.getCode().equals("0000")) {
                            doctorData = doctorDetailData.getData();
                            String onlineStatus = doctorData.getOnlineStatus();
                            bottomLl.setVisibility(View.VISIBLE);
                            bottomLl.bringToFront();
                            // Only an online status of exactly "1" enables the inquiry button; any
                            // other value, including null, disables it with the offline label.
                            if (TextUtils.equals("1", onlineStatus)) {
                                btnInquiry.setText("发起咨询");
                                btnInquiry.setEnabled(true);
                            } else {
                                btnInquiry.setText("医生离线");
                                btnInquiry.setEnabled(false);
                            }
                            tvDoctorName.setText(doctorData.getDocRealName());
                            tvDoctorDepartment.setText(doctorData.getSubDepartName() + " | " + doctorData.getProfessionName());
                            tvHospitalName.setText(doctorData.getHospitalName());
                            // serverTime must be set before initDateTitles runs below, since that
                            // method parses it.
                            serverTime = doctorDetailData.getSysTime();
                            isAttention = doctorData.getIsAttention();
                            price = doctorData.getPrice();
                            serviceMinutes = doctorData.getTime();
                            serviceSeconds = doctorData.getSeconds();
                            tvPrice.setText(price);
                            tvServiceLength.setText("元/" + serviceMinutes + "分钟");
                            departCode = doctorData.getDepartCode();
                            subDepartCode = doctorData.getSubDepartCode();

                            departName = doctorData.getDepartName();
                            subDepartName = doctorData.getSubDepartName();

                            GlideUtil.loadImage(IHDoctorDetailActivity.this, doctorData.getDocHeadPicUrl(), ivDoctorHead, -1, -1);
                            // attentionDoctor uses the same "1" test and button states when it
                            // toggles the follow state later.
                            if (isAttention.equals("1")) {
                                btnAttention.setSelected(true);
                                btnAttention.setText("已关注");
                            } else {
                                btnAttention.setSelected(false);
                                btnAttention.setText("关注");
                            }

                            dateList.add(doctorData.getDate1());
                            dateList.add(doctorData.getDate2());
                            dateList.add(doctorData.getDate3());
                            dateList.add(doctorData.getDate4());
                            dateList.add(doctorData.getDate5());
                            dateList.add(doctorData.getDate6());
                            dateList.add(doctorData.getDate7());

                            // Runs before the fragments are created because it rewrites
                            // currentHour into its "<day>_HH" form, which is then passed to
                            // IHSelectInquiryTimeFragment.newInstance.
                            initDateTitles();

                            week1Entities.addAll(doctorData.getDate().getWeek1());
                            week2Entities.addAll(doctorData.getDate().getWeek2());
                            week3Entities.addAll(doctorData.getDate().getWeek3());
                            week4Entities.addAll(doctorData.getDate().getWeek4());
                            week5Entities.addAll(doctorData.getDate().getWeek5());
                            week6Entities.addAll(doctorData.getDate().getWeek6());
                            week7Entities.addAll(doctorData.getDate().getWeek7());

                            //将对应时间点放入对应集合中。
                            for (int i = 0; i < week1Entities.size(); i++) {
                                // Day index 0 here matches tvDateTitle[0] and dateList.get(0). A
                                // Monday slot whose getT() is "09" becomes key "0_09", which
                                // appointInquiry later splits back into day and hour.
                                timeSlotMap.put(0 + "_" + week1Entities.get(i).getT(), week1Entities.get(i));
                            }
                            for (int i = 0; i < week2Entities.size(); i++) {
                                timeSlotMap.put(1 + "_" + week2Entities.get(i).getT(), week2Entities.get(i));
                            }
                            for (int i = 0; i < week3Entities.size(); i++) {
                                timeSlotMap.put(2 + "_" + week3Entities.get(i).getT(), week3Entities.get(i));
                            }
                            for (int i = 0; i < week4Entities.size(); i++) {
                                timeSlotMap.put(3 + "_" + week4Entities.get(i).getT(), week4Entities.get(i));
                            }
                            for (int i = 0; i < week5Entities.size(); i++) {
                                timeSlotMap.put(4 + "_" + week5Entities.get(i).getT(), week5Entities.get(i));
                            }
                            for (int i = 0; i < week6Entities.size(); i++) {
                                timeSlotMap.put(5 + "_" + week6Entities.get(i).getT(), week6Entities.get(i));
                            }
                            for (int i = 0; i < week7Entities.size(); i++) {
                                timeSlotMap.put(6 + "_" + week7Entities.get(i).getT(), week7Entities.get(i));
                            }
                            fragments = new ArrayList<>();
                            inquiryTimeFragment = IHSelectInquiryTimeFragment.newInstance(timeSlotMap, currentHour);
                            introductionFragment = IHDoctorIntroductionFragment.newInstance(doctorData.getSkilledSymptom(), doctorData.getDocIntro());

                            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                            // The introduction fragment replaces whatever ll_doctor_info holds, so
                            // a reload swaps in a fresh one instead of stacking another.
                            beginTransaction.replace(R.id.ll_doctor_info, introductionFragment);
                            beginTransaction.commit();

                            mViewPager.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                        // The loading dialog closes one second after any response, whatever its
                        // code; the error path below closes it at once instead.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                            }
                        }, 1000);

                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable e) {
                        // Closing first means the base error handling runs with the loading dialog
                        // already gone.
                        closeDialog();
                        super.call(e);
                    }
                }
        );
    }


    /**
     * Turns the server time and dateList into the seven column labels and marks today.
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and j maps it to a Monday-first
     * index: Wednesday 4 becomes 2, Sunday 1 becomes 6. The column at j shows "今天" instead of its
     * weekday, and currentHour gains the "j_" prefix. dateList must hold at most seven entries,
     * because dateTitle and tvDateTitle have seven slots. A ParseException stops the loop, leaving
     * later titles unchanged.
     */
    private void initDateTitles() {
        try {
            Date serverTime1 = serverTimeFormat.parse(serverTime);//将服务器时间转为date对象
            currentDate = sf2.format(serverTime1);//将服务器时间转为年月日
            currentHour = sf4.format(serverTime1);//转为小时
            Calendar calendar = Calendar.getInstance();//创建一个日历，用来获取当前星期
            calendar.setTime(serverTime1);
            int i = calendar.get(Calendar.DAY_OF_WEEK);//获取当前星期几
            int j = i == 1 ? 6 : i - 2;

            for (int k = 0; k < dateList.size(); k++) {//显示日期描述
                if (j == k) {
                    weekTitle[k] = "今天";
                    currentHour = k + "_" + currentHour;
                }
                // Each label is the weekday (or 今天) on the first line and the MM月dd日 date on the
                // second.
                dateTitle[k] = sf3.format(sf2.parse(dateList.get(k)));//转换格式
                tvDateTitle[k].setText(weekTitle[k] + "\n" + dateTitle[k]);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a logged-in user and a saved dossier ID. Without login it opens the login screen,
     * and without a dossier it only offers to open the profile form. Otherwise it builds a
     * saveOrder request from fields filled by loadDoctorDetail and the slot listener. On a "0000"
     * response it opens payment for the new order.
     */
    @OnClick(R.id.inquiry_btn)
    public void appointInquiry() {
        if (isLogin()) {
            String dossierId = CaiboSetting.getString2(context, "dossierid", "");
            if (TextUtils.isEmpty(dossierId)) {
                AlarmDialog dialog = new AlarmDialog(context, 1, new IRespCallBack() {
                    @Override
                    public boolean onResponse(int type, Object... objects) {
                        if (type == AlarmDialog.CONFIRM) {
                            // Confirming opens the profile form only when the account already has
                            // a real name; otherwise it shows a toast instead.
                            if (CaiboApp.getInstance().getAccount() != null && !TextUtils.isEmpty(CaiboApp.getInstance().getAccount().trueName)) {
                                Intent intent = new Intent(context, DossierUserInfoActivity.class);
                                intent.putExtra("isFrom", "addUser");
                                startActivity(intent);
                            } else {
                                showToast("请先填写个人资料");
                            }

                        }
                        return true;
                    }
                }, "", "为了方便您的就诊，建议您先完善个人资料");
                // The title view is hidden so only the message shows, with the two button labels
                // set here.
                dialog.titleView.setVisibility(View.GONE);
                dialog.setPositiveText("马上去");
                dialog.setNegativeText("以后再说");
                dialog.show();
            } else {
                String serviceDuration = "";
                try {
                    // Converts minutes to seconds, so "15" gives "900". A null or non-numeric
                    // value leaves the duration empty rather than stopping the order.
                    serviceDuration = "" + Integer.parseInt(serviceMinutes) * 60;
                } catch (Exception e) {
                }

                String doctorId = doctorUserId;
                String desc = "医生您好，请您帮我诊断一下";
                String dossierId2 = dossierId;
                // Final so the success callback can pass the same price on to the payment screen.
                final String productPrice = price;
                String secondsTime = serviceDuration;//时长
                // The expected time is the chosen slot ("<day>_<HH>" as dateList's date and that
                // hour) with ":00:00" appended; with no slot chosen, the current hour.
                String expectTime = TextUtils.isEmpty(selectedDateKey) ? DateUtil.formatCurrentHour() + ":00:00"
                        : dateList.get(Integer.parseInt(selectedDateKey.split("_")[0])) + " " + selectedDateKey.split("_")[1] + ":00:00";//期望就诊时间
                String departCode2 = departCode;//科室编码
                String departCode3 = subDepartCode;//子科室编码

                // The urgency, type, image, size and limit fields are sent as empty strings from
                // this screen.
                String urgency = "";
                String type = "";
                String imgUrlStr = "";
                String fileSize = "";
                String limit = "";
                showDialog("加载中...");
                bindObservable(
                        mAppClient.saveOrder(doctorId, desc, dossierId2, productPrice, secondsTime, expectTime, departCode2, departCode3, urgency, type, imgUrlStr, fileSize, limit),
                        new Action1<SaveOrderData>() {
                            @Override
                            public void call(SaveOrderData saveOrderData) {
                                if (saveOrderData.getCode().equals("0000")) {
                                    // The order ID comes from the response, and the trailing "1"
                                    // and "0" are passed to getStartIntent as given. The dialog
                                    // closes whatever the response code.
                                    Intent intent = IHOrderPaymentActivity.getStartIntent(context, saveOrderData.getData().getOrderId(), productPrice, "1", "0");
                                    startActivity(intent);
                                }
                                closeDialog();
                            }
                        },
                        new ErrorAction(this) {
                            @Override
                            public void call(Throwable e) {
                                // Service errors show their message. Other throwables are passed
                                // to super.call.
                                if (e instanceof ServiceErrorThrowable) {
                                    ServiceErrorThrowable err = (ServiceErrorThrowable) e;
                                    IHDoctorDetailActivity.this.showToast(err.getMessage());
                                } else {
                                    super.call(e);
                                }
                                closeDialog();
                            }
                        }
                );
            }
        } else {
            // Started with startActivity, so no result comes back to onActivityResult from the
            // login screen.
            Intent intent = new Intent(this, MGNewLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Requires login and an account real name; otherwise it opens login or shows a toast. It sends
     * the current isAttention value to changeAttention. Only a "0000" response flips the local
     * value and the button, so any other response leaves the button as it was.
     */
    @OnClick(R.id.attention_btn)
    public void attentionDoctor() {
        if (isLogin()) {
            if (CaiboApp.getInstance().getAccount() != null && !TextUtils.isEmpty(CaiboApp.getInstance().getAccount().trueName)) {
                bindObservable(
                        mAppClient.changeAttention(doctorUserId, isAttention),
                        new Action1<BaseData>() {
                            @Override
                            public void call(BaseData baseData) {
                                if (baseData.getCode().equals("0000")) {
                                    // Mirrors the state applied on load: "1" means selected with
                                    // 已关注, anything else means unselected with 关注.
                                    if (isAttention.equals("1")) {
                                        isAttention = "0";
                                        btnAttention.setSelected(false);
                                        btnAttention.setText("关注");
                                    } else {
                                        isAttention = "1";
                                        btnAttention.setSelected(true);
                                        btnAttention.setText("已关注");
                                    }
                                }
                            }
                        },
                        new ErrorAction(this) {
                            @Override
                            public void call(Throwable e) {

                                super.call(e);
                            }
                        }
                );
            } else {
                showToast("请先填写个人资料");
            }

        } else {
            Intent intent = new Intent(this, MGNewLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the whole detail when request 1201 returns RESULT_OK, rebuilding every list, the
        // map and the fragment.
        if (requestCode == 1201 && resultCode == Activity.RESULT_OK) {
            loadDoctorDetail();
        }

    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller, whether or not anything changed. The toolbar's
        // back arrow also comes through here.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ih_doctor_detail);
        // Binding must come before loadDoctorDetail, which immediately uses tvDateTitle and the
        // other bound views.
        ButterKnife.bind(this);

        doctorUserId = getIntent().getStringExtra("doctorUserId");

        loadDoctorDetail();

        // The listener is set through a static method on MyGridViewAdapter, so it is attached to
        // the adapter class rather than to one adapter instance.
        MyGridViewAdapter.setItemClickListener(new MyGridViewAdapter.IItemClickListener() {
            @Override
            public void onTimeItemClick(WeekEntity timeTag, String dateKey, String timeSlot, boolean enabled) {
                selectedWeek = timeTag;
                selectedTimeSlot = timeSlot;
                selectedDateKey = dateKey;
                btnInquiry.setText("预约诊疗");
                // Only the slot whose key equals currentHour, meaning today's column at the
                // server's current hour, reads 立即诊疗; any other slot reads 预约诊疗. The adapter's
                // enabled flag decides whether the button can be pressed.
                if (currentHour.equals(selectedDateKey)) {
                    btnInquiry.setText("立即诊疗");
                }
                btnInquiry.setEnabled(enabled);
            }
        });

        // Routing the navigation arrow through onBackPressed makes it set the same result as the
        // back key.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Pager adapter that serves the fragment at each position and uses tabTitles for the page
     * titles. getCount, getItem and getPageTitle all index by the same position.
     */
    public class DoctorDetailAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private String tabTitles[];

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        protected DoctorDetailAdapter() {
            super(null);
        }
    }
}

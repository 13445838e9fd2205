/*
 * Manual heart-rate entry screen: the user sets a rate on a tune wheel, picks date, time, illness
 * type, medicine and contraindications, then saves. onViewCreated fills the picker lists with the
 * current date and time as defaults. onClick opens one picker activity per field, each with its
 * own request code, and onActivityResult writes the returned choice into the matching text view.
 * For date and time it first rejects future moments and impossible days. Save joins the text of
 * those views into one request, and SaveResultAction or SaveErrorAction re-enables the button and
 * closes the progress dialog.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SaveHealthInfoData;
import com.sylevo.cp365.customview.TuneWheel;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.DossierDiabetesCureMedActivity;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoActivity;
import com.sylevo.cp365.ui.activity.DossierHertRateHistoryActivity;
import com.sylevo.cp365.ui.activity.DossierHertrateNotIndicationsActivity;
import com.sylevo.cp365.ui.activity.DossierWheelViewActivity;
import com.sylevo.cp365.util.DateUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

public class DossierHeartRateHandFragment extends BaseFragment {
    /**
     * Overwritten by each newInstance call, so it refers only to the last fragment created.
     */
    private static DossierHeartRateHandFragment mFragment = null;
    private int currentHour;
    private int currentMinute;
    /**
     * Today's date as year-MM-dd, shown in the date view as the default.
     */
    private String currentDate;
    String userId="";
    String monitorId="";
    String healthInfoId="";
    /**
     * Starting positions for the three-column date picker, set in onViewCreated.
     */
    private int yearIndex;
    private int monthIndex;
    private int dayIndex;
    ArrayList<String> yearList = new ArrayList<>();
    ArrayList<String> monthList = new ArrayList<>();
    ArrayList<String> dayList = new ArrayList<>();
    /**
     * Filled in onViewCreated with labels for 0–23 hours and 0–59 minutes.
     */
    private ArrayList<String> hourList = new ArrayList<>();
    private ArrayList<String> minuteList = new ArrayList<>();
    /**
     * Starting positions of the two-column time picker, taken from the current time.
     */
    private int initHour;
    private int initMinute;
    /**
     * The time actually used when saving and when checking a newly picked date, and it changes
     * only after a picked time passes the future check.
     */
    private int selectedHour;
    private int selectedMinute;

    //初始化具有参数的Fragment
    public static DossierHeartRateHandFragment newInstance(String userId,String healthInfoId, String monitorId) {
        Bundle bundle = new Bundle();
        //封装需要传递的参数
        bundle.putString("userId",userId);
        bundle.putString("healthInfoId",healthInfoId);
        bundle.putString("monitorId",monitorId);
        // This method creates a new instance on each call, and onCreate reads the ids back from
        // its arguments.
        mFragment = new DossierHeartRateHandFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Bind(R.id.tv_dossoer_hert_rate)
    TextView tvDossoerHertRate;
    @Bind(R.id.tunewheel)
    TuneWheel tunewheel;
    @Bind(R.id.tv_dossier_hert_rate_date)
    TextView tvDossierHertRateDate;
    @Bind(R.id.tv_dossier_hert_rate_time)
    TextView tvDossierHertRateTime;
    @Bind(R.id.tv_dossier_hert_rate_not_indications)
    TextView tvDossierHertRateNotIndications;
    @Bind(R.id.tv_dossier_hert_rate_medicine)
    TextView tvDossierHertRateMedicine;
    @Bind(R.id.tv_dossier_hert_rate_type)
    TextView tvDossierHertRateType;
    @Bind(R.id.tv_dossier_hert_rate_save)
    TextView tvDossierHertRateSave;
    private String[] illnessNames = {"无病史", "风湿性心脏病", "先天性心脏病", "冠心病", "高血压心脏病", "肺源性心脏病", "心肌病", "心脏肿瘤", "血管病变"};
    private ArrayList<String> illnessList = new ArrayList<String>();

    /**
     * Appends rather than replaces, which is why onViewCreated clears illnessList before calling
     * this.
     */
    private void fillIllnessList() {
        for (int i = 0; i < illnessNames.length; i++) {
            illnessList.add(illnessNames[i]);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date picker sends year, month and day back as strings under these keys.
        if (requestCode == 9998 && resultCode == getActivity().RESULT_OK) {
            int firstIndex = Integer.parseInt(data.getStringExtra("firstColum"));
            int seconeIndex = Integer.parseInt(data.getStringExtra("secondColum"));
            int thirdIndex = Integer.parseInt(data.getStringExtra("thirdColum"));
            Calendar monthCalendar = Calendar.getInstance();
            // Clearing the calendar and setting day 1 gives getActualMaximum the length of the
            // chosen month alone.
            monthCalendar.clear();
            monthCalendar.set(firstIndex, seconeIndex - 1, 1);
            // A 28-day February with day 30 chosen gives 30 > 28, so a toast is shown and the date
            // view keeps its old value.
            if (thirdIndex > monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                showToast("请选择有效的日期");
                return;
            }
            // The year text is used as returned, and month and day are padded, so year, 3, 5
            // becomes year-03-05.
            String time = data.getStringExtra("firstColum") + "-" + StringUtil.formatTwoDigits(seconeIndex) + "-" + StringUtil.formatTwoDigits(thirdIndex);
            // The future-date check takes a full date-time string, so the chosen day is tested at
            // the currently selected time.
            String finalFutureTime = time + " " + StringUtil.formatTwoDigits(selectedHour) + ":" + StringUtil.formatTwoDigits(selectedMinute) + ":00";
            //判断输入的日期是否是未来的日期
            boolean isFutureTime = DateUtil.isFutureTime(finalFutureTime);
            if (isFutureTime) {
                showToast("不能选择未来的日期");
                return;
            }
            tvDossierHertRateDate.setText(time);

        }
        // The time picker returns the two wheel positions as ints, and these match hours and
        // minutes because both lists start at 0.
        if (requestCode == 9999 && resultCode == getActivity().RESULT_OK) {
            try {
                int firstIndex = data.getIntExtra("firstIndex", 0);
                int seconeIndex = data.getIntExtra("seconeIndex", 0);
                // The future check pairs the date already shown with the new hour and minute, so a
                // time later than now is rejected only when that date is today.
                String futureTime = tvDossierHertRateDate.getText().toString().trim() + " " + StringUtil.formatTwoDigits(firstIndex) + ":" + StringUtil.formatTwoDigits(seconeIndex) + ":" + "00";
                //判断输入的时间是否是未来的时间
                boolean isFutureTime = DateUtil.isFutureTime(futureTime);
                if (isFutureTime) {
                    showToast("不可以选择未来的时间");
                    return;
                }
                // selectedHour and selectedMinute change only here, after the check, so a rejected
                // time leaves save using the previous one.
                selectedHour = firstIndex;
                selectedMinute = seconeIndex;
                tvDossierHertRateTime.setText(StringUtil.formatTwoDigits(firstIndex) + ":" + StringUtil.formatTwoDigits(seconeIndex));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (requestCode == 8888 && resultCode == getActivity().RESULT_OK) {
            String contendt = data.getStringExtra("content");
            tvDossierHertRateMedicine.setText(contendt);
        }
        // The single-column picker returns the chosen label under the same key name the date
        // picker uses for its first column.
        if (requestCode == 9990 && resultCode == getActivity().RESULT_OK) {
            String cancerType = data.getStringExtra("firstColum");
            tvDossierHertRateType.setText(cancerType);
        }
        if (requestCode == 6666 && resultCode == getActivity().RESULT_OK) {
            String notIndication = data.getStringExtra("noIndication");
            tvDossierHertRateNotIndications.setText(notIndication);
        }
    }

    /**
     * One handler for all six views, and the switch picks the picker activity and its request
     * code.
     */
    @OnClick({R.id.tv_dossier_hert_rate_date, R.id.tv_dossier_hert_rate_time, R.id.tv_dossier_hert_rate_not_indications, R.id.tv_dossier_hert_rate_medicine, R.id.tv_dossier_hert_rate_type, R.id.tv_dossier_hert_rate_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dossier_hert_rate_date:
                // Opens the date picker preset to the current year, month and day, and the result
                // comes back as request 9998.
                Intent wheelViewIntent = DossierWheelViewActivity.createThreeColumnIntent(getActivity(), "", yearList, monthList, dayList, yearIndex, monthIndex, dayIndex);
                startActivityForResult(wheelViewIntent, 9998);
                break;
            case R.id.tv_dossier_hert_rate_time:
                Intent wheelViewIntent2 = DossierWheelViewActivity.createTwoColumnIntent(getActivity(), "", hourList, minuteList, initHour, initMinute);
                startActivityForResult(wheelViewIntent2, 9999);
                break;
            case R.id.tv_dossier_hert_rate_not_indications:
                Intent intent = new Intent(getActivity(), DossierHertrateNotIndicationsActivity.class);
                // The current text is passed in so the screen can open with the existing entry.
                intent.putExtra("noIndication", tvDossierHertRateNotIndications.getText().toString().trim());
                startActivityForResult(intent, 6666);
                break;
            case R.id.tv_dossier_hert_rate_medicine:
                Intent medIntent = new Intent(getActivity(), DossierDiabetesCureMedActivity.class);
                medIntent.putExtra("content", tvDossierHertRateMedicine.getText().toString());
                startActivityForResult(medIntent, 8888);
                break;
            case R.id.tv_dossier_hert_rate_type:
                // Offers the fixed illness names that fillIllnessList loaded.
                Intent wheelViewIntent3 = DossierWheelViewActivity.createSingleColumnIntent(getActivity(), "", illnessList);
                startActivityForResult(wheelViewIntent3, 9990);
                break;
            case R.id.tv_dossier_hert_rate_save:
                // The saved timestamp joins the date view's text with selectedHour and
                // selectedMinute, not with the time view's text.
                final String date = tvDossierHertRateDate.getText().toString().trim() + " " + StringUtil.formatTwoDigits(selectedHour) + ":" + StringUtil.formatTwoDigits(selectedMinute) + ":00";
                String result = tvDossoerHertRate.getText().toString().trim();
                String notIndications = tvDossierHertRateNotIndications.getText().toString().trim();
                String medicine = tvDossierHertRateMedicine.getText().toString().trim();
                String type = tvDossierHertRateType.getText().toString().trim();
                showDialog("保存中...");
                // The button stays disabled until SaveResultAction or SaveErrorAction re-enables
                // it, which blocks a second request while one is pending.
                tvDossierHertRateSave.setEnabled(false);
                // Most fields are sent as empty strings, and only medicine, the ids, date,
                // contraindications, the rate, the type and the final code carry values.
                bindObservable(appClient.saveHealthInfo("",userId,medicine,monitorId,healthInfoId,date,"",notIndications,"","","","",result,"",type,"","","3"),
                        new SaveResultAction(this),
                        new SaveErrorAction(this, this));
                break;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment came from newInstance.
        userId = getArguments().getString("userId");
        healthInfoId = getArguments().getString("healthInfoId");
        monitorId = getArguments().getString("monitorId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dossier_hert_rate_hand, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, after which the view fields are null until the
        // next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wheel changes reach the rate text view only through RateWheelListener.
        tunewheel.initViewParam(60, 300, TuneWheel.MOD_TYPE_HALF);
        tunewheel.setValueChangeListener(new RateWheelListener(this));
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The year list runs downward from the current year, so position 0 is this year.
        yearIndex = 0;
        monthIndex = month - 1;
        dayIndex = day - 1;
        // Clearing first keeps the lists from doubling when the view is created again for the same
        // fragment.
        yearList.clear();
        monthList.clear();
        dayList.clear();
        hourList.clear();
        minuteList.clear();
        illnessList.clear();
        //年份列表（最近100年）
        for (int i = year; i > year - 100; i--) {
            yearList.add(String.valueOf(i));
        }
        //月份列表
        for (int i = 1; i <= 12; i++) {
            monthList.add(String.valueOf(i));
        }
        //当前月的天数列表
        int daysCount = 0;
        // A year divisible by 4 is leap unless it is divisible by 100 and not by 400, so 2000 is
        // leap and 1900 is not.
        boolean isR = (year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysCount = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysCount = 30;
                break;
            case 2:
                if (isR) {
                    daysCount = 29;
                } else {
                    daysCount = 28;
                }
                break;

        }
        // The day list covers only the current month's length, e.g. 30 entries in April.
        for (int i = 1; i <= daysCount; i++) {
            dayList.add(String.valueOf(i));
        }
        currentDate = year + "-" + StringUtil.formatTwoDigits(month) + "-" + StringUtil.formatTwoDigits(day);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);
        initHour = currentHour;
        initMinute = currentMinute;
        for (int i = 0; i <= 23; i++) {
            hourList.add(i + "时");
        }
        for (int i = 0; i <= 59; i++) {
            minuteList.add(i + "分");
        }
        selectedHour = currentHour;
        selectedMinute = currentMinute;

        // Null checks guard against a layout that failed to bind these views.
        if (tvDossierHertRateDate != null)
            tvDossierHertRateDate.setText(currentDate);
        if (tvDossierHertRateTime != null)
            tvDossierHertRateTime.setText(StringUtil.formatTwoDigits(currentHour) + ":" + StringUtil.formatTwoDigits(currentMinute));
        fillIllnessList();
    }

    /**
     * Holds the fragment only to write into its rate view.
     */
    private static class RateWheelListener implements TuneWheel.OnValueChangeListener {

        final DossierHeartRateHandFragment fragment;

        RateWheelListener(DossierHeartRateHandFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void onValueChange(float value) {
            // The cast truncates, so 72.9 shows as "72".
            fragment.tvDossoerHertRate.setText((int)value + "");
        }
    }

    /**
     * Handles the save response, which the code expects to be a SaveHealthInfoData.
     */
    private static class SaveResultAction implements Action1
    {

        @Override
        public void call(Object response)
        {
            SaveHealthInfoData data = (SaveHealthInfoData)response;
            data.toString();
            // Only code "0000" counts as success and opens the history screen with the same three
            // ids, and any other code shows the server's message.
            if(TextUtils.equals("0000", data.getCode()))
            {
                Intent intent = new Intent(fragment.getActivity(), DossierHertRateHistoryActivity.class);
                intent.putExtra("userId", fragment.userId);
                intent.putExtra("monitorId", fragment.monitorId);
                intent.putExtra("healthInfoId", fragment.healthInfoId);
                // The next step casts the host activity to DossierHeartRateAutoActivity, so this
                // fragment must be hosted there or success throws.
                fragment.startActivity(intent);
                ((DossierHeartRateAutoActivity)fragment.getActivity()).isSaved=true;
            } else
            {
                fragment.showToast(data.getMessage());
            }
            // The dialog closes and the button comes back on both success and failure codes.
            fragment.closeDialog();
            fragment.tvDossierHertRateSave.setEnabled(true);
        }

        final DossierHeartRateHandFragment fragment;

        SaveResultAction(DossierHeartRateHandFragment fragment)
        {
            super();
            this.fragment = fragment;
        }
    }

    /**
     * Undoes the save's UI state on a failed request, then lets the ErrorAction base handle the
     * throwable.
     */
    private static class SaveErrorAction extends ErrorAction
    {

        @Override
        public void call(Throwable throwable)
        {
            fragment.closeDialog();
            fragment.tvDossierHertRateSave.setEnabled(true);
            // Runs after the dialog and button are restored, so the UI is reset even if the base
            // handling throws.
            super.call(throwable);
            throwable.toString();
        }

        final DossierHeartRateHandFragment fragment;

        SaveErrorAction(DossierHeartRateHandFragment fragment, BaseFragment host)
        {
            super(host);
            this.fragment = fragment;
        }
    }
}

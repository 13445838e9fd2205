package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

/**
 * Green-channel appointment registration: loads the user's patients and fills in the default one
 * (AppointmentRegistrationGreenActivity$15), whose archives id goes into the appointment.
 */
public class AppointmentRegistrationGreenActivity extends BaseActivity {

    ArrayList<PatientListData.DataEntity> patientList = new ArrayList<PatientListData.DataEntity>();
    AppointmentData appointmentData = new AppointmentData();
    String realName = "";
    String idCardNo = "";

    LinearLayout patientLayout;
    TextView patientTvWho;
    TextView patientTvGender;
    TextView patientTvAge;
    TextView patientTvIdCard;

    /**
     * The appointment being filled in.
     */
    static class AppointmentData {
        String patientArchivesId;

        void setPatientArchivesId(String patientArchivesId) {
            this.patientArchivesId = patientArchivesId;
        }
    }

    // The user has patients: their block is shown.
    static void onPatientListLoaded(AppointmentRegistrationGreenActivity activity) {
        activity.patientLayout.setVisibility(View.VISIBLE);
    }

    // The default patient was filled in; its ID card number is shown with it.
    void onPatientSelected() {
        patientTvIdCard.setText(idCardNo);
    }

    void onPatientListEmpty() {
        patientLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = PlainScreen.show(this);
        patientLayout = new LinearLayout(this);
        patientLayout.setOrientation(LinearLayout.VERTICAL);
        patientLayout.setVisibility(View.GONE);
        patientTvWho = new TextView(this);
        patientTvGender = new TextView(this);
        patientTvAge = new TextView(this);
        patientTvIdCard = new TextView(this);
        patientLayout.addView(patientTvWho);
        patientLayout.addView(patientTvGender);
        patientLayout.addView(patientTvAge);
        patientLayout.addView(patientTvIdCard);
        list.addView(patientLayout);
        if (isLogin()) {
            bindObservable(mAppClient.getPatientList(getUserId_2()),
                    new AppointmentRegistrationGreenActivity$15(this), new ErrorAction(this));
        }
    }
}

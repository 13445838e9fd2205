/*
 * Builds a screen with a hidden patient block of four text rows and, when the user is logged in,
 * requests their patient list. PatientListResultAction handles the reply. On code "0000" it
 * refills patientList, shows the block and copies the first entry marked as default into the rows,
 * realName, idCardNo and the appointment's patient archives id; an empty list hides the block
 * instead. The result action reaches back into the activity only through its fields, the static
 * onPatientListLoaded and the two instance callbacks.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Green-channel appointment registration: loads the user's patients and fills in the default one
 * (PatientListResultAction), whose archives id goes into the appointment.
 */
public class AppointmentRegistrationGreenActivity extends BaseActivity {

    /**
     * Holds the entries of the last "0000" reply; each such reply clears it first, so two loads
     * never mix.
     */
    ArrayList<PatientListData.DataEntity> patientList = new ArrayList<PatientListData.DataEntity>();
    AppointmentData appointmentData = new AppointmentData();
    /**
     * Both start as "" and are replaced only when an entry flagged as default is found, so they
     * stay "" if none is.
     */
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
        /**
         * Stays null until a default patient has been picked.
         */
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
        // Hidden until a reply with at least one patient arrives, so a logged-out user or a failed
        // request never sees empty rows.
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
        // Without a login no request is made and the patient block stays hidden.
        if (isLogin()) {
            // The views above exist before this request is made, so the result action can always
            // reach them.
            bindObservable(mAppClient.getPatientList(getUserId_2()),
                    new PatientListResultAction(this), new ErrorAction(this));
        }
    }

    /**
     * Implements the raw Action1, so call receives Object and casts it; the cast expects the
     * patient list observable to emit PatientListData.
     */
    static class PatientListResultAction implements Action1 {
        final AppointmentRegistrationGreenActivity activity;

        PatientListResultAction(AppointmentRegistrationGreenActivity activity) {
            this.activity = activity;
        }

        public void call(Object o) {
            PatientListData patientListData = (PatientListData) o;
            // Any other code leaves the list and the views as they were.
            if (patientListData.getCode().equals("0000")) {
                this.activity.patientList.clear();
                if (patientListData.getData().size() > 0) {
                    AppointmentRegistrationGreenActivity.onPatientListLoaded(this.activity);
                    this.activity.patientList.addAll(patientListData.getData());
                    // Stops at the first entry with ISDEFAULT "1": flags "0", "1", "1" fill the
                    // rows from the second entry. If no entry is flagged, the block is shown but
                    // its rows stay empty.
                    for (int i = 0; i < this.activity.patientList.size(); i++) {
                        if (this.activity.patientList.get(i).getISDEFAULT().equals("1")) {
                            this.activity.patientTvWho.setText(this.activity.patientList.get(i).getRELATIONSHIP() + "   " + this.activity.patientList.get(i).getREAL_NAME());
                            // SEX "0" shows male (男), and any other value shows female (女).
                            this.activity.patientTvGender.setText(this.activity.patientList.get(i).getSEX().equals("0") ? "男" : "女");
                            // Appends the years-of-age sign, so an AGE of 35 shows "35岁".
                            this.activity.patientTvAge.setText(this.activity.patientList.get(i).getAGE() + "岁");
                            this.activity.realName = this.activity.patientList.get(i).getREAL_NAME();
                            this.activity.idCardNo = this.activity.patientList.get(i).getIDCARD_NO();
                            this.activity.patientList.get(i).getRELATIONSHIP();
                            this.activity.onPatientSelected();
                            this.activity.appointmentData.setPatientArchivesId(this.activity.patientList.get(i).getID());
                            return;
                        }
                    }
                    return;
                }
                this.activity.onPatientListEmpty();
            }
        }
    }
}

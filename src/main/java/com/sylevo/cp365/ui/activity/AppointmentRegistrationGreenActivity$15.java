package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.PatientListData;

import rx.functions.Action1;

class AppointmentRegistrationGreenActivity$15 implements Action1 {
    final AppointmentRegistrationGreenActivity activity;

    AppointmentRegistrationGreenActivity$15(AppointmentRegistrationGreenActivity activity) {
        this.activity = activity;
    }

    public void call(Object o) {
        PatientListData patientListData = (PatientListData) o;
        if (patientListData.getCode().equals("0000")) {
            this.activity.patientList.clear();
            if (patientListData.getData().size() > 0) {
                AppointmentRegistrationGreenActivity.onPatientListLoaded(this.activity);
                this.activity.patientList.addAll(patientListData.getData());
                for (int i = 0; i < this.activity.patientList.size(); i++) {
                    if (this.activity.patientList.get(i).getISDEFAULT().equals("1")) {
                        this.activity.patientTvWho.setText(this.activity.patientList.get(i).getRELATIONSHIP() + "   " + this.activity.patientList.get(i).getREAL_NAME());
                        this.activity.patientTvGender.setText(this.activity.patientList.get(i).getSEX().equals("0") ? "男" : "女");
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

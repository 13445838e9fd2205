/*
 * Shows a doctor's skilled symptoms and introduction in two text views. newInstance stores both
 * strings in the fragment's fields and in its argument bundle. Once the view exists, onViewCreated
 * rereads them from the arguments when a bundle is set and writes them into the views bound by the
 * matching view binder.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.sylevo.cp365.R;

public class IHDoctorIntroductionFragment extends BaseFragment {

    @Bind(R.id.skilledSymptom_tv)
    TextView tvSkilledSymptom;
    @Bind(R.id.doctor_intro_tv)
    TextView tvDoctorIntro;

    private String skilledSymptom="";
    private String doctorIntro= "";

    public IHDoctorIntroductionFragment(){
    }

    /**
     * Keeping the strings in the arguments as well as in the fields lets a fragment rebuilt
     * through the empty constructor still find its text.
     */
    public static IHDoctorIntroductionFragment newInstance(String skilledSymptom, String doctorIntro){
        IHDoctorIntroductionFragment f = new IHDoctorIntroductionFragment();
        f.skilledSymptom = skilledSymptom;
        f.doctorIntro = doctorIntro;
        Bundle args = new Bundle();
        args.putString("skilledSymptom", skilledSymptom);
        args.putString("doctorIntro", doctorIntro);
        f.setArguments(args);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ih_doctor_introduction, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Arguments win over the fields; the empty-string defaults are shown only when no argument
        // bundle was ever set.
        if (args != null) {
            skilledSymptom = args.getString("skilledSymptom");
            doctorIntro = args.getString("doctorIntro");
        }

        tvSkilledSymptom.setText(skilledSymptom);
        tvDoctorIntro.setText(doctorIntro);
    }
}

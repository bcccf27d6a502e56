/*
 * Lists a school's admission steps and opens the branch's enquiry, application or registration web
 * page when a button is tapped. The data comes from a SchoolsDetailsInfoModel in the arguments
 * under "ADMISSION_PROCESS_DETAILS". onActivityCreated looks up the views, sets the academic-year
 * heading and calls displayAdmissionsProcess, which reveals the enquiry and application rows when
 * a matching process entry is mandatory. Each button logs a Firebase Analytics event, then starts
 * an ACTION_VIEW intent for the matching URL from the branch details.
 */
package com.dalbenia.k12admissions.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.model.AdmissionProcess;
import com.dalbenia.k12admissions.model.SchoolsDetailsInfoModel;

public class AdmissionProcessFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = AdmissionProcessFragment.class.getName();
    private TextView academiiYearTv, circleOneTv, circleTwoTv, circleThreeTv, circleFourTv, circleFiveTv,
            enquiryTv, applicationTv, preAdmissionTv, admissionTv, registrationTv;
    private AppCompatButton enquiryBt, applicationBt, registrationBt;
    private LinearLayout enquiryLayout, applicationLayout, admissionLayout, preAdmissionLayout, registrationLayout;
    private Activity activity;
    private SchoolsDetailsInfoModel schoolsDetailsInfoModel;
    private View viewOne, viewTwo, viewThree, viewFour;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; views are found in onActivityCreated once getView() returns
        // it.
        return inflater.inflate(R.layout.fragment_admission_process, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The model is read before the views are set up because the heading and
        // displayAdmissionsProcess both depend on it.
        Bundle b = getArguments();
        context = getActivity();
        activity = getActivity();
        if (b != null) {
            schoolsDetailsInfoModel = b.getParcelable("ADMISSION_PROCESS_DETAILS");
        }
        academiiYearTv = (TextView) getView().findViewById(R.id.academicYear_tv);
        enquiryBt = (AppCompatButton) getView().findViewById(R.id.enquiry_bt);
        applicationBt = (AppCompatButton) getView().findViewById(R.id.submit_application_bt);
        registrationBt = (AppCompatButton) getView().findViewById(R.id.submit_registration_bt);
        circleOneTv = (TextView) getView().findViewById(R.id.circle_one);
        circleTwoTv = (TextView) getView().findViewById(R.id.circle_two);
        circleThreeTv = (TextView) getView().findViewById(R.id.circle_three);
        circleFourTv = (TextView) getView().findViewById(R.id.circle_four);
        circleFiveTv = (TextView) getView().findViewById(R.id.circle_five);
        viewOne = getView().findViewById(R.id.circle_one_view);
        viewTwo = getView().findViewById(R.id.circle_two_view);
        viewThree = getView().findViewById(R.id.circle_three_view);
        viewFour = getView().findViewById(R.id.circle_four_view);
        enquiryLayout = (LinearLayout) getView().findViewById(R.id.enquiry_ll);
        applicationLayout = (LinearLayout) getView().findViewById(R.id.application_ll);
        admissionLayout = (LinearLayout) getView().findViewById(R.id.admission_ll);
        preAdmissionLayout = (LinearLayout) getView().findViewById(R.id.preadmission_ll);
        registrationLayout = (LinearLayout) getView().findViewById(R.id.registration_ll);
        enquiryBt.setOnClickListener(this);
        applicationBt.setOnClickListener(this);
        registrationBt.setOnClickListener(this);
        // The heading is the fixed prefix followed by the model's academic year text exactly as
        // given.
        academiiYearTv.setText("Admissions Open for " + schoolsDetailsInfoModel.getAcademicYear());
        displayAdmissionsProcess();
    }

    private void displayAdmissionsProcess() {
        // The index i is the entry's position in the list. Step names are matched by substring, so
        // a name like "Online Application" counts as Application, and a name containing both words
        // affects both rows.
        for (int i = 0; i < schoolsDetailsInfoModel.getAdmissionProcess().size(); i++) {
            AdmissionProcess admissionProcess = schoolsDetailsInfoModel.getAdmissionProcess().get(i);
            if (admissionProcess.getName() != null && admissionProcess.getName().length() > 0) {
                if (admissionProcess.getName().contains("Enquiry")) {
                    // A non-mandatory entry leaves the row as the layout defines it.
                    if (admissionProcess.getIsMandatory()) {
                        circleOneTv.setVisibility(View.VISIBLE);
                        viewOne.setVisibility(View.VISIBLE);
                        enquiryLayout.setVisibility(View.VISIBLE);
                        // The step number is the 1-based list position: an enquiry entry at index
                        // 0 shows "1", and one at index 2 shows "3".
                        circleOneTv.setText(String.valueOf(i + 1));
                    }
                }
                if (admissionProcess.getName().contains("Application")) {
                    // Only visibility changes here; circle two keeps the text it was inflated
                    // with.
                    if (admissionProcess.getIsMandatory()) {
                        circleTwoTv.setVisibility(View.VISIBLE);
                        viewTwo.setVisibility(View.VISIBLE);
                        applicationLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each button logs its own event name first, then hands the branch URL to any app that
        // handles that URI.
        switch (view.getId()) {
            case R.id.enquiry_bt:
                Bundle bundle1 = new Bundle();
                bundle1.putString("EVENT_ENQUIRY_NOW", "");
                FirebaseAnalytics.getInstance(activity).logEvent("EVENT_ENQUIRY_NOW", bundle1);
                // Uri.parse takes the URL string from the branch details as it stands.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(schoolsDetailsInfoModel.getMCBBranchDetails().getEnquiryURL())));
                break;
            case R.id.submit_application_bt:
                Bundle bundle = new Bundle();
                bundle.putString("EVENT_SUBMIT_APPLICATION", "");
                FirebaseAnalytics.getInstance(activity).logEvent("EVENT_SUBMIT_APPLICATION", bundle);
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(schoolsDetailsInfoModel.getMCBBranchDetails().getApplicationURL())));
                break;
            case R.id.submit_registration_bt:
                Bundle bundle2 = new Bundle();
                bundle2.putString("EVENT_REGISTRATION", "");
                FirebaseAnalytics.getInstance(activity).logEvent("EVENT_REGISTRATION", bundle2);
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(schoolsDetailsInfoModel.getMCBBranchDetails().getRegistrationURL())));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen name to Firebase Analytics each time the fragment resumes.
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, "PAGE_ADMISSION_PROCESS", null);
    }
}

/*
 * Shows a school branch's description, star rating, logo and review count, and lets the user post
 * a review through a dialog. The data comes from a SchoolsDetailsInfoModel passed in the fragment
 * arguments under "ABOUT_US". Tapping the underlined add-review text builds the dialog and routes
 * its submit and cancel buttons back into the same onClick. On submit, validateDialogInputs copies
 * the entered values into fields, then saveCommentReviewsAndREatings checks connectivity and
 * starts SaveCommentReviewsAndRating, which reads those same fields in the background and reports
 * the outcome with a toast. Validation must therefore run before the task starts.
 */
package com.dalbenia.k12admissions.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.activity.SoapObjectProvider;
import com.dalbenia.k12admissions.model.SchoolsDetailsInfoModel;
import com.dalbenia.k12admissions.utils.TransparentProgressDialog;
import com.dalbenia.k12admissions.utils.Utils;

import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("ALL")
public class AboutUsFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = AboutUsFragment.class.getName();
    private TextView description_tv, addReview_tv, reviewsCount_tv, ratingErrorText;
    private ImageView schoolLogoImg;
    /**
     * These defaults stay in place when no arguments bundle is given; with reviewsCount left at
     * "0" the label reads "0 Reviews".
     */
    private String description = "", rating = "", logoUrl = "", reviewsCount = "0";
    private Activity activity;
    private Context context;
    private TransparentProgressDialog mProgressbar;
    private RatingBar ratingBar, dialogRatingBar;
    private EditText nameEt, emailEt, phoneEt, commentsEt;
    private AppCompatButton submitBt, cancelBt;
    Dialog addCommentsDialog;
    /**
     * Whole-star count taken from the dialog's bar; 0 means no star was chosen, which validation
     * treats as no rating.
     */
    int dialogRating = 0;
    private int branchId, orgId, rateBy;
    /**
     * Filled by validateDialogInputs and read later on the background thread by
     * SaveCommentReviewsAndRating, so these fields carry the review between the two.
     */
    private String dbName = "", name = "", email = "", phone = "", comments = "";
    private ConnectivityManager conMgr;
    private SchoolsDetailsInfoModel schoolsDetailsInfoModel = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up in onActivityCreated, where getView()
        // returns this layout.
        return inflater.inflate(R.layout.fragment_aboutus, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        activity = getActivity();
        mProgressbar = new TransparentProgressDialog(context, R.drawable.spinner_loading_imag);
        addReview_tv = (TextView) getView().findViewById(R.id.add_review_tv);
        description_tv = (TextView) getView().findViewById(R.id.description_tv);
        schoolLogoImg = (ImageView) getView().findViewById(R.id.school_logo);
        ratingBar = (RatingBar) getView().findViewById(R.id.ratingBar);
        reviewsCount_tv = (TextView) getView().findViewById(R.id.reviews_count_tv);
        // ORs the underline flag into the existing paint flags so flags already set on the text
        // are kept.
        addReview_tv.setPaintFlags(addReview_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Bundle b = getArguments();
        addReview_tv.setOnClickListener(this);
        // Without arguments the fields keep their defaults declared above.
        if (b != null) {
            schoolsDetailsInfoModel = b.getParcelable("ABOUT_US");
            description = schoolsDetailsInfoModel.getMCBBranchDetails().getAboutUs();
            rating = schoolsDetailsInfoModel.getStarRating();
            logoUrl = schoolsDetailsInfoModel.getMCBBranchDetails().getLogoURL();
            reviewsCount = schoolsDetailsInfoModel.getReviewsCount();
            branchId = schoolsDetailsInfoModel.getMCBBranchDetails().getBranchID();
            orgId = schoolsDetailsInfoModel.getMCBBranchDetails().getOrganisationID();
            dbName = schoolsDetailsInfoModel.getMCBBranchDetails().getDBName();
        }
        description_tv.setText(description);
        // The star rating string is parsed as a float, so "3.5" fills three and a half stars; text
        // that is not a number makes parseFloat throw NumberFormatException.
        ratingBar.setRating(Float.parseFloat(schoolsDetailsInfoModel.getStarRating()));
        // The branch logo is used only when its URL is non-empty and does not contain "NoPicture";
        // otherwise the fixed placeholder image is loaded.
        if (logoUrl != null && logoUrl.length() > 0 && !logoUrl.contains("NoPicture")) {
            Glide.with(context).load(logoUrl).into(schoolLogoImg);
        } else {
            Glide.with(context).load("https://cdnimages.example/k12admissions/assets/img/No-image-available.jpg").into(schoolLogoImg);
        }
        // A count of "12" is shown as "12 Reviews".
        reviewsCount_tv.setText(reviewsCount + " Reviews");

    }

    @Override
    public void onClick(View view) {
        // One listener serves the add-review text and both dialog buttons, telling them apart by
        // view id.
        switch (view.getId()) {
            case R.id.add_review_tv:
                // A fresh dialog is built on every tap, so earlier entries are not kept and the
                // field references below are rebound to the new dialog's views.
                addCommentsDialog = new Dialog(getActivity());
                addCommentsDialog.setContentView(R.layout.add_comment_dialog);
                addCommentsDialog.setCancelable(true);
                addCommentsDialog.setTitle("Add Comments and Ratings");
                if (addCommentsDialog != null && !addCommentsDialog.isShowing()) {
                    addCommentsDialog.show();
                }
                nameEt = (EditText) addCommentsDialog.findViewById(R.id.name_et);
                emailEt = (EditText) addCommentsDialog.findViewById(R.id.email_et);
                dialogRatingBar = (RatingBar) addCommentsDialog.findViewById(R.id.ratingBar);
                phoneEt = (EditText) addCommentsDialog.findViewById(R.id.phone_et);
                commentsEt = (EditText) addCommentsDialog.findViewById(R.id.comment_et);
                submitBt = (AppCompatButton) addCommentsDialog.findViewById(R.id.submit_bt);
                cancelBt = (AppCompatButton) addCommentsDialog.findViewById(R.id.cancel_bt);
                ratingErrorText = (TextView) addCommentsDialog.findViewById(R.id.error_txt);
                // A step of 1 makes the dialog bar yield only whole stars, which fits the int cast
                // in validateDialogInputs.
                dialogRatingBar.setStepSize(1);
                cancelBt.setOnClickListener(this);
                submitBt.setOnClickListener(this);
                dialogRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        ratingBar.setRating(v);
                    }
                });
                break;
            case R.id.cancel_bt:
                if (addCommentsDialog != null && addCommentsDialog.isShowing()) {
                    addCommentsDialog.dismiss();
                }
                break;
            case R.id.submit_bt:

                // Only a valid form starts the save, logs the event and closes the dialog; on
                // failure the dialog stays open with the error showing. The dialog also closes
                // when the save is skipped for lack of network.
                if (validateDialogInputs()) {
                    saveCommentReviewsAndREatings();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("EVENT_ADD_COMMENT", "");
                    // Logged once the save has been started, not once the server confirms it.
                    FirebaseAnalytics.getInstance(activity).logEvent("EVENT_ADD_COMMENT", bundle1);
                    if (addCommentsDialog != null && addCommentsDialog.isShowing()) {
                        addCommentsDialog.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order: name, email present, email format, phone present, phone format,
     * then comment or rating. The first failure marks its field and returns false, so each tap
     * shows one error. For example, a filled name with an empty email shows "Email Id is required"
     * and the phone is not checked.
     */
    private boolean validateDialogInputs() {
        name = nameEt.getText().toString();
        email = emailEt.getText().toString();
        phone = phoneEt.getText().toString();
        comments = commentsEt.getText().toString();
        // The cast truncates, but with a step of 1 a rating such as 4.0 becomes 4.
        dialogRating = (int) dialogRatingBar.getRating();
        if (name != null && name.length() > 0) {
            if (email != null && email.length() > 0) {
                if (Utils.isValidEmail(email)) {
                    if (phone != null && phone.length() > 0) {
                        if (Utils.isValidPhoneNum(phone)) {
                            // A comment or at least one star is enough: 0 stars with the comment
                            // "Good" passes, and so do 3 stars with no comment.
                            if ((comments != null && comments.length() > 0) || dialogRating != 0) {
                                return true;
                            } else {
                                ratingErrorText.setVisibility(View.VISIBLE);
                                return false;
                            }
                        } else {
                            phoneEt.setError("Invalid phone Number");
                            return false;
                        }
                    } else {
                        phoneEt.setError("Phone Number is required");
                        return false;
                    }
                } else {
                    emailEt.setError("Invalid Email id");
                    return false;
                }
            } else {
                emailEt.setError("Email Id is required");
                return false;
            }
        } else {
            nameEt.setError("Name is required");
            return false;
        }

    }

    private void saveCommentReviewsAndREatings() {
        // Connectivity is checked on the UI thread; when offline only a toast is shown and no task
        // runs.
        conMgr = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            // A new task instance is made for each save because an AsyncTask can be executed only
            // once.
            new SaveCommentReviewsAndRating().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name to Firebase Analytics on every resume, so coming back to this
        // page counts again.
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, "PAGE_ABOUT_US", null);
    }

    /**
     * Inner class, so it reads the outer fragment's review fields and context directly.
     */
    public class SaveCommentReviewsAndRating extends AsyncTask<String, String, String> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order,
         * so the result is visible on the UI thread.
         */
        SoapObject soapObject;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background call, so the spinner covers the whole
            // save.
            mProgressbar.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Any exception is caught and printed, leaving soapObject null. The return value is
            // always null, so the outcome travels only through soapObject.
            try {
                soapObject = SoapObjectProvider.saveCommentReviewsRatinfDetails(context, comments, name, dialogRating, orgId, branchId, dbName, email, phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The isShowing check matters because onDestroyView may already have dismissed the
            // spinner.
            if (mProgressbar != null && mProgressbar.isShowing()) {
                mProgressbar.dismiss();
            }

            // A save counts as successful only when the result property is present and is not "0".
            // If the call threw or returned nothing, soapObject stays null and the error toast
            // appears.
            if (soapObject != null && soapObject.getProperty("SaveCommentsandRatings_AppResult") != null) {
                String serializedResult = soapObject.getProperty("SaveCommentsandRatings_AppResult").toString();
                if (serializedResult != null && !serializedResult.equalsIgnoreCase("0")) {
                    Toast.makeText(context, "Saved Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Leaving the page closes the saving dialog, so it does not outlive the window. The save
     * itself goes on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
    }
}

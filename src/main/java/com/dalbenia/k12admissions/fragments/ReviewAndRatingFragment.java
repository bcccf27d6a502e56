/*
 * Lists a school's reviews and ratings and lets the user post a new one through a dialog, with
 * loading and saving both done over SOAP calls. onActivityCreated reads the branch, organisation
 * and database from the "REVIEWS_RATING_INFO" argument and wires a spinner whose selected
 * position, kept in rateBy, goes with each list request, so every selection change reloads the
 * list. Tapping the underlined add-comment text opens a dialog; its submit button runs
 * validateDialogInputs, which copies the fields into shared strings and a rating that
 * SaveCommentReviewsAndRating then sends. Both tasks share one progress dialog, and onDestroyView
 * cancels the list load.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.activity.SoapObjectProvider;
import com.dalbenia.k12admissions.adapters.ReviewsRatingAdapter;
import com.dalbenia.k12admissions.model.ReviewsAndRatingsDetail;
import com.dalbenia.k12admissions.model.SchoolsDetailsInfoModel;
import com.dalbenia.k12admissions.utils.TransparentProgressDialog;
import com.dalbenia.k12admissions.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * This fragment displays reviews and ratings about the selected school
 */
public class ReviewAndRatingFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = ReviewAndRatingFragment.class.getName();
    private Spinner reviewTypeSp;
    private RecyclerView recyclerView;
    /**
     * These dialog views are looked up each time the add-comment dialog opens, and the submit path
     * and validateDialogInputs read them, so they are only set once the dialog has been opened.
     */
    private EditText nameEt, emailEt,phoneEt,commentsEt;
    private RatingBar ratingBar;
    private TextView addCommentTv;
    private AppCompatButton submitBt,cancelBt;

    private LinearLayoutManager mLayoutManager;
    private ReviewsRatingAdapter reviewsRatingAdapter;
    private Context context;
    private ConnectivityManager conMgr;
    private Activity activity;

    TextView nodata;
    private TextView reviewCountTv;

    private TransparentProgressDialog mProgressbar;
    /**
     * Only the list task is kept in a field; the save task is a local in
     * saveCommentReviewsAndREatings.
     */
    private GetReviewsAndRatingResult getReviewsAndRatingResult;
    Dialog addCommentsDialog;

    private ArrayList <ReviewsAndRatingsDetail> reviewsAndRatingsDetailArrayList=null;

    private int branchId,orgId;

    private String dbName="";
    /**
     * Written by validateDialogInputs and read on the worker thread by
     * SaveCommentReviewsAndRating, so validation must run before each save.
     */
    private String name="",email="",phone="",comments="";

    private SchoolsDetailsInfoModel schoolsDetailsInfoModel;
    /**
     * Whole stars from the rating bar: the int cast of 3.0f gives 3, and 0 means no star was
     * picked.
     */
    int rating=0;
        /**
         * Spinner position of the chosen review type, passed unchanged to the list request.
         */
        private int rateBy;

     /**
      * Made visible by validation when the entry has neither comment text nor a rating.
      */
     TextView ratingErrorText;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            context= getActivity();
            activity=getActivity();

            return inflater.inflate(R.layout.fragment_reviews_rating,container,false);
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Created before any task runs, because the onPreExecute of both tasks shows it.
            mProgressbar = new TransparentProgressDialog(context, R.drawable.spinner_loading_imag);

            addCommentTv = (TextView) getView().findViewById(R.id.add_comment);
            reviewTypeSp = (Spinner) getView().findViewById(R.id.review_type_sp);
            recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
            nodata = (TextView) getView().findViewById(R.id.no_data_txt);
            reviewCountTv = (TextView) getView().findViewById(R.id.reviews_count_tv);

            // OR-ing in the underline flag keeps the text's existing paint flags while adding the
            // underline.
            addCommentTv.setPaintFlags(addCommentTv.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);

            // Getting Received arguments
            Bundle bundle = getArguments();

            recyclerView.setHasFixedSize(true);
            addCommentTv.setOnClickListener(this);
            mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);

            if (bundle != null) {
                schoolsDetailsInfoModel = bundle.getParcelable("REVIEWS_RATING_INFO");
                // The database name, branch ID and organisation ID feed both the list request and
                // the save request.
                dbName=schoolsDetailsInfoModel.getMCBBranchDetails().getDBName();
                branchId=schoolsDetailsInfoModel.getMCBBranchDetails().getBranchID();
                orgId=schoolsDetailsInfoModel.getMCBBranchDetails().getOrganisationID();
            }
            reviewTypeSp.setSelection(0);


            // The list is loaded only through this listener; onActivityCreated makes no direct
            // load call, so the first load depends on the spinner reporting its selection.
            reviewTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Set before the load starts, because the background task reads rateBy when it
                    // runs.
                    rateBy = i;
                    getReviewsAndREatingsList();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }

    /**
     * Makes api call to get the reviews and ratings posted by the users.
     */
        private void getReviewsAndREatingsList(){
            conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without an active, available and connected network only a toast appears and the list
            // already shown stays.
            if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
                getReviewsAndRatingResult = new GetReviewsAndRatingResult();
                getReviewsAndRatingResult.execute();
            } else {
                Toast.makeText(context,"Check your Network Connection",Toast.LENGTH_SHORT).show();
            }
        }




        @Override
        public void onClick(View view) {
            switch (view.getId()){

                case R.id.add_comment:
                    // Each tap builds a new dialog and looks up new views, replacing the
                    // references kept from any earlier dialog.
                    addCommentsDialog=new Dialog(getActivity());
                    addCommentsDialog.setContentView(R.layout.add_comment_dialog);
                    addCommentsDialog.setCancelable(true);

                    addCommentsDialog.setTitle("Add Comments and Ratings");
                    if (addCommentsDialog != null) {
                        if (!addCommentsDialog.isShowing()) {
                            addCommentsDialog.show();
                        }
                    }

                    nameEt=(EditText)addCommentsDialog.findViewById(R.id.name_et);
                    emailEt=(EditText)addCommentsDialog.findViewById(R.id.email_et);
                    ratingBar=(RatingBar)addCommentsDialog.findViewById(R.id.ratingBar);
                    phoneEt=(EditText)addCommentsDialog.findViewById(R.id.phone_et);
                    commentsEt=(EditText)addCommentsDialog.findViewById(R.id.comment_et);
                    submitBt=(AppCompatButton)addCommentsDialog.findViewById(R.id.submit_bt);
                    cancelBt=(AppCompatButton)addCommentsDialog.findViewById(R.id.cancel_bt);
                    ratingErrorText=(TextView)addCommentsDialog.findViewById(R.id.error_txt);

                    // A step of 1 keeps ratings to whole stars, so the int cast in
                    // validateDialogInputs loses nothing.
                    ratingBar.setStepSize(1.0f);
                    // The fragment is also the listener for the dialog's buttons; this same switch
                    // tells them apart by view ID.
                    cancelBt.setOnClickListener(this);
                    submitBt.setOnClickListener(this);
                    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                            ratingBar.setRating(rating);
                        }
                    });

                    break;
                case R.id.cancel_bt:
                    if (addCommentsDialog != null) {
                        if (addCommentsDialog.isShowing()) {
                            addCommentsDialog.dismiss();
                        }
                    }
                    break;

                case R.id.submit_bt:

                    // When validation fails the dialog stays open with the error shown, so the
                    // user can correct the entry.
                    if (validateDialogInputs()) {
                        // The save runs asynchronously; the event is logged and the dialog
                        // dismissed right after it starts, without waiting for the server's
                        // answer.
                        saveCommentReviewsAndREatings();

                        Bundle bundleComments = new Bundle();
                        bundleComments.putString("EVENT_ADD_COMMENT", "");
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                        mFirebaseAnalytics.logEvent("EVENT_ADD_COMMENT", bundleComments);

                        if (addCommentsDialog != null) {
                            if (addCommentsDialog.isShowing()) {
                                addCommentsDialog.dismiss();
                            }
                        }


                    }
                    break;

            }
        }

    /**
     * Validates dialog inputs to make sure the user has entered correct values
     */
    private boolean validateDialogInputs() {

        // All inputs are copied into the shared fields before any check, so even a failed
        // validation overwrites the previously captured values.
        name = nameEt.getText().toString();
        email = emailEt.getText().toString();
        phone = phoneEt.getText().toString();
        comments = commentsEt.getText().toString();
        rating = (int)ratingBar.getRating();

        // Checks run in the order name, email, phone, then comment-or-rating; the first failure
        // sets its error and returns false, so one message appears per tap.
        if (name != null && name.length() > 0) {

        } else {
            nameEt.setError("Name is required");
            return false;
        }

        if (email != null && email.length() > 0) {
            // Format rules for email and phone live in Utils; an empty value is reported as
            // required rather than invalid.
            if (Utils.isValidEmail(email)) {
            } else {
                emailEt.setError("Invalid Email id");
                return false;
            }
        } else {
            emailEt.setError("Email Id is required");
            return false;
        }
        if (phone != null && phone.length() > 0) {
            if (Utils.isValidPhoneNum(phone)) {
            } else {
                phoneEt.setError("Invalid phone Number");
                return false;
            }
        } else {
            phoneEt.setError("Phone Number is required");
            return false;
        }
        // && binds tighter than ||, so this passes when there is comment text or a nonzero rating:
        // three stars with no comment pass, a comment with zero stars passes, and zero stars with
        // no comment shows the error text.
        if(comments != null  && comments.length()>0 || rating != 0){

        } else {
            ratingErrorText.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }


    private void saveCommentReviewsAndREatings() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            SaveCommentReviewsAndRating commentReviewsAndRating = new SaveCommentReviewsAndRating();
            commentReviewsAndRating.execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics mFirebaseAnalytics= FirebaseAnalytics.getInstance(activity);
        // Logged on each resume, so returning to the page records the screen again.
        mFirebaseAnalytics.setCurrentScreen(activity, "PAGE_REVIEW_RATING", null);

    }

    /**
     * AsyncTask responsible for making API call to get details about the Reviews and Ratings
     *
     */
        public class GetReviewsAndRatingResult extends AsyncTask<String, String, String> {
            /**
             * Stays null if the request throws; onPostExecute then lands in the catch and shows
             * the retry toast.
             */
            SoapObject soapObject;

            @Override
            protected void onPreExecute() {
                mProgressbar.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // The spinner position rateBy and the organisation ID go into this request
                    // along with the branch and database.
                    soapObject = SoapObjectProvider.getReviewsRatinfDetails(context,branchId,dbName,rateBy,orgId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                try {
                    // When the result property is missing, the list, count and no-data text are
                    // left as they were and no message is shown.
                    if(soapObject.getProperty("CommentsHistory_AppResult") != null) {
                        String jsonResultString = soapObject.getProperty("CommentsHistory_AppResult").toString();
                        Gson gson = new Gson();

                        Type type = new TypeToken<ArrayList<ReviewsAndRatingsDetail>>(){}.getType();
                        reviewsAndRatingsDetailArrayList = gson.fromJson(jsonResultString,type);
                        // An empty list sets the count to "(0)" and shows the no-data text;
                        // otherwise a new adapter replaces the previous one.
                        if (reviewsAndRatingsDetailArrayList.size() > 0){

                            // The count is shown in parentheses, e.g. "(4)" for four reviews.
                            reviewCountTv.setText("(" + reviewsAndRatingsDetailArrayList.size() + ")");
                            recyclerView.setVisibility(View.VISIBLE);
                            nodata.setVisibility(View.GONE);
                            reviewsRatingAdapter = new ReviewsRatingAdapter(context,reviewsAndRatingsDetailArrayList);
                            recyclerView.setAdapter(reviewsRatingAdapter);

                        }else{
                            nodata.setText("No Data Available");
                            nodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            reviewCountTv.setText("(0)");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }

    /**
     * AsyncTask responsible for making API call to save Reviews and Ratings posted by the user.
     *
     */
        public class SaveCommentReviewsAndRating extends AsyncTask<String, String, String> {
            SoapObject soapObject;

            @Override
            protected void onPreExecute() {
                mProgressbar.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // Sends the values validateDialogInputs captured, with the rating in whole
                    // stars.
                    soapObject = SoapObjectProvider.saveCommentReviewsRatinfDetails(context, comments, name, rating,orgId,branchId,dbName,email,phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                try {
                    if(soapObject.getProperty("SaveCommentsandRatings_AppResult") != null) {
                        String jsonResultString = soapObject.getProperty("SaveCommentsandRatings_AppResult").toString();

                        // A result of "0" counts as failure and any other value as success, so for
                        // example "1" shows "Saved Successfully".
                        if(jsonResultString != null && !jsonResultString.equalsIgnoreCase("0")) {
                            Toast.makeText(context,"Saved Successfully",Toast.LENGTH_SHORT).show();

                        }else {
                            Toast.makeText(context,"Something went wrong,Please try again",Toast.LENGTH_SHORT).show();

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }




    /**
     * Leaving the page stops its load and closes its dialog, so neither outlives the window.
     * onActivityCreated loads again when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled AsyncTask skips onPostExecute, so the list result never reaches the
        // destroyed views.
        if (getReviewsAndRatingResult != null)
            getReviewsAndRatingResult.cancel(true);
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
    }
}

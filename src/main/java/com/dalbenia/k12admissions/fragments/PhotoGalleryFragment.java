/*
 * Shows a school's photo gallery in a two-column grid, loaded once per view creation over a SOAP
 * call. onCreateView inflates the layout and keeps the host activity. onActivityCreated finds the
 * views, reads the branch ID and database name from the "PHOTOGALLERY_INFO" argument, and calls
 * getPhotoGallery, which starts GetPhotoGalleryResult only when the device reports a connected
 * network. The task fetches in the background, then on the main thread parses the
 * "PhotoGallery_AppResult" JSON into PhotoGalleryModel items and either fills the grid or shows
 * the no-data text. onDestroyView cancels that task and closes the spinner dialog.
 */
package com.dalbenia.k12admissions.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.activity.SoapObjectProvider;
import com.dalbenia.k12admissions.adapters.PhotoGalleryAdapter;
import com.dalbenia.k12admissions.model.PhotoGalleryModel;
import com.dalbenia.k12admissions.model.SchoolsDetailsInfoModel;
import com.dalbenia.k12admissions.utils.TransparentProgressDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * This fragment displays the photo gallery of the selected school
 */
public class PhotoGalleryFragment extends Fragment {

    private static final String TAG = PhotoGalleryFragment.class.getName();


    private RecyclerView recyclerView;
    /**
     * Both context and activity hold the host activity taken in onCreateView; the dialog, network
     * check and task use them afterwards, so they are null until the view has been created.
     */
    private Context context;
    private TextView noDataText;
    private ConnectivityManager conMgr;
    private Activity activity;
    private TransparentProgressDialog mProgressbar;
    /**
     * Kept so onDestroyView can cancel the load still running; each getPhotoGallery call replaces
     * it with a new task.
     */
    private GetPhotoGalleryResult getPhotoGalleryResult;

    /**
     * Filled from the fragment arguments and read by the background task as request parameters;
     * without arguments they keep their initial values.
     */
    private String dbName = "";
    private int branchId, orgId;


    private SchoolsDetailsInfoModel schoolsDetailsInfoModel = null;
    /**
     * Holds the gallery last parsed from the response; null until a response has been parsed.
     */
    private ArrayList<PhotoGalleryModel> photoGalleryModelArrayList = null;

    /**
     * Called when Fragment is created.
     *
     * @see Fragment
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        activity = getActivity();

        return inflater.inflate(R.layout.fragment_schools_list, container, false);
    }

    /**
     * Called when Fragment is loaded in the activity context.
     *
     * @see Fragment
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog must exist before getPhotoGallery runs, because the task's onPreExecute shows
        // it.
        mProgressbar = new TransparentProgressDialog(context, R.drawable.spinner_loading_imag);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        noDataText = (TextView) getView().findViewById(R.id.no_data_txt);

        // Two columns, so gallery items are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        // Getting Received arguments
        Bundle bundle = getArguments();
        if (bundle != null) {
            schoolsDetailsInfoModel = bundle.getParcelable("PHOTOGALLERY_INFO");

            // Only the branch ID and database name are taken from the parcel, and both go into the
            // gallery request.
            branchId =schoolsDetailsInfoModel.getMCBBranchDetails().getBranchID();
            dbName = schoolsDetailsInfoModel.getMCBBranchDetails().getDBName();
        }

        // Runs on every view creation, so coming back to this page reloads the gallery.
        getPhotoGallery();

    }

    /**
     * Makes api call to get Photo Gallery details.
     */

    private void getPhotoGallery(){
        conMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three checks must pass; otherwise only a toast appears, no dialog is shown and the
        // grid keeps what it already shows.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()&& conMgr.getActiveNetworkInfo().isConnected()) {
            getPhotoGalleryResult = new GetPhotoGalleryResult();
            getPhotoGalleryResult.execute();
        } else {
            Toast.makeText(context,"Check your Network Connection",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics mFirebaseAnalytics= FirebaseAnalytics.getInstance(activity);
        // Records the screen name each time the fragment resumes, not only on first display.
        mFirebaseAnalytics.setCurrentScreen(activity, "PAGE_PHOTO_GALLERY", null);
    }

    /**
     * AsyncTask responsible for making API call to get details about the Photo Gallery.
     *
     */

    public class GetPhotoGalleryResult extends AsyncTask<String, String, String> {
        /**
         * Written on the worker thread and read in onPostExecute; it stays null if the request
         * throws.
         */
        SoapObject soapObject;

        @Override
        protected void onPreExecute() {
            mProgressbar.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                soapObject = SoapObjectProvider.getPhotoGallery(context, branchId, dbName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The returned string is unused; the response reaches onPostExecute through soapObject
            // instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is closed first so it goes away on every outcome, including the error
            // paths below.
            if (mProgressbar != null) {
                if (mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
            }
            try {
                // If the request threw, soapObject is null and this call throws, which the catch
                // turns into the same retry toast as a missing result property.
                if(soapObject.getProperty("PhotoGallery_AppResult") != null) {
                    String jsonResultString = soapObject.getProperty("PhotoGallery_AppResult").toString();
                    Gson gson = new Gson();

                    Type type = new TypeToken<ArrayList<PhotoGalleryModel>>(){}.getType();
                    photoGalleryModelArrayList = gson.fromJson(jsonResultString,type);
                    // A null or empty list shows the no-data text and hides the grid; one or more
                    // items build a new adapter and show the grid.
                    if(photoGalleryModelArrayList != null && photoGalleryModelArrayList.size() >0){

                        PhotoGalleryAdapter photoGalleryAdapter=new PhotoGalleryAdapter(context,photoGalleryModelArrayList);
                        recyclerView.setAdapter(photoGalleryAdapter);

                        noDataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }else {

                        noDataText.setText("No Data Available here");
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    }

                } else {
                    Toast.makeText(context, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context,"Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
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
        // A cancelled AsyncTask skips onPostExecute, so the RecyclerView and TextView of the
        // destroyed view are not touched.
        if (getPhotoGalleryResult != null)
            getPhotoGalleryResult.cancel(true);
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
    }
}

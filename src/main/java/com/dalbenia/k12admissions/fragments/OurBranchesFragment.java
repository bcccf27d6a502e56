/*
 * Lists the branches of a school, filtered by city. onActivityCreated finds the views, reads the
 * branch id, database name and home city from the arguments, installs the spinner listener and
 * starts GetBranchCitiesResult. That task loads the cities, adds an "All" entry, sorts them and
 * fills the spinner. Each spinner selection stores the chosen city id in filterCityId and starts
 * GetOurBranchesResult, which fetches that city's branches and shows them in a two-column grid
 * with a count. The city list must be loaded before any selection, since the listener reads
 * branchCitiesLists by spinner position. Both tasks share one progress dialog and write their
 * results into fragment fields.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.activity.SoapObjectProvider;
import com.dalbenia.k12admissions.adapters.OurBranchesListAdapter;
import com.dalbenia.k12admissions.model.BranchCitiesList;
import com.dalbenia.k12admissions.model.SchoolsDetailsInfoModel;
import com.dalbenia.k12admissions.model.TotalBranchesList;
import com.dalbenia.k12admissions.utils.TransparentProgressDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.ksoap2.serialization.SoapObject;

public class OurBranchesFragment extends Fragment {

    private Context context;
    private ConnectivityManager conMgr;
    private TransparentProgressDialog mProgressbar;
    /**
     * Both task fields hold the most recent instance only, for cancellation in onDestroyView.
     */
    private GetBranchCitiesResult getBranchCitiesResult;
    private GetOurBranchesResult getOurBranchesResult;
    private Activity activity;
    private static final String TAG = OurBranchesFragment.class.getCanonicalName();

    private RecyclerView recyclerView;
    TextView branchesCountTv, nodata;

    private int branchId;
    private String dbName = "";
    private SchoolsDetailsInfoModel schoolsDetailsInfoModel = null;
    /**
     * Its order after sorting matches the spinner positions one to one, which the selection
     * listener relies on.
     */
    private ArrayList<BranchCitiesList> branchCitiesLists = null;
    private TotalBranchesList totalBranchesLists = null;
    private TextView ourBranches;
    private Spinner branchCitiesSp;
    private LinearLayout branchCountSpinnerLayout;
    /**
     * filterCityId is the city last picked in the spinner; homeBranchCityId is the city of the
     * branch passed in the arguments.
     */
    private int filterCityId, homeBranchCityId;
    private LinearLayoutManager mLayoutManager;

    /**
     * Recomputed for every branch load and passed to the adapter.
     */
    private boolean showBranchDistance;

    private OurBranchesListAdapter ourBranchesListAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = getActivity();
        activity = getActivity();

        View rootView =  inflater.inflate(R.layout.fragment_our_branches, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mProgressbar = new TransparentProgressDialog(context, R.drawable.spinner_loading_imag);
        branchCitiesSp = (Spinner) getView().findViewById(R.id.branches_sp);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        branchesCountTv = (TextView) getView().findViewById(R.id.branches_count_tv);
        nodata = (TextView) getView().findViewById(R.id.no_data_txt);
        branchCountSpinnerLayout = (LinearLayout) getView().findViewById(R.id.branch_count_spinner_ll);

        int numberOfColumns = 2;
        // Two branches per row; the grid's layout manager is set once, and each load only swaps
        // the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(context, numberOfColumns));

        Bundle bundle = getArguments();
        if(bundle != null) {
            // The Parcelable under "OUR_BRANCHES_SCHOOL_INFO" must carry branch details, or these
            // getters throw.
            schoolsDetailsInfoModel = bundle.getParcelable("OUR_BRANCHES_SCHOOL_INFO");
            branchId = schoolsDetailsInfoModel.getMCBBranchDetails().getBranchID();
            dbName = schoolsDetailsInfoModel.getMCBBranchDetails().getDBName();
            homeBranchCityId = schoolsDetailsInfoModel.getMCBBranchDetails().getCityID();
        }



        branchCitiesSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes the sorted city list; with cities 7 and 3 the list is All(0),
                // 3, 7, so i = 1 gives city 3.
                filterCityId = branchCitiesLists.get(i).getCityID();
                // Every selection, including a repeat of the same city, starts a new request.
                getOurBranches();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        getBranchCities();
    }

    private void getBranchCities() {

        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {

            getBranchCitiesResult = new GetBranchCitiesResult();
            getBranchCitiesResult.execute();
        }
        else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs filterCityId set first, because the new task copies it when it is constructed.
     */
    private void getOurBranches() {

        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {

            getOurBranchesResult = new GetOurBranchesResult();
            getOurBranchesResult.execute();
        }
        else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches branches for the city held in filterCityId when the task is created.
     */
    public class GetOurBranchesResult extends AsyncTask<String, String, String> {

        SoapObject soapObject;
        /**
         * The city is copied when the task is built, so a later spinner change cannot alter the
         * request already under way or the distance check in onPostExecute.
         */
        int cityId = filterCityId;

        @Override
        protected void onPreExecute() {

            mProgressbar.show();

        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // The reply is left in soapObject; an exception only prints and leaves it null.
                soapObject = SoapObjectProvider.getOurBranches(context, cityId, branchId, dbName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (mProgressbar != null && mProgressbar.isShowing()) {
                mProgressbar.dismiss();
            }

            try {
                // A failed call (null soapObject), a missing result property or a null result
                // ends in the catch below.
                if (soapObject.getProperty("OurBranches_AppResult") != null) {

                    // The property's text form is the JSON that Gson parses into a
                    // TotalBranchesList.
                    String branchesJson = soapObject.getProperty("OurBranches_AppResult").toString();

                    Gson gson = new Gson();
                    Type type = new TypeToken<TotalBranchesList>() {}.getType();
                    totalBranchesLists = gson.fromJson(branchesJson, type);
                }

                // An empty list hides the grid, shows "No Data Available", and sets the count to 0.
                // The spinner row stays, so another city can be chosen.
                if(totalBranchesLists.getTotalBranchs().size() > 0) {

                    recyclerView.setVisibility(View.VISIBLE);
                    // The count comes from the server's total, not from the list size; a total of
                    // 12 gives "Our Branches(12)".
                    branchesCountTv.setText("Our Branches("+String.valueOf(totalBranchesLists.getTotalCount() + ")"));
                    nodata.setVisibility(View.GONE);
                    // Distances are shown only for branches in the home branch's city
                    if (cityId == homeBranchCityId) {
                        showBranchDistance = true;
                        // A new adapter is built for each load rather than updating the old one,
                        // so the flag always matches the current list.
                        ourBranchesListAdapter = new OurBranchesListAdapter(context, totalBranchesLists, showBranchDistance);

                    } else {

                        showBranchDistance = false;
                        ourBranchesListAdapter = new OurBranchesListAdapter(context, totalBranchesLists, showBranchDistance);
                    }

                    recyclerView.setAdapter(ourBranchesListAdapter);

                    // Made visible here as well because a failed city load may have hidden this
                    // row.
                    branchCountSpinnerLayout.setVisibility(View.VISIBLE);

                    recyclerView.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                }
                else {
                    nodata.setText("No Data Available");
                    nodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    branchCountSpinnerLayout.setVisibility(View.VISIBLE);

                    branchesCountTv.setText("Our Branches(0)");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context,"Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class GetBranchCitiesResult extends AsyncTask<String, String, String> {

        SoapObject soapObject;

        @Override
        protected void onPreExecute() {

            mProgressbar.show();

        }

        @Override
        protected String doInBackground(String... params) {

            try {

                soapObject = SoapObjectProvider.getBranchCities(context, branchId, dbName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (mProgressbar != null && mProgressbar.isShowing()) {
                mProgressbar.dismiss();
            }

            try {
                // When the property is null nothing changes and no message is shown; the spinner
                // keeps its earlier state.
                if (soapObject.getProperty("GetBranchCitys_AppResult") != null) {

                    String citiesJson = soapObject.getProperty("GetBranchCitys_AppResult").toString();

                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<BranchCitiesList>>() {}.getType();
                    // The TypeToken keeps the element type, so Gson builds BranchCitiesList
                    // objects and not generic maps.
                    branchCitiesLists = gson.fromJson(citiesJson, type);

                    if (branchCitiesLists != null && branchCitiesLists.size() > 0) {

                        // Adds an "All" entry (city id 0) and sorts the cities by id so it comes first
                        BranchCitiesList branchCitiesList = new BranchCitiesList();
                        branchCitiesList.setCityID(0);
                        branchCitiesList.setCityName("All");
                        branchCitiesLists.add(branchCitiesList);

                        Collections.sort(branchCitiesLists, new Comparator<BranchCitiesList>() {
                            @Override
                            public int compare(BranchCitiesList o1, BranchCitiesList o2) {
                                // Subtracting ids orders them ascending: ids 5 and 2 plus the
                                // added 0 sort to 0, 2, 5.
                                return o1.getCityID() - o2.getCityID();
                            }
                        });
                        // ArrayAdapter shows each item's toString() in the map_item layout.
                        ArrayAdapter<BranchCitiesList> citiesAdapter = new ArrayAdapter<BranchCitiesList>(context, R.layout.map_item, branchCitiesLists);
                        // Setting the adapter makes the spinner report its first position to the
                        // listener, which triggers the first branch load, for "All".
                        branchCitiesSp.setAdapter(citiesAdapter);

                        branchCountSpinnerLayout.setVisibility(View.VISIBLE);

                        recyclerView.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    }
                    else {
                        // An empty or null city list hides the spinner row and the grid, and shows
                        // the no-data text as the layout sets it.
                        branchCountSpinnerLayout.setVisibility(View.GONE);

                        recyclerView.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context,"Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs this screen to Firebase Analytics on every resume.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        firebaseAnalytics.setCurrentScreen(activity, "PAGE_OUR_BRANCHES", null);
    }

    /**
     * Leaving the page stops its load and closes its dialog, so neither outlives the window.
     * onActivityCreated loads again when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getBranchCitiesResult != null)
            getBranchCitiesResult.cancel(true);
        if (getOurBranchesResult != null)
            getOurBranchesResult.cancel(true);
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
    }
}

/*
 * Shows the schools returned by a SOAP service for a location passed in the fragment arguments,
 * and lets the user narrow that list by board and city. onActivityCreated calls setUpIds, which
 * copies the search parameters from the arguments, wires the filter icon and starts
 * GetBestSchoolsListResult only when a name is present. The task fetches in the background and
 * parses the JSON on the UI thread into bestSchoolsModelArrayList, the full list that
 * getUniqueElements and onActivityResult both read. The filter icon gathers distinct boards and
 * cities and opens FilterActivity with request code 200. onActivityResult shows a filtered copy
 * without altering the full list.
 */
package com.dalbenia.k12admissions.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.activity.FilterActivity;
import com.dalbenia.k12admissions.activity.SoapObjectProvider;
import com.dalbenia.k12admissions.adapters.BestSchoolsListAdapter;
import com.dalbenia.k12admissions.model.BestSchoolsModel;
import com.dalbenia.k12admissions.model.SchoolLocationCityStateInfoModel;
import com.dalbenia.k12admissions.utils.TransparentProgressDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.ksoap2.serialization.SoapObject;

public class SchoolsListFragment extends Fragment {
    private static final String TAG = "com.dalbenia.k12admissions.fragments.SchoolsListFragment";
    LocationManager locationManager;
    /**
     * Search parameters copied from the argument model in setUpIds and passed unchanged to the
     * SOAP call.
     */
    private String name = "", latitude = "", longitude = "", branchName = "", cityName = "", stateName = "";
    private int type = 0, distance = 0;
    private Context context;
    private AppCompatActivity mActivity;
    private Activity activity;
    private TransparentProgressDialog mProgressbar;
    /**
     * The latest load, kept so onDestroyView can cancel it.
     */
    private GetBestSchoolsListResult getBestSchoolsListResult;
    private ConnectivityManager conMgr;
    /**
     * Starts as an empty list in setUpIds and is replaced by each parsed response; filtering never
     * overwrites it, so clearing every filter brings back all schools.
     */
    private ArrayList<BestSchoolsModel> bestSchoolsModelArrayList;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private BestSchoolsListAdapter adapter;
    TextView nodata;
    private SchoolLocationCityStateInfoModel schoolLocationCityStateInfoModel;
    private ImageView filterImg;
    /**
     * Distinct board and city names for the filter screen; getUniqueElements only adds to them and
     * never clears them, so they keep values from earlier responses.
     */
    private Set<String> boardSet, citySet;
    private ArrayList<String> filterdCityList;
    private ArrayList<String> filteredBoardsList;
    private ArrayList<BestSchoolsModel> filteredSchoolsArrayList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The application context serves toasts, connectivity and adapters; the activity serves
        // the progress dialog and analytics.
        context = getActivity().getApplicationContext();
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_schools_list, container, false);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUpIds runs here, not in onCreateView, because it calls getView(), which returns the
        // view only after onCreateView has returned it.
        setUpIds();
    }

    private void setUpIds() {

        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);
        recyclerView = getView().findViewById(R.id.recyclerView);
        nodata = getView().findViewById(R.id.no_data_txt);
        boardSet = new HashSet<>();
        citySet = new HashSet<>();

        filterImg = getView().findViewById(R.id.filter_img);
        // The arguments must hold the model under this exact key, spelling included.
        schoolLocationCityStateInfoModel = getArguments().getParcelable("SchoolLocatonInfo");
        name = schoolLocationCityStateInfoModel.getName();
        type = schoolLocationCityStateInfoModel.getType();
        latitude = schoolLocationCityStateInfoModel.getLatitude();
        longitude = schoolLocationCityStateInfoModel.getLongitude();
        branchName = schoolLocationCityStateInfoModel.getBranch();
        distance = schoolLocationCityStateInfoModel.getDistance();
        cityName = schoolLocationCityStateInfoModel.getCity();
        stateName = schoolLocationCityStateInfoModel.getState();

        // The no-data text stays hidden until the load or the missing-name branch decides what to
        // show.
        nodata.setVisibility(View.GONE);

        // An empty list lets getUniqueElements run safely if the filter icon is tapped before any
        // response arrives.
        bestSchoolsModelArrayList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);

        filterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sets are refreshed on every click, so the filter screen sees every board and
                // city in the current full list.
                getUniqueElements();
                Intent intent = new Intent(context, FilterActivity.class);
                intent.putStringArrayListExtra("FILTER_BOARD", new ArrayList<>(boardSet));
                intent.putStringArrayListExtra("FILTER_CITY", new ArrayList<>(citySet));
                // Request code 200 is the value onActivityResult checks.
                startActivityForResult(intent, 200);


            }
        });

        // A non-empty name is taken as proof that a location was found; otherwise a message
        // replaces the list and the filter icon is hidden, and nothing is loaded.
        if (name != null && name.length() > 0) {
            getBestSchoolsList();
        } else {
            nodata.setText("Unable to get your Current Location, Please Try Again");
            nodata.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            filterImg.setVisibility(View.GONE);

        }
    }

    private void getBestSchoolsList() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Loading needs an active network that reports itself both available and connected;
        // otherwise only a toast appears and the views keep their setup state.
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            // A fresh task is built per load, since an AsyncTask instance can execute only once.
            getBestSchoolsListResult = new GetBestSchoolsListResult();
            getBestSchoolsListResult.execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Its String result is unused: doInBackground stores the reply in soapObject and returns null,
     * and onPostExecute reads that field on the UI thread.
     */
    public class GetBestSchoolsListResult extends AsyncTask<String, String, String> {
        SoapObject soapObject;

        @Override
        protected void onPreExecute() {
            mProgressbar.show();
        }

        @Override
        protected String doInBackground(String... parms) {

            try {
                // If the call throws, soapObject stays null; reading it in onPostExecute then
                // throws, and that method's catch shows the generic toast.
                soapObject = SoapObjectProvider.getBestSchoolsLists(context, name, type, latitude, longitude, branchName, distance, cityName, stateName);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String resultant) {
            super.onPostExecute(resultant);
            // The spinner is closed before parsing so it goes away on every outcome, including
            // failures.
            if (mProgressbar != null && mProgressbar.isShowing()) {
                mProgressbar.dismiss();
            }

            try {

                // The reply's property with this name carries the school list as JSON array text.
                if (soapObject.getProperty("BestSchoolsLists_AppResult") != null) {

                    String bestSchoolsListJson = soapObject.getProperty("BestSchoolsLists_AppResult").toString();

                    Gson gson = new Gson();
                    // The TypeToken supplies the generic type, so Gson builds BestSchoolsModel
                    // objects instead of plain maps.
                    Type type = new TypeToken<ArrayList<BestSchoolsModel>>() {
                    }.getType();
                    bestSchoolsModelArrayList = gson.fromJson(bestSchoolsListJson, type);

                    // A non-empty list shows the list and the filter icon; an empty one shows "No
                    // Data Available" and hides both.
                    if (bestSchoolsModelArrayList != null && bestSchoolsModelArrayList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                        adapter = new BestSchoolsListAdapter(context, bestSchoolsModelArrayList);
                        recyclerView.setAdapter(adapter);
                        filterImg.setVisibility(View.VISIBLE);


                    } else {
                        nodata.setText("No Data Available");
                        nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        filterImg.setVisibility(View.GONE);

                    }
                } else {
                    // Without the result property, the views are left as they were and only a
                    // toast appears.
                    Toast.makeText(context, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen name to Firebase Analytics on every resume.
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity,"PAGE_BEST_SCHOOLS_LIST",null);
    }

    /**
     * The sets drop repeats: three schools on boards A, A and B yield the board set {A, B}.
     */
    private void getUniqueElements() {
        for (int i = 0; i < bestSchoolsModelArrayList.size(); i++) {
            boardSet.add(bestSchoolsModelArrayList.get(i).getBoardName());
            citySet.add(bestSchoolsModelArrayList.get(i).getCityName());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 200 with RESULT_OK changes the list; a cancelled filter screen
        // leaves the current list showing.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {


                filterdCityList = data.getStringArrayListExtra("FILTERED_CITIES");
                filteredBoardsList = data.getStringArrayListExtra("FILTERED_BOARDS");

                // If any city or board was chosen, the full list is filtered into a new list; if
                // none was, the full list is shown again.
                if ((filteredBoardsList != null && filteredBoardsList.size() > 0) || (filterdCityList != null && filterdCityList.size() > 0)) {
                    List<BestSchoolsModel> tempArrayList = new ArrayList<>();

                    for (BestSchoolsModel model : bestSchoolsModelArrayList) {

                        // With both filters chosen a school must match both; otherwise either one is enough
                        if (filterdCityList.size() > 0 && filteredBoardsList.size() > 0) {
                            // Example: cities [X] and boards [B] keep a school in X on board B but
                            // drop one in X on board C.
                            if (filterdCityList.contains(model.getCityName()) && filteredBoardsList.contains(model.getBoardName()))
                                tempArrayList.add(model);
                        } else {
                            // Example: cities [X] with no boards keeps every school in X whatever
                            // its board.
                            if (filterdCityList.contains(model.getCityName()) || filteredBoardsList.contains(model.getBoardName()))
                                tempArrayList.add(model);
                        }

                    }

                    if (tempArrayList != null && tempArrayList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                        // The adapter gets the filtered copy only, so the next filter starts again
                        // from all schools.
                        adapter = new BestSchoolsListAdapter(context, (ArrayList<BestSchoolsModel>) tempArrayList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        nodata.setText("No Data Available");
                        nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                } else {
                    // With no selection the full list is restored, or "No Data Available" when it
                    // is empty.
                    if (bestSchoolsModelArrayList != null && bestSchoolsModelArrayList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                        adapter = new BestSchoolsListAdapter(context, bestSchoolsModelArrayList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        nodata.setText("No Data Available");
                        nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }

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
        // cancel(true) interrupts the background call, and a cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so no views are touched after they are gone.
        if (getBestSchoolsListResult != null)
            getBestSchoolsListResult.cancel(true);
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
    }
}

/*
 * Shows the surroundings of one school branch. onActivityCreated finds the views and reads the
 * branch id, database name, organisation id and coordinates from the fragment arguments, then
 * calls getNeighbourhood, which starts GetNeighbourhoodResult only when a network is connected.
 * The task makes the SOAP call off the main thread and keeps the reply in a field. onPostExecute
 * then parses the Neighbourhood_AppResult JSON with Gson into a NeighbourhoodModel, fills the
 * nearby-areas list through an adapter, and fills three labels from the first important-locations
 * entry. The task is held in a field so onDestroyView can cancel it.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.activity.SoapObjectProvider;
import com.dalbenia.k12admissions.adapters.NighbourhoodListItemAdapter;
import com.dalbenia.k12admissions.model.NeighbourhoodModel;
import com.dalbenia.k12admissions.model.SchoolsDetailsInfoModel;
import com.dalbenia.k12admissions.utils.NonScrollListView;
import com.dalbenia.k12admissions.utils.TransparentProgressDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class NeighbourhoodFragment extends Fragment {

    private Context context;
    private ConnectivityManager conMgr;
    private TransparentProgressDialog mProgressbar;
    /**
     * Holds the latest task so onDestroyView can cancel it; null until getNeighbourhood finds a
     * connection.
     */
    private GetNeighbourhoodResult getNeighbourhoodResult;
    private Activity activity;
    private static final String TAG = NeighbourhoodFragment.class.getCanonicalName();


    private LinearLayout nearByLocationsLL, nearByAreasLL;
    private NonScrollListView nearByAreasListListView;
    private TextView nearestRailwaystationTv, nearestBankTv, nearestPoliceStationTv;

    private int branchId;
    private String dbName = "";
    private int orgId;
    /**
     * Set only from the fragment arguments; without arguments it and the request fields keep their
     * defaults.
     */
    private SchoolsDetailsInfoModel schoolsDetailsInfoModel = null;
    /**
     * Filled by onPostExecute from the parsed reply and kept for the fragment's life.
     */
    private NeighbourhoodModel neighbourhoodModel = null;
    /**
     * Strings exactly as the branch details hold them; they are passed unchanged to the SOAP call.
     */
    String longitude, latitude;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        context = getActivity();
        activity = getActivity();

        return inflater.inflate(R.layout.fragment_neighbourhood, container, false);

    }

    /**
     * The views must be found here, before getNeighbourhood runs, because onPostExecute writes
     * into them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mProgressbar = new TransparentProgressDialog(context, R.drawable.spinner_loading_imag);
        nearByAreasListListView = (NonScrollListView) getView().findViewById(R.id.nearby_areas_list);
        nearByAreasLL = (LinearLayout) getView().findViewById(R.id.near_by_areas_ll);
        nearByLocationsLL = (LinearLayout) getView().findViewById(R.id.near_by_imp_locations_ll);
        nearestPoliceStationTv = (TextView) getView().findViewById(R.id.nearby_policestation);
        nearestRailwaystationTv = (TextView) getView().findViewById(R.id.nearby_railwaystation);
        nearestBankTv = (TextView) getView().findViewById(R.id.nearby_nationalisedbank);

        nearByAreasListListView.setDividerHeight(0);

        Bundle bundle = getArguments();
        if(bundle != null) {
            // The Parcelable under "NEIGHBOURHOOD_INFO" must be present and carry branch details,
            // or the getters below throw.
            schoolsDetailsInfoModel = bundle.getParcelable("NEIGHBOURHOOD_INFO");
            branchId = schoolsDetailsInfoModel.getMCBBranchDetails().getBranchID();
            dbName = schoolsDetailsInfoModel.getMCBBranchDetails().getDBName();
            orgId = schoolsDetailsInfoModel.getMCBBranchDetails().getOrganisationID();
            latitude = schoolsDetailsInfoModel.getMCBBranchDetails().getLatitude();
            longitude = schoolsDetailsInfoModel.getMCBBranchDetails().getLongitude();
        }

        // Runs on every view creation, so returning to the page issues a fresh request.
        getNeighbourhood();
    }

    private void getNeighbourhood() {

        // All three checks must pass: a network must exist, be available and be connected;
        // otherwise only a short toast is shown and nothing loads.
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {

            // A new task is built on each call because an AsyncTask instance can run only once.
            getNeighbourhoodResult = new GetNeighbourhoodResult();
            getNeighbourhoodResult.execute();
        }
        else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public class GetNeighbourhoodResult extends AsyncTask<String, String, String> {

        /**
         * Stays null when the SOAP call throws; onPostExecute relies on that to reach its error
         * path.
         */
        SoapObject soapObject;

        @Override
        protected void onPreExecute() {

            mProgressbar.show();

        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // Runs on a background thread; any exception is only printed, leaving soapObject
                // null.
                soapObject = SoapObjectProvider.getNeighbourhood(context, branchId, dbName, orgId, latitude, longitude);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The reply travels through the soapObject field, not the return value, so
            // onPostExecute ignores its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The dialog is closed before parsing so a parse failure never leaves the spinner on
            // screen.
            if (mProgressbar != null && mProgressbar.isShowing()) {
                mProgressbar.dismiss();
            }

            try {
                // A null soapObject throws here and falls into the catch, which shows the same
                // toast as a missing property.
                if (soapObject.getProperty("Neighbourhood_AppResult") != null) {

                    String neighbourhoodJson = soapObject.getProperty("Neighbourhood_AppResult").toString();

                    Gson gson = new Gson();
                    // The TypeToken carries the target type to Gson; for a plain class it is equal
                    // to NeighbourhoodModel.class.
                    Type type = new TypeToken<NeighbourhoodModel>() {}.getType();
                    neighbourhoodModel = gson.fromJson(neighbourhoodJson, type);

                    if (neighbourhoodModel != null) {

                        // The raw cast lets the nearby-areas list go to the adapter's constructor
                        // without generic checks.
                        NighbourhoodListItemAdapter adapter = new NighbourhoodListItemAdapter(context,
                                (ArrayList) neighbourhoodModel.getNearbyAreas());
                        nearByAreasListListView.setAdapter(adapter);

                        // Only the first entry is read; an empty list leaves the three labels as
                        // the layout set them, and a null list throws into the catch.
                        if(neighbourhoodModel.getImportantLocationsaroundSchool().size() > 0) {

                            // The server can send the literal text "null", matched in any case,
                            // which is treated like a missing value and leaves only the label
                            // prefix.
                            if(neighbourhoodModel.getImportantLocationsaroundSchool().get(0).getNearestPoliceStation() != null
                                    && !neighbourhoodModel.getImportantLocationsaroundSchool().get(0).getNearestPoliceStation()
                                    .equalsIgnoreCase("null")) {

                                nearestPoliceStationTv.setText("Nearest Police Station : "+ neighbourhoodModel.getImportantLocationsaroundSchool().get(0).getNearestPoliceStation());
                            }
                            else {
                                nearestPoliceStationTv.setText("Nearest Police Station : ");
                            }

                            if(neighbourhoodModel.getImportantLocationsaroundSchool().get(0).getNearestRailwayStation() != null
                                    && !neighbourhoodModel.getImportantLocationsaroundSchool().get(0).getNearestRailwayStation()
                                    .equalsIgnoreCase("null")) {

                                nearestRailwaystationTv.setText("Nearest Railway Station : "+ neighbourhoodModel.getImportantLocationsaroundSchool().get(0).getNearestRailwayStation());
                            }
                            else {
                                nearestRailwaystationTv.setText("Nearest Railway Station : ");
                            }

                            if(neighbourhoodModel.getImportantLocationsaroundSchool().get(0).getNearestNationalisedBank() != null
                                    && !neighbourhoodModel.getImportantLocationsaroundSchool().get(0).getNearestNationalisedBank()
                                    .equalsIgnoreCase("null")) {

                                nearestBankTv.setText("Nearest Bank Station : "+ neighbourhoodModel.getImportantLocationsaroundSchool().get(0).getNearestNationalisedBank());
                            }
                            else {
                                nearestBankTv.setText("Nearest Bank Station : ");
                            }
                        }
                    }
                } else {
                    Toast.makeText(context,"Something went wrong, Please try again",Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context,"Something went wrong, Please try again",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs this screen to Firebase Analytics on every resume, so each return to the page
        // counts again.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        firebaseAnalytics.setCurrentScreen(activity, "PAGE_NEIGHBOURHOOD", null);
    }

    /**
     * Leaving the page stops its load and closes its dialog, so neither outlives the window.
     * onActivityCreated loads again when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getNeighbourhoodResult != null)
            getNeighbourhoodResult.cancel(true);
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
    }
}

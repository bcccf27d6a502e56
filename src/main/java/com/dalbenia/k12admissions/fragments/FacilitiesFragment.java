/*
 * Shows which facilities one school branch offers. Once its view exists, it reads a branch ID and
 * database name from its arguments, checks for a network, and starts an AsyncTask that fetches the
 * branch's facilities through SoapObjectProvider off the main thread. Back on the main thread, the
 * response's JSON is parsed twice: Gson reads it into BranchFacilities to toggle ten yes/no
 * labels, and org.json fills eight sections, each from the first object of its array. The fragment
 * and the task share the dialog, view and task fields, so views must be bound before the task
 * starts. Leaving the view cancels the task and hides the dialog.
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
import com.dalbenia.k12admissions.adapters.FacilitiesItemAdapter;
import com.dalbenia.k12admissions.model.BranchFacilities;
import com.dalbenia.k12admissions.model.SchoolsDetailsInfoModel;
import com.dalbenia.k12admissions.utils.ExpandedListViewCustom;
import com.dalbenia.k12admissions.utils.TransparentProgressDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Facilities Fragment
 */
public class FacilitiesFragment extends Fragment {

    private static final String TAG = FacilitiesFragment.class.getName();
    /**************** View Controls *******************/
    private TextView  drinkingWaterTv, cctvCameraTv, toiletsTv, fireSafetySystemTv, parentPortalTv, mobileAppsTv, paymentGatewayTv, rfidAttendanceTv, gatepassApprovalsTv, vtsTv;
    /**
     * Section containers. Each is shown only when its JSON array has at least one entry and hidden
     * when the array is empty, so a section's heading and list appear or vanish together.
     */
    private LinearLayout laborateries_ll, library_ll, hostel_ll, cafetaria_ll, playGround_ll, auditorium_ll, learningHub_ll, transport_ll;
    /**
     * Each list shows one section's key/value rows; onActivityCreated sets the divider height of
     * all eight to zero.
     */
    private ExpandedListViewCustom labNonScrollListView, libraryNonScrollListView, hostelNonScrollListView, cafetariaNonScrollListView;
    private ExpandedListViewCustom playGroundNonScrollListView, auditoriumNonScrollListView, learningHubNonScrollListView, transportNonScrollListView;
    /**
     * Created in onActivityCreated before any task runs. It is shown by onPreExecute and dismissed
     * by onPostExecute or onDestroyView, whichever comes first.
     */
    private TransparentProgressDialog mProgressbar;
    /**
     * Kept so onDestroyView can cancel the running request. Each call to getBrancheFacilities
     * replaces it with a fresh task, because an AsyncTask instance can run only once.
     */
    private GetBranchFacilitiesResult getBranchFacilitiesResult;

    /**************** Variables *******************/
    private Context context = null;
    /**
     * Both context and activity hold getActivity() from onCreateView. context feeds the dialog,
     * the request, the adapters and the toasts; activity feeds analytics.
     */
    private Activity activity = null;
    /**
     * Request inputs read from the arguments bundle. Without a bundle they keep their field
     * initialisers, and the request is still sent with them.
     */
    private int branchId;
    private String dbName = "";
    private SchoolsDetailsInfoModel schoolsDetailsInfoModel = null;
    /**
     * Gson result of the last response; only the first entry of its school detail list is ever
     * read.
     */
    private BranchFacilities branchFacilitiesModel = null;
    /**
     * Looked up afresh on each load and used only for the connectivity check.
     */
    private ConnectivityManager conMgr;

    /**
     * Get Branches Facilities List
     */
    public class GetBranchFacilitiesResult extends AsyncTask<String, String, String> {

        /**
         * Carries the response from the background thread to onPostExecute. It stays null when the
         * request throws; onPostExecute then fails on getProperty and shows the error toast.
         */
        SoapObject soapObject;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request starts, so the spinner covers the whole
            // wait.
            mProgressbar.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The network call runs off the main thread and only sets the field. The null
                // return value is passed to onPostExecute, which ignores it.
                soapObject = SoapObjectProvider.getBranchFacilities(context, branchId, dbName);
            } catch (Exception e) {
                // Failures are only logged here; onPostExecute sees the still-null soapObject and
                // reports them to the user.
                e.printStackTrace();
            }
            return null;

        }

        /**
         * Runs on the main thread after doInBackground finishes, so it may touch views; all
         * parsing and view updates happen here.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is closed before any parsing, so parse errors, which only reach the catch
            // blocks, do not leave it on screen.
            if (mProgressbar != null && mProgressbar.isShowing()) {
                mProgressbar.dismiss();
            }
            try {


                // The string form of this property is the JSON text used by both parsers below.
                if (null != soapObject.getProperty("BranchFacility_AppResult")) {

                    String jsonBranchFacilities = soapObject.getProperty("BranchFacility_AppResult").toString();
                    Gson gson = new Gson();
                    // TypeToken yields the target type; for a non-generic class like
                    // BranchFacilities it is the same as BranchFacilities.class.
                    Type facilityType = new TypeToken<BranchFacilities>() {
                    } .getType();
                    branchFacilitiesModel = gson.fromJson(jsonBranchFacilities, facilityType);

                    // getSchoolDetail() is read only at index 0. An empty list makes get(0) throw,
                    // which the outer catch turns into the error toast, leaving all labels and
                    // sections as the layout set them.
                    if(branchFacilitiesModel != null && null != branchFacilitiesModel.getSchoolDetail() ) {

                        // Each flag is a nullable Boolean checked for null before unboxing: true
                        // shows the label, while false or a missing value hides it. For example, a
                        // detail whose drinking-water flag is false and whose toilets flag is true
                        // leaves drinkingWaterTv GONE and toiletsTv VISIBLE.
                        if ((branchFacilitiesModel.getSchoolDetail().get(0).getDrinkingWater() != null)
                                        && (branchFacilitiesModel.getSchoolDetail().get(0).getDrinkingWater())) {
                            drinkingWaterTv.setVisibility(View.VISIBLE);
                        }
                        else {
                            drinkingWaterTv.setVisibility(View.GONE);
                        }
                        if ((branchFacilitiesModel.getSchoolDetail().get(0).getToilets() != null)
                                && (branchFacilitiesModel.getSchoolDetail().get(0).getToilets())) {
                            toiletsTv.setVisibility(View.VISIBLE);
                        }
                        else{ toiletsTv.setVisibility(View.GONE);}

                        // The CCTV flag drives cctvCameraTv; every flag after it uses the same
                        // null-then-true test, each with its own label.
                        if ((branchFacilitiesModel.getSchoolDetail().get(0).getCCTVSecuritySystem() != null)
                                && (branchFacilitiesModel.getSchoolDetail().get(0).getCCTVSecuritySystem())) {
                            cctvCameraTv.setVisibility(View.VISIBLE);
                        }
                        else{ cctvCameraTv.setVisibility(View.GONE);}

                        if ((branchFacilitiesModel.getSchoolDetail().get(0).getFireSafetySystem() != null)
                                && (branchFacilitiesModel.getSchoolDetail().get(0).getFireSafetySystem())) {
                            fireSafetySystemTv.setVisibility(View.VISIBLE);
                        }
                        else{ fireSafetySystemTv.setVisibility(View.GONE);}
                        if ((branchFacilitiesModel.getSchoolDetail().get(0).getParentPortal() != null)
                                && (branchFacilitiesModel.getSchoolDetail().get(0).getParentPortal())) {
                            parentPortalTv.setVisibility(View.VISIBLE);
                        }
                        else{ parentPortalTv.setVisibility(View.GONE);}
                        if ((branchFacilitiesModel.getSchoolDetail().get(0).getMobileApps() != null)
                                && (branchFacilitiesModel.getSchoolDetail().get(0).getMobileApps())) {
                            mobileAppsTv.setVisibility(View.VISIBLE);
                        }
                        else{ mobileAppsTv.setVisibility(View.GONE);}
                        if ((branchFacilitiesModel.getSchoolDetail().get(0).getPaymentGateWay() != null)
                                && (branchFacilitiesModel.getSchoolDetail().get(0).getPaymentGateWay())) {
                            paymentGatewayTv.setVisibility(View.VISIBLE);
                        }
                        else{ paymentGatewayTv.setVisibility(View.GONE);}
                        if ((branchFacilitiesModel.getSchoolDetail().get(0).getRFIDAttendance() != null)
                                && (branchFacilitiesModel.getSchoolDetail().get(0).getRFIDAttendance())) {
                            rfidAttendanceTv.setVisibility(View.VISIBLE);
                        }
                        else{ rfidAttendanceTv.setVisibility(View.GONE);}
                        if ((branchFacilitiesModel.getSchoolDetail().get(0).getGatePassAprovals() != null)
                                && (branchFacilitiesModel.getSchoolDetail().get(0).getGatePassAprovals())) {
                            gatepassApprovalsTv.setVisibility(View.VISIBLE);
                        }
                        else{ gatepassApprovalsTv.setVisibility(View.GONE);}
                        if ((branchFacilitiesModel.getSchoolDetail().get(0).getVTS() != null)
                                && (branchFacilitiesModel.getSchoolDetail().get(0).getVTS())) {
                            vtsTv.setVisibility(View.VISIBLE);
                        }
                        else{ vtsTv.setVisibility(View.GONE);}

                        try
                        {

                            // The same JSON text is parsed again as a raw JSONObject, because the
                            // sections are shown as generic key/value maps rather than through
                            // model fields.
                            JSONObject branchFacilityObject = new JSONObject(jsonBranchFacilities);
                            // All eight getJSONArray calls run before any section is touched. One
                            // missing or non-array key throws JSONException here, and every
                            // section keeps its earlier visibility, while the flags above are
                            // already applied.
                            JSONArray jsonArray_Lab = branchFacilityObject.getJSONArray("Laboratorie");
                            JSONArray jsonArray_Library = branchFacilityObject.getJSONArray("Library");
                            JSONArray jsonArray_HostelBuildings = branchFacilityObject.getJSONArray("HostelBuildings");
                            JSONArray jsonArray_Transport = branchFacilityObject.getJSONArray("BusDetails");
                            JSONArray jsonArray_Cafeteria = branchFacilityObject.getJSONArray("Cafeteria");
                            JSONArray jsonArray_LearningHubs = branchFacilityObject.getJSONArray("LearningHubs");
                            JSONArray jsonArray_Playground = branchFacilityObject.getJSONArray("PlayGround");
                            JSONArray jsonArray_Auditorium = branchFacilityObject.getJSONArray("Auditorium");
                             // laboratory
                            if (jsonArray_Lab.length() > 0)
                            {
                                // Only the first element is read, even when the array holds
                                // several.
                                JSONObject labObj = (JSONObject) jsonArray_Lab.get(0);
                                // Every key of that object becomes one map entry, with its value
                                // turned to text by String.valueOf. For {"Rooms": 4, "Lab":
                                // "Physics"} the map holds Rooms to "4" and Lab to "Physics"; a
                                // nested object becomes its JSON text.
                                Iterator<String> iter = labObj.keys();
                                Map<String, String> map = new HashMap<String, String>();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    map.put(key, String.valueOf(labObj.get(key)));
                                }

                                // The cast holds because map was created as a HashMap; the adapter
                                // turns its entries into list rows.
                                FacilitiesItemAdapter facilitiesItemAdapter = new
                                        FacilitiesItemAdapter(context,  (HashMap <String, String>)map);

                                labNonScrollListView.setAdapter(facilitiesItemAdapter);
                                laborateries_ll.setVisibility(View.VISIBLE);
                            }
                            else {

                                // An empty array hides the whole section rather than showing an
                                // empty list.
                                laborateries_ll.setVisibility(View.GONE);
                            }

                            // library
                            if (jsonArray_Library.length() > 0)
                            {
                                // Library, hostel, transport, cafeteria, learning hubs, playground
                                // and auditorium below repeat the laboratory steps, each with its
                                // own array, list and container.
                                JSONObject libraryfo = (JSONObject) jsonArray_Library.get(0);
                                Iterator<String> iter = libraryfo.keys();
                                Map<String, String> map = new HashMap<String, String>();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    map.put(key, String.valueOf(libraryfo.get(key)));
                                }

                                FacilitiesItemAdapter facilitiesItemAdapter = new
                                        FacilitiesItemAdapter(context,  (HashMap <String, String>)map);

                                libraryNonScrollListView.setAdapter(facilitiesItemAdapter);
                                library_ll.setVisibility(View.VISIBLE);
                            }
                            else {

                                library_ll.setVisibility(View.GONE);
                            }

                            // Hostel
                            if (jsonArray_HostelBuildings.length() > 0)
                            {
                                JSONObject hostelFo = (JSONObject) jsonArray_HostelBuildings.get(0);
                                Iterator<String> iter = hostelFo.keys();
                                Map<String, String> map = new HashMap<String, String>();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    map.put(key, String.valueOf(hostelFo.get(key)));
                                }

                                FacilitiesItemAdapter facilitiesItemAdapter = new
                                        FacilitiesItemAdapter(context,  (HashMap <String, String>)map);

                                hostelNonScrollListView.setAdapter(facilitiesItemAdapter);
                                hostel_ll.setVisibility(View.VISIBLE);
                            }
                            else {

                                hostel_ll.setVisibility(View.GONE);
                            }

                            // transport
                            if (jsonArray_Transport.length() > 0)
                            {
                                // Transport rows come from the BusDetails array, not from a key
                                // named after transport.
                                JSONObject transportObj = (JSONObject) jsonArray_Transport.get(0);
                                Iterator<String> iter = transportObj.keys();
                                Map<String, String> map = new HashMap<String, String>();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    map.put(key, String.valueOf(transportObj.get(key)));
                                }

                                FacilitiesItemAdapter facilitiesItemAdapter = new
                                        FacilitiesItemAdapter(context,  (HashMap <String, String>)map);

                                transportNonScrollListView.setAdapter(facilitiesItemAdapter);
                                transport_ll.setVisibility(View.VISIBLE);
                            }
                            else {

                                transport_ll.setVisibility(View.GONE);
                            }

                            // cafeteria

                            if (jsonArray_Cafeteria.length() > 0)
                            {
                                JSONObject cafeteriaObj = (JSONObject) jsonArray_Cafeteria.get(0);
                                Iterator<String> iter = cafeteriaObj.keys();
                                Map<String, String> map = new HashMap<String, String>();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    map.put(key, String.valueOf(cafeteriaObj.get(key)));
                                }

                                FacilitiesItemAdapter facilitiesItemAdapter = new
                                        FacilitiesItemAdapter(context,  (HashMap <String, String>)map);

                                cafetariaNonScrollListView.setAdapter(facilitiesItemAdapter);
                                cafetaria_ll.setVisibility(View.VISIBLE);
                            }
                            else {

                                cafetaria_ll.setVisibility(View.GONE);
                            }

                            // LearningHubs

                            if (jsonArray_LearningHubs.length() > 0)
                            {
                                JSONObject leaningHubObj = (JSONObject) jsonArray_LearningHubs.get(0);
                                Iterator<String> iter = leaningHubObj.keys();
                                Map<String, String> map = new HashMap<String, String>();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    map.put(key, String.valueOf(leaningHubObj.get(key)));
                                }

                                FacilitiesItemAdapter facilitiesItemAdapter = new
                                        FacilitiesItemAdapter(context,  (HashMap <String, String>)map);

                                learningHubNonScrollListView.setAdapter(facilitiesItemAdapter);
                                learningHub_ll.setVisibility(View.VISIBLE);
                            }
                            else {

                                learningHub_ll.setVisibility(View.GONE);
                            }

                            // PlayGround

                            if (jsonArray_Playground.length() > 0)
                            {
                                JSONObject playgroundObj = (JSONObject) jsonArray_Playground.get(0);
                                Iterator<String> iter = playgroundObj.keys();
                                Map<String, String> map = new HashMap<String, String>();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    map.put(key, String.valueOf(playgroundObj.get(key)));
                                }

                                FacilitiesItemAdapter facilitiesItemAdapter = new
                                        FacilitiesItemAdapter(context,  (HashMap <String, String>)map);

                                playGroundNonScrollListView.setAdapter(facilitiesItemAdapter);
                                playGround_ll.setVisibility(View.VISIBLE);
                            }
                            else {

                                playGround_ll.setVisibility(View.GONE);
                            }

                            // Auditorium
                            if (jsonArray_Auditorium.length() > 0)
                            {
                                JSONObject auditoriumObj = (JSONObject) jsonArray_Auditorium.get(0);
                                Iterator<String> iter = auditoriumObj.keys();
                                Map<String, String> map = new HashMap<String, String>();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    map.put(key, String.valueOf(auditoriumObj.get(key)));
                                }

                                FacilitiesItemAdapter facilitiesItemAdapter = new
                                        FacilitiesItemAdapter(context,  (HashMap <String, String>)map);

                                auditoriumNonScrollListView.setAdapter(facilitiesItemAdapter);
                                auditorium_ll.setVisibility(View.VISIBLE);
                            }
                            else {
                                auditorium_ll.setVisibility(View.GONE);
                            }
                        }
                        catch (JSONException e) {
                            // A JSON failure is only logged. Unlike the outer catch it shows no
                            // toast, so the user sees the flags without the sections.
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
                // Catches failures of the response or of Gson, such as a null soapObject or an
                // empty detail list, and asks the user to retry; no new request is started.
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * fragment life cycle callback
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Both fields are set here, before onActivityCreated uses them for the dialog and the
        // request.
        context = getActivity();
        activity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_facilities, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are bound here rather than in onCreateView, through getView(), which is non-null
        // only after onCreateView has returned a view.
        mProgressbar = new  TransparentProgressDialog( context ,R.drawable.spinner_loading_imag);
        drinkingWaterTv = (TextView) getView().findViewById(R.id.drinking_water_tv);
        cctvCameraTv = (TextView) getView().findViewById(R.id.cctv_security_tv);
        toiletsTv = (TextView) getView().findViewById(R.id.toilets_tv);
        fireSafetySystemTv = (TextView) getView().findViewById(R.id.fire_safety_tv);
        parentPortalTv = (TextView) getView().findViewById(R.id.parent_portal_tv);
        mobileAppsTv = (TextView) getView().findViewById(R.id.mobile_apps_tv);
        paymentGatewayTv = (TextView) getView().findViewById(R.id.payment_gateway_tv);
        rfidAttendanceTv = (TextView) getView().findViewById(R.id.rfid_attendance_tv);
        gatepassApprovalsTv = (TextView) getView().findViewById(R.id.gatepass_approvals_tv);
        vtsTv = (TextView) getView().findViewById(R.id.vts_tv);

        labNonScrollListView = (ExpandedListViewCustom)getView().findViewById(R.id.labaoratory_list);
        libraryNonScrollListView = (ExpandedListViewCustom)getView().findViewById(R.id.library_list);
        hostelNonScrollListView = (ExpandedListViewCustom)getView().findViewById(R.id.hostel_list);
        cafetariaNonScrollListView = (ExpandedListViewCustom)getView().findViewById(R.id.cafetaria_list);
        playGroundNonScrollListView = (ExpandedListViewCustom)getView().findViewById(R.id.playground_list);
        auditoriumNonScrollListView = (ExpandedListViewCustom)getView().findViewById(R.id.auditorium_list);
        learningHubNonScrollListView = (ExpandedListViewCustom)getView().findViewById(R.id.learning_hubs_list);
        transportNonScrollListView = (ExpandedListViewCustom)getView().findViewById(R.id.transport_list);
        // A divider height of zero removes the gap between rows in every section list.
        labNonScrollListView.setDividerHeight(0);
        libraryNonScrollListView.setDividerHeight(0);
        hostelNonScrollListView.setDividerHeight(0);
        cafetariaNonScrollListView.setDividerHeight(0);
        playGroundNonScrollListView.setDividerHeight(0);
        auditoriumNonScrollListView.setDividerHeight(0);
        learningHubNonScrollListView.setDividerHeight(0);
        transportNonScrollListView.setDividerHeight(0);
        laborateries_ll = (LinearLayout) getView().findViewById(R.id.laborateries_ll);
        library_ll = (LinearLayout) getView().findViewById(R.id.library_ll);
        hostel_ll = (LinearLayout) getView().findViewById(R.id.hostel_ll);
        cafetaria_ll = (LinearLayout) getView().findViewById(R.id.cafetaria_ll);
        playGround_ll = (LinearLayout) getView().findViewById(R.id.playground_ll);
        auditorium_ll = (LinearLayout) getView().findViewById(R.id.auditorium_ll);
        learningHub_ll = (LinearLayout) getView().findViewById(R.id.learning_hubs_ll);
        transport_ll = (LinearLayout) getView().findViewById(R.id.transport_ll);

        Bundle bundle = getArguments();

        // Without arguments, branchId and dbName keep their field initialisers, and the request
        // below is still made with them.
        if (bundle != null)
        {
            // The branch ID and database name both come from the branch details of the parcelled
            // model stored under this key.
            schoolsDetailsInfoModel = bundle.getParcelable("BRANCHES_FACILITIES_INFO");
            branchId = schoolsDetailsInfoModel.getMCBBranchDetails().getBranchID();
            dbName = schoolsDetailsInfoModel.getMCBBranchDetails().getDBName();
        }

        // Loading starts only after every view and the dialog exist, because onPreExecute and
        // onPostExecute use them.
        getBrancheFacilities();

    }

    /**
     * Get Branche Facilities
     */
    private void  getBrancheFacilities() {

        // All three checks on the active network must hold. With no active network,
        // getActiveNetworkInfo returns null, and the toast is shown instead of making a request.
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {

            // A new task is created each time, since an AsyncTask instance can be executed only
            // once.
            getBranchFacilitiesResult = new GetBranchFacilitiesResult();
            getBranchFacilitiesResult.execute();
        }
        else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reports this screen to Firebase Analytics under a fixed name on each resume, so every
        // return to it is counted.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.setCurrentScreen(activity, "PAGE_FACILITIES", null);
    }

    /**
     * Leaving the page stops its load and closes its dialog, so neither outlives the window.
     * onActivityCreated loads again when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) may interrupt the request thread. A cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so its view updates do not run after the views are gone.
        if (getBranchFacilitiesResult != null)
            getBranchFacilitiesResult.cancel(true);
        // The dialog is dismissed only when showing, since onPostExecute may already have closed
        // it.
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
    }
}

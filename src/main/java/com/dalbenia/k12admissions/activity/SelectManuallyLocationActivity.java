/*
 * Lets the user choose where MainActivity should search in one of four ways: a place from Places
 * autocomplete, a city or school from lists loaded over SOAP, or the device's own fix. Each choice
 * ends by starting MainActivity with a SchoolLocationCityStateInfoModel under the extra key
 * "SchoolLocatonInfo". onCreate builds a GoogleApiClient, checks location settings through it,
 * then wires the views and starts the list download. Once the client connects, fused location
 * fixes flow into onLocationChanged. That method stores coordinates and geocoded names in fields
 * that the "use my location" row reads when tapped. A radio group decides which of the three input
 * rows is visible.
 */
package com.dalbenia.k12admissions.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.adapters.GooglePlacesAutocompleteAdapter;
import com.dalbenia.k12admissions.model.CitiesSchoolsModel;
import com.dalbenia.k12admissions.model.City;
import com.dalbenia.k12admissions.model.School;
import com.dalbenia.k12admissions.model.SchoolLocationCityStateInfoModel;
import com.dalbenia.k12admissions.utils.TransparentProgressDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

/**
 * Acts as its own Play services connection and location listener, so the client built in
 * buildGoogleApiClient reports connection results and location fixes back to this same instance.
 */
public class SelectManuallyLocationActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private static final String TAG = SelectManuallyLocationActivity.class.getName();
    /**
     * Public and static, so it can be reached without an instance. It is set in onCreate and
     * cleared in onDestroy only while it still points at that instance.
     */
    public static Activity myActivity;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private AutoCompleteTextView location_et, city_et, schools_et;
    private GoogleApiClient mGoogleApiClient;
    private static final int LOCATION_TYPE = 0;
    private static final int CITY_TYPE = 2;
    private static final int SCHOOL_TYPE = 0;
    /**
     * Assigned in initializations after the location field's click listener is installed. That
     * listener reads it only when a suggestion is tapped, by which time it has been set.
     */
    protected ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback;
    private String selectedLocationStr = "";
    /**
     * results and placeIds are parallel lists handed to the autocomplete adapter. Index i of
     * results is the text shown for the suggestion whose id is at index i of placeIds. placeIds is
     * static, so every instance of this screen shares it.
     */
    ArrayList<String> results = new ArrayList<String>();
    static ArrayList<String> placeIds = new ArrayList<String>();
    Geocoder geocoder;
    /**
     * Coordinates of the last place picked from autocomplete. They are static, so they are shared
     * across instances and overwritten on each successful place lookup.
     */
    static double lat, lng;
    /**
     * Search radius sent with an autocomplete place pick. The current-location row sends the
     * literal 40 rather than reading this field.
     */
    private int distance=40;
    private LinearLayout currentLocationLL;
    /**
     * Latest device fix, written by onLocationChanged. Both values stay 0.0 until a fix arrives,
     * and 0.0 is what the current-location row sends in that case.
     */
    double latitude, longitude;
    private boolean isValidLocality;
    private TransparentProgressDialog mProgressbar;
    private GetCitiesSchoolsListResult getCitiesSchoolsListResult;
    private RadioGroup radioGroup;
    private LinearLayout location_ll, city_ll, schools_ll;
    private CitiesSchoolsModel citiesSchoolsModel;
    private Context context;
    private ConnectivityManager conMgr;
    /**
     * Stays empty in this class. It is sent as the branch for autocomplete place picks.
     */
    private String branchName = "";
    private String cityName = "";
    private String stateName = "";
    /**
     * Geocoded names of the device fix, refreshed by onLocationChanged. The place-details callback
     * declares locals with the same names, so it never changes these fields.
     */
    String areaName = "";
    String countryName = "";
    String currentSubLocality = "";
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_manually);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        myActivity = this;
        context = getApplicationContext();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The client must exist before the settings check, which is issued through it, and before
        // initializations, which hands it to the autocomplete adapter.
        buildGoogleApiClient();
        // Without usable Play services only a toast is shown. The rest of the screen is still set
        // up, and the city and school lists are loaded without the client.
        if (checkPlayServices()) {
            locationChecker(mGoogleApiClient, SelectManuallyLocationActivity.this);
        } else {
            Toast.makeText(SelectManuallyLocationActivity.this, "Location not supported in this device", Toast.LENGTH_SHORT).show();
        }
        initializations();
    }


    /**
     * Binds the views, installs a listener for each way of choosing, and finally starts the
     * cities-and-schools download. Each chooser builds a fresh model and starts MainActivity. This
     * screen is not finished afterwards, so going back returns here.
     */
    private void initializations() {
        mProgressbar = new TransparentProgressDialog(SelectManuallyLocationActivity.this, R.drawable.spinner_loading_imag);
        currentLocationLL = (LinearLayout) findViewById(R.id.ll_use_my_location);
        location_ll = (LinearLayout) findViewById(R.id.location_ll);
        schools_ll = (LinearLayout) findViewById(R.id.schools_ll);
        city_ll = (LinearLayout) findViewById(R.id.city_ll);
        radioGroup = (RadioGroup) findViewById(R.id.bt_layouts);
        location_et = (AutoCompleteTextView) findViewById(R.id.location_et);
        city_et = (AutoCompleteTextView) findViewById(R.id.city_et);
        schools_et = (AutoCompleteTextView) findViewById(R.id.schools_et);
        // Used by the place-details callback to reverse-geocode a picked place. onLocationChanged
        // builds its own Geocoder.
        geocoder = new Geocoder(SelectManuallyLocationActivity.this, Locale.getDefault());
        // The adapter receives the same client and both lists, so whatever it writes into placeIds
        // and results is what the click listener below reads by position.
        location_et.setAdapter(new GooglePlacesAutocompleteAdapter(context, R.layout.map_item, mGoogleApiClient, placeIds, results));
        location_et.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                try{
                    // With an empty placeIds there is nothing to index, so the tap is ignored.
                    // Example: tapping the third row (position 2) takes results.get(2) as the
                    // label and placeIds.get(2) as the id to resolve.
                    if(placeIds.size()>0){
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(location_et.getWindowToken(), 0);
                        selectedLocationStr = results.get(position);
                        // Read before setText, whose filtering clears and refills the shared lists.
                        String placeId = placeIds.get(position);
                        Log.e(TAG, results.toString());
                        location_et.setText(selectedLocationStr);
                        location_et.setSelection(0);
                        isValidLocality = true;
                        // The id is resolved asynchronously. Navigation happens in
                        // mUpdatePlaceDetailsCallback, not in this listener.
                        PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId);
                        placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
                    }

                }
                catch (Exception e){

                }

            }
        });
        // Shows exactly one of the three input rows for the checked button and clears the list
        // selection in the two hidden fields. An id that matches none of the three buttons leaves
        // visibility unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.location_bt) {
                    schools_et.clearListSelection();
                    city_et.clearListSelection();
                    location_ll.setVisibility(View.VISIBLE);
                    city_ll.setVisibility(View.GONE);
                    schools_ll.setVisibility(View.GONE);
                } else if (i == R.id.city_bt) {
                    location_et.clearListSelection();
                    schools_et.clearListSelection();
                    location_ll.setVisibility(View.GONE);
                    city_ll.setVisibility(View.VISIBLE);
                    schools_ll.setVisibility(View.GONE);
                } else if (i == R.id.schools_bt) {
                    location_et.clearListSelection();
                    city_et.clearListSelection();
                    location_ll.setVisibility(View.GONE);
                    city_ll.setVisibility(View.GONE);
                    schools_ll.setVisibility(View.VISIBLE);
                }
            }
        });
        // On a failed lookup nothing happens and the user stays here. On success, only the first
        // place in the buffer is used. The buffer is released in either case.
        mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
            @Override
            public void onResult(@NonNull PlaceBuffer places) {
                if (!places.getStatus().isSuccess()) {
                } else {
                    // The buffer answers a lookup of a single id, so index 0 is that place.
                    final Place myPlace = places.get(0);
                    Bundle params = new Bundle();
                    params.putString("EVENT_LOCATION_WISE", "");
                    mFirebaseAnalytics.logEvent("EVENT_LOCATION_WISE", params);
                    LatLng queriedLocation = myPlace.getLatLng();
                    lat = queriedLocation.latitude;
                    lng = queriedLocation.longitude;
                    Log.e(TAG, "=======Lat : " + lat + ",Lang : " + lng);
                    // These locals shadow the fields of the same names, so the names geocoded here
                    // are used only for this selection and never reach the current-location row.
                    String countryName = "",region="", cityName = "", areaName = "",subLocality="";
                    try{
                        // One address is requested. If none comes back, or Geocoder throws
                        // IOException, the names stay empty strings and a toast is the only
                        // report. Navigation still goes ahead with the place's coordinates.
                        List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
                        if (addressList != null && addressList.size() > 0) {
                            countryName = addressList.get(0).getCountryName();
                            region = addressList.get(0).getAdminArea();
                            cityName = addressList.get(0).getLocality();
                            subLocality = addressList.get(0).getSubLocality();
                        }
                        Log.e("Address",subLocality+","+cityName+","+countryName+","+region);
                    }catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(context, "Unable connect to Geocoder,Check your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    SchoolLocationCityStateInfoModel schoolLocationCityStateInfoModel = new SchoolLocationCityStateInfoModel();
                    Intent selectCurrentLocation = new Intent(SelectManuallyLocationActivity.this, MainActivity.class);
                    // The label is the suggestion text the user tapped, not a geocoded name.
                    schoolLocationCityStateInfoModel.setName(selectedLocationStr);
                    schoolLocationCityStateInfoModel.setType(LOCATION_TYPE);
                    schoolLocationCityStateInfoModel.setLatitude(String.valueOf(lat));
                    schoolLocationCityStateInfoModel.setLongitude(String.valueOf(lng));
                    schoolLocationCityStateInfoModel.setBranch(branchName);
                    schoolLocationCityStateInfoModel.setDistance(distance);
                    // getLocality can return null, in which case setCity is not called at all.
                    // Region, country and sub-locality are only logged, and the state is sent
                    // empty.
                    if (cityName != null)
                        schoolLocationCityStateInfoModel.setCity(cityName);
                    schoolLocationCityStateInfoModel.setState("");
                    selectCurrentLocation.putExtra("SchoolLocatonInfo", schoolLocationCityStateInfoModel);
                    startActivity(selectCurrentLocation);
                    // Clearing the field means it is empty when the user comes back from
                    // MainActivity.
                    location_et.setText("");
                }
                places.release();
            }
        };



        // City picks send only the field's text and CITY_TYPE. Coordinates, branch, city and state
        // are empty strings and the distance is 0.
        city_et.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                Bundle params = new Bundle();
                params.putString("EVENT_CITY_WISE", "");
                mFirebaseAnalytics.logEvent("EVENT_CITY_WISE", params);
                SchoolLocationCityStateInfoModel schoolLocationCityStateInfoModel = new SchoolLocationCityStateInfoModel();
                Intent selectCurrentLocation = new Intent(SelectManuallyLocationActivity.this, MainActivity.class);
                schoolLocationCityStateInfoModel.setName(city_et.getText().toString());
                schoolLocationCityStateInfoModel.setType(CITY_TYPE);
                schoolLocationCityStateInfoModel.setLatitude("");
                schoolLocationCityStateInfoModel.setLongitude("");
                schoolLocationCityStateInfoModel.setBranch("");
                schoolLocationCityStateInfoModel.setDistance(0);
                schoolLocationCityStateInfoModel.setCity("");
                schoolLocationCityStateInfoModel.setState("");
                selectCurrentLocation.putExtra("SchoolLocatonInfo", schoolLocationCityStateInfoModel);
                startActivity(selectCurrentLocation);
                city_et.setText("");
            }
        });
        schools_et.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                Bundle params = new Bundle();
                params.putString("EVENT_SCHOOL_WISE", "");
                mFirebaseAnalytics.logEvent("EVENT_SCHOOL_WISE", params);
                SchoolLocationCityStateInfoModel schoolLocationCityStateInfoModel = new SchoolLocationCityStateInfoModel();
                Intent selectCurrentLocation = new Intent(SelectManuallyLocationActivity.this, MainActivity.class);
                // The cast holds because schools_et's adapter is built from School items in
                // onPostExecute. MainActivity identifies the school by its branch GUID, while the
                // name sent is the field's text.
                School selectedSchool = (School) adapterView.getItemAtPosition(position);
                String branchGuid = selectedSchool.getBranchGUID();
                schoolLocationCityStateInfoModel.setName(schools_et.getText().toString());
                schoolLocationCityStateInfoModel.setType(SCHOOL_TYPE);
                schoolLocationCityStateInfoModel.setLatitude("");
                schoolLocationCityStateInfoModel.setLongitude("");
                schoolLocationCityStateInfoModel.setBranch(branchGuid);
                schoolLocationCityStateInfoModel.setDistance(0);
                schoolLocationCityStateInfoModel.setCity("");
                schoolLocationCityStateInfoModel.setState("");
                selectCurrentLocation.putExtra("SchoolLocatonInfo", schoolLocationCityStateInfoModel);
                startActivity(selectCurrentLocation);
                schools_et.setText("");
            }
        });
        // Sends whatever onLocationChanged stored last. The name is the sub-locality when it is
        // non-null and otherwise the feature name. An empty string is non-null, so before any fix
        // the name sent is "" together with 0.0 coordinates.
        currentLocationLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("EVENT_CURRENT_LOCATION", "");
                mFirebaseAnalytics.logEvent("EVENT_CURRENT_LOCATION", params);
                Intent selectCurrentLocation = new Intent(SelectManuallyLocationActivity.this, MainActivity.class);
                SchoolLocationCityStateInfoModel schoolLocationCityStateInfoModel = new SchoolLocationCityStateInfoModel();
                if (currentSubLocality != null)
                    schoolLocationCityStateInfoModel.setName(currentSubLocality);
                else
                    schoolLocationCityStateInfoModel.setName(areaName);
                schoolLocationCityStateInfoModel.setType(LOCATION_TYPE);
                schoolLocationCityStateInfoModel.setLatitude(String.valueOf(latitude));
                schoolLocationCityStateInfoModel.setLongitude(String.valueOf(longitude));
                schoolLocationCityStateInfoModel.setBranch("");
                schoolLocationCityStateInfoModel.setDistance(40);
                schoolLocationCityStateInfoModel.setCity("");
                schoolLocationCityStateInfoModel.setState("");
                selectCurrentLocation.putExtra("SchoolLocatonInfo", schoolLocationCityStateInfoModel);
                startActivity(selectCurrentLocation);
            }
        });

        // Runs last, after every view is bound, because onPostExecute sets adapters on city_et and
        // schools_et.
        getCitiesSchoolsList();
        }


    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other code returns false, and a
     * user-recoverable code also shows the Play services error dialog under
     * PLAY_SERVICES_RESOLUTION_REQUEST.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Registers this activity for connection callbacks and failures and adds the location API plus
     * both Places APIs. The geo data API is the one getPlaceById uses when a suggestion is tapped.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .enableAutoManage(this, 34992, this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();
    }

    /**
     * Asks whether device settings can satisfy a high-accuracy request with a 30000 ms interval
     * and a 5000 ms fastest interval. On RESOLUTION_REQUIRED the given activity shows the system
     * settings dialog with request code 1000. SUCCESS and SETTINGS_CHANGE_UNAVAILABLE do nothing,
     * and a failure to show the dialog is dropped. The method is static and works only on its
     * arguments.
     */
    public static void locationChecker(GoogleApiClient mGoogleApiClient, final Activity activity) {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(activity, 1000);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Without either fine or coarse location permission the method returns before any fix is
        // read or requested, so the current-location row keeps 0.0 coordinates.
        if (ActivityCompat.checkSelfPermission(SelectManuallyLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SelectManuallyLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A cached fix goes straight to onLocationChanged, so the row has data before the first
        // update arrives. When there is no cached fix, any earlier update registration for this
        // listener is removed before the new request below.
        Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (location != null) {
            Log.d(TAG, "ON connected");
            onLocationChanged(location);
        } else {
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            } catch (Exception eRemoveLoc) {
                eRemoveLoc.printStackTrace();
            }
        }
        try {
            // Asks for updates every 10000 ms and no faster than every 5000 ms, each delivered to
            // onLocationChanged. Any failure is only logged.
            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(10 * 1000);
            mLocationRequest.setFastestInterval(5 * 1000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, SelectManuallyLocationActivity.this);
        } catch (Exception eReqLoc) {
            eReqLoc.printStackTrace();
        }
    }

    /**
     * Takes a fix, from onConnected's last known location or from a location update, as the
     * coordinates and geocoded names that the "use my location" row sends.
     */
    @Override
    public void onLocationChanged(Location location) {
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        Geocoder geocoder = new Geocoder(SelectManuallyLocationActivity.this, Locale.getDefault());
        try {
            // One address is requested. When none is found, state, country and area are reset to
            // empty strings, but currentSubLocality keeps its previous value. An IOException
            // leaves all four names as they were and shows a toast, although the coordinates above
            // are already updated.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                stateName = addressList.get(0).getAddressLine(1);
                countryName = addressList.get(0).getAddressLine(2);
                areaName = addressList.get(0).getFeatureName();
                currentSubLocality = addressList.get(0).getSubLocality();

            } else {
                stateName = "";
                countryName = "";
                areaName = "";
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            Toast.makeText(context, "Unable connect to Geocoder,Check your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only reports the error code in a toast. No resolution is attempted here.
        Toast.makeText(this, "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting when the screen becomes visible is what leads to onConnected and the location
        // update request.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // Disconnects when the screen is no longer visible. onStart connects again on return.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home arrow, enabled in onCreate, behaves like the back key.
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads the city and school lists off the main thread and fills the two autocomplete fields.
     * doInBackground returns null, and the SOAP response reaches onPostExecute through the
     * soapObject field instead.
     */
    public class GetCitiesSchoolsListResult extends AsyncTask<String, String, String> {
        SoapObject soapObject;

        @Override
        protected void onPreExecute() {
            mProgressbar.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Any exception leaves soapObject null, which onPostExecute reports with the
                // generic toast.
                soapObject = SoapObjectProvider.getCitiesSchoolsList(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed first, so it closes whether parsing succeeds or fails.
            if (mProgressbar != null && mProgressbar.isShowing()) {
                mProgressbar.dismiss();
            }
            try {
                // The property's string value is parsed as JSON into CitiesSchoolsModel. A missing
                // object or property, or a parse exception, ends in the same toast. If Gson
                // returns null, neither field gets an adapter and no message is shown.
                if (soapObject != null && soapObject.getProperty("SearchDataFilter_AppResult") != null) {
                    String objStr = soapObject.getProperty("SearchDataFilter_AppResult").toString();
                    Gson gson = new Gson();
                    Type type = new TypeToken<CitiesSchoolsModel>() {
                    }.getType();
                    citiesSchoolsModel = gson.fromJson(objStr, type);
                    if (citiesSchoolsModel != null) {
                        // ArrayAdapter displays and filters items by their toString, so the text
                        // of each City and School is what the user's typing is matched against.
                        ArrayAdapter<City> citiesArrayAdapater = new ArrayAdapter<City>(SelectManuallyLocationActivity.this, R.layout.map_item, citiesSchoolsModel.getCities());
                        city_et.setAdapter(citiesArrayAdapater);
                        ArrayAdapter<School> schoolsArrayAdapater = new ArrayAdapter<School>(SelectManuallyLocationActivity.this, R.layout.map_item, citiesSchoolsModel.getSchools());
                        schools_et.setAdapter(schoolsArrayAdapater);
                    }
                } else
                    Toast.makeText(context, "Something went wrong,Please try again!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong,Please try again!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts the download only when an active network is reported both available and connected.
     * Otherwise a toast is shown, and since this runs once from initializations, the city and
     * school fields have no suggestions for this screen's lifetime.
     */
    private void getCitiesSchoolsList() {
        conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getCitiesSchoolsListResult = new GetCitiesSchoolsListResult();
            getCitiesSchoolsListResult.execute();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the screen name with Firebase Analytics on every resume, including each return
        // from MainActivity.
        mFirebaseAnalytics.setCurrentScreen(this, "PAGE_SELECT_MANUALLY", null /* class override */);
    }

    /**
     * Leaving the screen stops its load, closes its dialog and drops myActivity, so none of them
     * outlives the window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts doInBackground. Once a task is cancelled, AsyncTask skips
        // onPostExecute, so no adapter is set on a destroyed window.
        if (getCitiesSchoolsListResult != null)
            getCitiesSchoolsListResult.cancel(true);
        // The identity check keeps a newer instance's reference intact when an older instance is
        // destroyed after the newer one was created.
        if (myActivity == this)
            myActivity = null;
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
    }
}

/*
 * Shows the contact details of one school branch, taken from a Parcelable passed in the fragment
 * arguments under the key CONTACT_DETAILS, and marks the branch position on an embedded map.
 * onCreateView inflates the layout and caches the activity; onViewCreated then binds the text
 * views, fills them from the model and asks the map for a callback that draws the marker.
 * onActivityCreated runs after that, repeats the same reading and binding, and depends on the
 * fields onViewCreated set. Taps on the phone number, map link and website link all go to onClick.
 * A call needs CALL_PHONE: when it is missing, onClick asks for it and onRequestPermissionsResult
 * only shows a hint.
 */
package com.dalbenia.k12admissions.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.model.SchoolsDetailsInfoModel;

public class ContactsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = ContactsFragment.class.getCanonicalName();
    /**
     * Bound in onViewCreated and filled from the branch details; the phone, map and website views
     * also receive this fragment as their click listener.
     */
    private TextView locationTv, contactTv, emailTv, addressTv, mapUrlTv, webUrlTv;
    private SchoolsDetailsInfoModel schoolsDetailsInfoModel;

    private Context context;
    private LinearLayout mapContainerLayout;

    private Activity activity;

    /**
     * The latitude and longitude arrive as strings; the map callbacks draw a marker only when both
     * are non-null and parse as doubles.
     */
    String lat = "";
    String lng = "";
    int locationCount = 0;
    /**
     * The nested map fragment, looked up in onViewCreated; both lifecycle methods call getMapAsync
     * on it.
     */
    SupportMapFragment fm;

    /**
     * Passed to requestPermissions in onClick and matched again in onRequestPermissionsResult.
     */
    private static final int MAKE_CALL_PERMISSION_REQUEST_CODE = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_contacts, null, false);
        // Cached here so that onResume can report the screen to analytics.
        activity = getActivity();

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map sits inside this fragment's own layout, so it is found through the child
        // fragment manager.
        fm = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        // Retrieve the arguments data
        Bundle data = getArguments();
        // Callers must supply these arguments: the lines below read the model without a null
        // check.
        if (data != null) {
            schoolsDetailsInfoModel = data.getParcelable("CONTACT_DETAILS");
        }

        lat = schoolsDetailsInfoModel.getMCBBranchDetails().getLatitude();
        lng = schoolsDetailsInfoModel.getMCBBranchDetails().getLongitude();

        // Used later by the Play Services check, checkPermission and the call intent in onClick.
        context = getActivity();

        contactTv = (TextView) getView().findViewById(R.id.contact_num_tv);
        emailTv = (TextView) getView().findViewById(R.id.email_tv);
        addressTv = (TextView) getView().findViewById(R.id.address_tv);
        locationTv = (TextView) getView().findViewById(R.id.location_tv);
        mapUrlTv = (TextView) getView().findViewById(R.id.map_url_tv);
        webUrlTv = (TextView) getView().findViewById(R.id.website_url_tv);
        mapContainerLayout = (LinearLayout) getView().findViewById(R.id.map_container);

        contactTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getPhoneNo());
        emailTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getEmail());
        addressTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getBranchAddress());
        locationTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getLocationName());
        mapUrlTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getGoogleMapURL());
        webUrlTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getWebURL());

        mapUrlTv.setOnClickListener(this);
        webUrlTv.setOnClickListener(this);
        contactTv.setOnClickListener(this);

        // Any result other than SUCCESS shows the library's error dialog with request code 10, and
        // in that case the map is never asked for.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        if (status != ConnectionResult.SUCCESS) {
            int requestCode = 10;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, getActivity(), requestCode);
            dialog.show();
        } else {

            // The callback runs once the map is ready. It reads the lat and lng fields at that
            // moment rather than when it was registered.
            fm.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    if (lat != null && lng != null) {
                        drawMarker(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), googleMap);
                    }
                }
            });
        }

    }

    /**
     * Runs after onViewCreated, so context, fm and the text views are already set. Each pass
     * registers its own map callback, and drawMarker runs once for each registration.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Retrieve the arguments data
        Bundle data = getArguments();
        if (data != null) {
            schoolsDetailsInfoModel = data.getParcelable("CONTACT_DETAILS");
        }

        lat = schoolsDetailsInfoModel.getMCBBranchDetails().getLatitude();
        lng = schoolsDetailsInfoModel.getMCBBranchDetails().getLongitude();

        contactTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getPhoneNo());
        emailTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getEmail());
        addressTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getBranchAddress());
        locationTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getLocationName());
        mapUrlTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getGoogleMapURL());
        webUrlTv.setText(schoolsDetailsInfoModel.getMCBBranchDetails().getWebURL());

        mapUrlTv.setOnClickListener(this);
        webUrlTv.setOnClickListener(this);

        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        if (status != ConnectionResult.SUCCESS) {
            int requestCode = 10;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, getActivity(), requestCode);
            dialog.show();
        } else {

            fm.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    if (lat != null && lng != null) {
                        drawMarker(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), googleMap);
                    }
                }
            });
        }
    }

    /**
     * Adds a marker and centres the camera on it at zoom level 15. It then projects the marker to
     * screen pixels, moves that point up by a quarter of the container height, and projects it
     * back to a LatLng. Finally it zooms in and pans to that LatLng over 1000 ms. For example,
     * with an 800 px container and the marker at y 400, the new target is at y 200, so the marker
     * is drawn below the centre of the map. If the container has not been laid out yet, its height
     * is 0 and no shift happens.
     */
    private void drawMarker(LatLng point, GoogleMap mMap) {
        // Creating an instance of MarkerOptions
        MarkerOptions markerOptions = new MarkerOptions();

        // Setting latitude and longitude for the marker
        markerOptions.position(point);
        mMap.addMarker(markerOptions);

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));

        // Shift the camera target up by a quarter of the map container height
        Projection projection = mMap.getProjection();

        // The projection reflects the camera as it is after the zoom-15 move above, so the offset
        // is worked out at that zoom.
        Point screenLocation = projection.toScreenLocation(markerOptions.getPosition());
        Point newScreenLocation = new Point(screenLocation.x, screenLocation.y - (mapContainerLayout.getHeight() / 4));

        LatLng latLng = projection.fromScreenLocation(newScreenLocation);

        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), 1000, null);

    }

    @Override
    public void onClick(View view) {

        // Dispatches on the id of the tapped view; ids not listed here are ignored.
        switch (view.getId()) {

            case R.id.contact_num_tv:
                // A null number does nothing. Otherwise ACTION_CALL dials straight away, which
                // needs CALL_PHONE to be granted first.
                if (schoolsDetailsInfoModel.getMCBBranchDetails().getPhoneNo() != null) {

                    // Check Permission and Call to the given number
                    if(checkPermission(Manifest.permission.CALL_PHONE)) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + schoolsDetailsInfoModel.getMCBBranchDetails().getPhoneNo()));
                        context.startActivity(intent);
                    } else {

                        Toast.makeText(context, "Permission Call Phone denied", Toast.LENGTH_SHORT).show();
                        // Asks for the grant; onRequestPermissionsResult tells the user to tap again.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MAKE_CALL_PERMISSION_REQUEST_CODE);
                    }
                }
                break;

            case R.id.map_url_tv:
                // Hands the stored map URL to whatever app handles ACTION_VIEW for that URI.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(schoolsDetailsInfoModel.getMCBBranchDetails().getGoogleMapURL())));
                break;

            case R.id.website_url_tv:
                // The website link works the same way as the map link.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(schoolsDetailsInfoModel.getMCBBranchDetails().getWebURL())));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name on every resume, using the activity cached in onCreateView.
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, "PAGE_CONTACT_DETAILS", null);
    }

    private boolean checkPermission(String permission){
        // Returns true only for PERMISSION_GRANTED; any other result counts as missing.
        int result = ContextCompat.checkSelfPermission(context, permission);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch(requestCode)
        {
            // Answers the request made in onClick. It shows a hint and does not place the call.
            case MAKE_CALL_PERMISSION_REQUEST_CODE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "You can call the number by clicking on the Number", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }
}

/*
 * Shows a full-screen splash, records any notification type from the launching intent, and on
 * Android 6.0 and later asks for the two location permissions before going on. When both are
 * already granted, checkVersion confirms a network connection and runs CheckVersionResult. That
 * task sends the installed version name and package name to the server off the UI thread, then
 * either offers the Play Store page or opens ChooseCurrentLocationActivity. When the permissions
 * are granted through the request dialog instead, onRequestPermissionsResult opens
 * ChooseCurrentLocationActivity after a 5000 ms delay. The running task and the shared progress
 * dialog are kept in fields so onDestroy can cancel and close them.
 */
package com.dalbenia.k12admissions.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.utils.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class SplashActivity extends AppCompatActivity
{
    private static final String TAG = SplashActivity.class.getCanonicalName();
    private ConnectivityManager conMgr;
    private String regId;
    SharedPreferences mSharedPref;
    SharedPreferences.Editor mEditor;
    private TransparentProgressDialog mProgressbar;
    /**
     * Kept so onDestroy can cancel a version check that is still running when the screen goes
     * away.
     */
    private CheckVersionResult versionResult;

    /**
     * Passed to requestPermissions; onRequestPermissionsResult acts only on this code and hands
     * any other code to the superclass.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Filled in onCreate from the package manager. They stay empty if the package lookup fails,
     * and CheckVersionResult sends versionName and packageName as they are.
     */
    String versionName = "", packageName = "", playstoreURL = "";

    /**
     * Holds the "NotificationType" extra of the launching intent, or stays empty when the intent
     * carries no extras.
     */
    private String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the framework rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        mProgressbar = new TransparentProgressDialog(this, R.drawable.spinner_loading_imag);

        //notification related code...
        mSharedPref = getSharedPreferences("", MODE_PRIVATE);
        mEditor = mSharedPref.edit();

        // The stored registration id, or an empty string when none was saved; here it is only
        // logged.
        regId = mSharedPref.getString("regId", "");
        Log.e(TAG, "FCM ID =====" + regId);

        Bundle extras = getIntent().getExtras();
        // Read the notification type and clear the extras
        if (extras != null) {
            type = extras.getString("NotificationType");
            // Removing the key and replacing the extras with an empty bundle leaves the intent
            // without notification data, so a later getIntent() in this activity cannot read the
            // type a second time.
            getIntent().removeExtra("NotificationType");
            getIntent().replaceExtras(new Bundle());
            extras.clear();
        }

        try
        {
            packageName = getApplicationContext().getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
            Log.v(TAG, "versionName:: "+versionName);

            // Built from the package name so the upgrade dialog in CheckVersionResult can open
            // this app's own store page.
            playstoreURL = "https://play.google.com/store/apps/details?id=" + packageName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runtime permissions and requestPermissions exist only from API 23, so the permission
        // step runs only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getMultiplePermissions();
        }
    }

    private void checkVersion()
    {
        conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The task starts only when there is an active network that is both available and
        // connected. A null active network means there is none, so only the toast is shown.
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected())
        {
            versionResult = new CheckVersionResult();
            versionResult.execute();

        } else
            {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The message can't be dismissed with back or an outside tap. Its single button closes the
     * dialog and finishes the activity, so this ends the splash flow.
     */
    private void showAlertDialog(String msg)
    {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialogTheme))
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        SplashActivity.this.finish();
                    }
                }).show();
    }

    /**
     * onPreExecute shows the shared spinner on the UI thread. doInBackground makes the SOAP call
     * on a worker thread and stores the reply in soapObject. onPostExecute reads that field back
     * on the UI thread. The String result is always null and is not used.
     */
    public class CheckVersionResult extends AsyncTask<String, String, String>
    {
        SoapObject soapObject;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            mProgressbar.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                // Any exception leaves soapObject null, which onPostExecute reports as a network
                // error.
                soapObject = SoapObjectProvider.parentVersionCheck(getApplicationContext(), versionName, packageName);

            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            if(soapObject != null)
            {
                mProgressbar.dismiss();
                try
                {
                    // When the reply lacks the K12_versioncheckResult property, neither the
                    // upgrade prompt nor the navigation below runs.
                    if(soapObject.getProperty("K12_versioncheckResult") != null)
                    {
                        String result_str = soapObject.getProperty("K12_versioncheckResult").toString();
                        Log.v("UserDetails", result_str);
                        // The reply "0" shows the upgrade prompt. Any other value, for example
                        // "1", goes straight on to ChooseCurrentLocationActivity and finishes the
                        // splash.
                        if(result_str.equals("0"))
                        {
                            // The dialog is not cancelable, so its only exit is OK, which opens
                            // the store URL through whatever handles ACTION_VIEW and then finishes
                            // this activity.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(SplashActivity.this, R.style.MyDialogTheme))
                                    .setMessage("There is newer version of this application available, click OK to upgrade now?")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @SuppressLint("NewApi")
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            Intent playLink = new Intent(Intent.ACTION_VIEW, Uri.parse(playstoreURL));
                                            startActivity(playLink);
                                            finish();
                                        }
                                    }).setCancelable(false);
                            alertDialogBuilder.create().show();
                        }
                        else
                            {
                                Intent mintent = new Intent(SplashActivity.this, ChooseCurrentLocationActivity.class);
                                startActivity(mintent);
                                finish();
                        }
                    }

                } catch (Exception e)
                {
                    // Failures from getProperty or toString land here, and the activity finishes
                    // right after the toast.
                    Toast.makeText(SplashActivity.this, "Something went wrong, Please try again!!", Toast.LENGTH_LONG).show();
                    SplashActivity.this.finish();
                    e.printStackTrace();
                }

            } else {
                // The spinner is still showing on this path; the check below closes it.
                showAlertDialog("A network error occurred while communicating with the server. Please check your internet connection!");
            }

            // Covers the null-reply path, where the spinner was not dismissed above. On the other
            // path isShowing is already false.
            if (mProgressbar.isShowing())
                mProgressbar.dismiss();
        }
    }

    /**
     * Collects the location permissions not yet granted and requests them in one call. With none
     * missing it goes straight to checkVersion. It is called from onCreate and again from the OK
     * button of the rationale dialog in onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void getMultiplePermissions()
    {
        List<String> permissions = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<String>();

        if (!addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("Access Location");
        if (!addPermission(permissions, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsNeeded.add("Access current Location");

        // The list holds only permissions that are not granted, so a request is made only when at
        // least one is missing. The answer arrives later in onRequestPermissionsResult.
        if (permissions.size() > 0)
        {
            requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }
        else{
            checkVersion();
        }
    }

    /**
     * Adds the permission to the list whenever it is not granted. Returns false only when it is
     * not granted and the system says no rationale should be shown, which holds before the first
     * request and after "never ask again". A granted permission returns true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission)
    {
        if (ActivityCompat.checkSelfPermission (this, permission) != PackageManager.PERMISSION_GRANTED)
        {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults)
    {
        switch (requestCode)
        {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
            {

                // Both permissions are seeded with their current state, so one that was already
                // granted and left out of the request still counts, and an interrupted request
                // (empty arrays) grants nothing. Returned results overwrite the seeds.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION));
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION));

                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for both location permissions
                if ((perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {

                    // With both permissions granted, the handler waits 5000 ms, then opens
                    // ChooseCurrentLocationActivity and finishes this activity. The Handler binds
                    // to the looper of the UI thread, where this callback runs.
                    int SPLASH_TIME_OUT = 5000;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            Intent mIntent = new Intent(SplashActivity.this, ChooseCurrentLocationActivity.class);
                            startActivity(mIntent);
                            finish();
                        }
                    }, SPLASH_TIME_OUT);
                } else
                {
                    Log.d("Permissions", "Some permissions are not granted ask again ");
                    // Permission denied without "never ask again": explain and ask again
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        // Pressing OK calls getMultiplePermissions again, which re-requests the
                        // missing permissions and brings the flow back to this callback.
                        showDialogOK("Permissions required for this app to call. Please grant permissions",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                getMultiplePermissions();
                                                break;
                                        }
                                    }
                                });
                    }
                    // Permission denied with "never ask again" checked
                    else {
                        // With no rationale to show, the user is pointed to the app's settings
                        // screen, and the splash stays open.
                        Toast.makeText(this, "Go to Settings->Apps->"+getResources().getString(R.string.app_name)+" and enable permissions", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Shows a message whose single OK button is handled by okListener; unlike showAlertDialog,
     * this dialog stays cancelable.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener)
    {
        new AlertDialog.Builder(new ContextThemeWrapper(SplashActivity.this, R.style.MyDialogTheme))
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .create()
                .show();
    }

    /**
     * Leaving the screen stops its load and closes its dialog, so neither outlives the window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the worker thread if the call is in progress. AsyncTask then
        // calls onCancelled instead of onPostExecute, so no dialog or activity is started from a
        // destroyed screen.
        if (versionResult != null)
            versionResult.cancel(true);
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
    }
}

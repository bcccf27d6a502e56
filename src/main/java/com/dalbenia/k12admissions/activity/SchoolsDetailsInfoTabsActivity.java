/*
 * Checks for a network, fetches one school's details over SOAP in a background task, parses the
 * returned JSON text with Gson, and only then gives the pager its adapter. onCreate adds the tab
 * headers first, and onPostExecute either builds the pages or shows a toast. The progress dialog,
 * the task and the static mActivity are shared across these steps, and onDestroy releases each of
 * them.
 */
package com.dalbenia.k12admissions.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.adapters.SchoolsDetailsViewpagerAdapter;
import com.dalbenia.k12admissions.model.SchoolsDetailsInfoModel;
import com.dalbenia.k12admissions.utils.TransparentProgressDialog;

import java.lang.reflect.Type;

import org.ksoap2.serialization.SoapObject;

/**
 * One school's details in eight tabs. The school is fetched by the DBNAME, GUID and SCHOOLNAME
 * extras, and every tab gets the same SchoolsDetailsInfoModel through SchoolsDetailsViewpagerAdapter.
 */
public class SchoolsDetailsInfoTabsActivity extends AppCompatActivity {
    /**
     * The running instance. OurBranchesListAdapter finishes it after opening another branch.
     */
    public static Activity mActivity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TransparentProgressDialog mProgressbar;
    /**
     * Kept so onDestroy can cancel the load; it stays null when no network was found.
     */
    private GetSchoolDetailsInfoResult getSchoolDetailsInfoResult;
    private ConnectivityManager conMgr;
    /**
     * The "" defaults are overwritten in onCreate, and getStringExtra gives null for any extra
     * that is absent.
     */
    private String dbName = "", guid = "", schoolName = "";
    /**
     * Null until onPostExecute parses a response; setUpViewPager runs only once it is set.
     */
    private SchoolsDetailsInfoModel schoolsDetailsInfoModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schools_details_tabs);
        // Set at creation so the branches list can finish this screen; onDestroy clears it only if
        // it still points here.
        mActivity = this;
        dbName = getIntent().getStringExtra("DBNAME");
        guid = getIntent().getStringExtra("GUID");
        schoolName = getIntent().getStringExtra("SCHOOLNAME");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(schoolName);

        // One dialog for the whole screen: it is shown in onPreExecute and dismissed in
        // onPostExecute or onDestroy.
        mProgressbar = new TransparentProgressDialog(this, R.drawable.spinner_loading_imag);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The order must match the positions in SchoolsDetailsViewpagerAdapter.getItem.
        tabLayout.addTab(tabLayout.newTab().setText("About Us"));
        tabLayout.addTab(tabLayout.newTab().setText("Admission Process"));
        tabLayout.addTab(tabLayout.newTab().setText("Reviews & Ratings"));
        tabLayout.addTab(tabLayout.newTab().setText("Our Branches"));
        tabLayout.addTab(tabLayout.newTab().setText("Facilities"));
        tabLayout.addTab(tabLayout.newTab().setText("Neighbourhood"));
        tabLayout.addTab(tabLayout.newTab().setText("Photo Gallery"));
        tabLayout.addTab(tabLayout.newTab().setText("Contacts"));

        // The tabs exist before any data arrives; with no network only a toast shows and the pager
        // never gets pages.
        getSchoolDetailsInfo();
    }

    private void getSchoolDetailsInfo() {
        conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null test must come first, since the other two tests call methods on the same
        // network info.
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getSchoolDetailsInfoResult = new GetSchoolDetailsInfoResult();
            getSchoolDetailsInfoResult.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The tabs get their pages only once the model has arrived, since every page is built from it.
     */
    private void setUpViewPager() {
        // Passing the tab count, eight here, lets the adapter make one page per tab.
        viewPager.setAdapter(new SchoolsDetailsViewpagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), schoolsDetailsInfoModel));
        // The two listeners keep tabs and pages in step: a swipe moves the tab highlight, and a
        // tap on a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The String result is always null; the parsed data travels through the soapObject field
     * instead.
     */
    public class GetSchoolDetailsInfoResult extends AsyncTask<String, String, String> {
        SoapObject soapObject;

        @Override
        protected void onPreExecute() {
            mProgressbar.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Any exception leaves soapObject null, which onPostExecute treats as a failure.
                soapObject = SoapObjectProvider.getSchoolDetailslInfo(getApplicationContext(), dbName, guid, schoolName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before parsing, so it closes on success and on failure
            // alike.
            if (mProgressbar != null && mProgressbar.isShowing()) {
                mProgressbar.dismiss();
            }
            try {
                // "LandingPage_AppResult" carries the school as JSON text.
                if (soapObject != null && soapObject.getProperty("LandingPage_AppResult") != null) {
                    String objStr = soapObject.getProperty("LandingPage_AppResult").toString();
                    Gson gson = new Gson();
                    Type type = new TypeToken<SchoolsDetailsInfoModel>() {
                    }.getType();
                    // Malformed JSON throws here and is caught below, leaving the model null so
                    // the failure toast shows.
                    schoolsDetailsInfoModel = gson.fromJson(objStr, type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (schoolsDetailsInfoModel != null)
                setUpViewPager();
            else
                Toast.makeText(getApplicationContext(), "Something went wrong,Please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves exactly like Back.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Leaving the screen stops its load, closes its dialog and drops mActivity, so none of them
     * outlives the window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the task is cancelled, AsyncTask skips onPostExecute, so setUpViewPager never runs
        // against a destroyed screen.
        if (getSchoolDetailsInfoResult != null)
            getSchoolDetailsInfoResult.cancel(true);
        // Another instance may have replaced mActivity by now, and clearing it then would drop the
        // newer screen.
        if (mActivity == this)
            mActivity = null;
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
    }
}

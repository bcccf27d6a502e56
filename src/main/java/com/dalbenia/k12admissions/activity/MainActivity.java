package com.dalbenia.k12admissions.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.fragments.SchoolsListFragment;
import com.dalbenia.k12admissions.model.SchoolLocationCityStateInfoModel;

/**
 * Hosts SchoolsListFragment, handing it the "SchoolLocatonInfo" model this screen was started
 * with. The fragment's FilterActivity result comes back through the support FragmentManager.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // After a recreation the FragmentManager restores the fragment with its arguments.
        if (savedInstanceState == null) {
            SchoolLocationCityStateInfoModel schoolLocationCityStateInfoModel = getIntent().getParcelableExtra("SchoolLocatonInfo");
            Bundle bundle = new Bundle();
            bundle.putParcelable("SchoolLocatonInfo", schoolLocationCityStateInfoModel);
            Fragment schoolsListFragment = new SchoolsListFragment();
            schoolsListFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.schools_list_container, schoolsListFragment)
                    .commit();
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
}

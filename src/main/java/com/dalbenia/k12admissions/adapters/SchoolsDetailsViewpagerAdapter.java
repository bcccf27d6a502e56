/*
 * Supplies the fragments for the school details tab pager. Each call picks one fragment class by
 * tab position and passes the same SchoolsDetailsInfoModel to it as a Parcelable argument.
 * Positions 0 to 6 map to about us, admission process, reviews, branches, facilities,
 * neighbourhood and photo gallery; any other position falls through to contacts. The constructor's
 * tab count, not this mapping, decides how many tabs exist. As a FragmentStatePagerAdapter, it may
 * be asked for a position again after that fragment's state was dropped, so each call builds a new
 * fragment and bundle.
 */
package com.dalbenia.k12admissions.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbenia.k12admissions.fragments.AboutUsFragment;
import com.dalbenia.k12admissions.fragments.AdmissionProcessFragment;
import com.dalbenia.k12admissions.fragments.ContactsFragment;
import com.dalbenia.k12admissions.fragments.FacilitiesFragment;
import com.dalbenia.k12admissions.fragments.NeighbourhoodFragment;
import com.dalbenia.k12admissions.fragments.OurBranchesFragment;
import com.dalbenia.k12admissions.fragments.PhotoGalleryFragment;
import com.dalbenia.k12admissions.fragments.ReviewAndRatingFragment;
import com.dalbenia.k12admissions.model.SchoolsDetailsInfoModel;

public class SchoolsDetailsViewpagerAdapter extends FragmentStatePagerAdapter {

    /**
     * getCount returns this unchanged. Eight covers each distinct tab once; fewer drops tabs from
     * the end, and more repeats contacts for every extra position.
     */
    int NumbOfTabs;
    private SchoolsDetailsInfoModel schoolsDetailsInfoModel;

    public SchoolsDetailsViewpagerAdapter(FragmentManager fm, int NumOfTabs,SchoolsDetailsInfoModel schoolsDetailsInfoModel) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
        this.schoolsDetailsInfoModel = schoolsDetailsInfoModel;
    }

    @Override
    public Fragment getItem(int position) {

        // Every tab gets the same model under a different bundle key, so changing a key here needs
        // the matching change in the fragment that reads it.
        if (position == 0) {
            Bundle bundle = new Bundle();
            Fragment aboutUsFragment = new AboutUsFragment();
            bundle.putParcelable("ABOUT_US", schoolsDetailsInfoModel);
            // The model goes in as fragment arguments rather than a constructor parameter, so the
            // framework can restore it when it recreates the fragment.
            aboutUsFragment.setArguments(bundle);
            return aboutUsFragment;
        }else if (position == 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("ADMISSION_PROCESS_DETAILS", schoolsDetailsInfoModel);
            Fragment admissionProcessFragment = new AdmissionProcessFragment();
            admissionProcessFragment.setArguments(bundle);
            return admissionProcessFragment;
        }else if (position == 2){
            // Position 2 is the reviews tab; its bundle carries the whole details model, not just
            // the review list.
            Bundle bundle = new Bundle();
            bundle.putParcelable("REVIEWS_RATING_INFO", schoolsDetailsInfoModel);
            Fragment reviewAndRatingFragment = new ReviewAndRatingFragment();
            reviewAndRatingFragment.setArguments(bundle);
            return reviewAndRatingFragment;
        }
        else if (position == 3){
            Bundle bundle = new Bundle();
            bundle.putParcelable("OUR_BRANCHES_SCHOOL_INFO", schoolsDetailsInfoModel);
            Fragment ourBranchesFragment = new OurBranchesFragment();
            ourBranchesFragment.setArguments(bundle);
            return ourBranchesFragment;
        }else if (position == 4){
            Bundle bundle = new Bundle();
            bundle.putParcelable("BRANCHES_FACILITIES_INFO", schoolsDetailsInfoModel);
            Fragment facilitiesFragment = new FacilitiesFragment();
            facilitiesFragment.setArguments(bundle);
            return facilitiesFragment;
        }else if (position == 5){
            Bundle bundle = new Bundle();
            bundle.putParcelable("NEIGHBOURHOOD_INFO", schoolsDetailsInfoModel);
            Fragment neighbourhoodFragment = new NeighbourhoodFragment();
            neighbourhoodFragment.setArguments(bundle);
            return neighbourhoodFragment;
        }else if (position == 6){
            Bundle bundle = new Bundle();
            bundle.putParcelable("PHOTOGALLERY_INFO", schoolsDetailsInfoModel);
            Fragment photoGalleryFragment = new PhotoGalleryFragment();
            photoGalleryFragment.setArguments(bundle);
            return photoGalleryFragment;
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("CONTACT_DETAILS", schoolsDetailsInfoModel);
            Fragment contactsFragment = new ContactsFragment();
            contactsFragment.setArguments(bundle);
            return contactsFragment;
        }
    }

    @Override
    public int getCount() {
        // Comes from the constructor, not from the number of branches in getItem, so the two must
        // be kept in step by the caller.
        return NumbOfTabs;
    }
}

/*
 * Bundles a list of cities and a list of schools from one JSON response and carries both through a
 * Parcel. writeToParcel writes cities then schools, and the Parcel constructor reads them back in
 * that same order.
 */
package com.dalbenia.k12admissions.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitiesSchoolsModel implements Parcelable {

    /**
     * With no no-argument constructor here, Gson creates the object without running these
     * initializers; an absent key leaves null either way.
     */
    @SerializedName("Cities")
    @Expose
    private List<City> cities = null;
    @SerializedName("Schools")
    @Expose
    private List<School> schools = null;

    protected CitiesSchoolsModel(Parcel in) {
        // createTypedArrayList rebuilds each element through its type's CREATOR and returns null
        // when writeTypedList was given a null list, so a missing list stays null after the round
        // trip.
        cities = in.createTypedArrayList(City.CREATOR);
        schools = in.createTypedArrayList(School.CREATOR);
    }

    public static final Creator<CitiesSchoolsModel> CREATOR = new Creator<CitiesSchoolsModel>() {
        @Override
        public CitiesSchoolsModel createFromParcel(Parcel in) {
            return new CitiesSchoolsModel(in);
        }

        @Override
        public CitiesSchoolsModel[] newArray(int size) {
            return new CitiesSchoolsModel[size];
        }
    };

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public List<School> getSchools() {
        return schools;
    }

    public void setSchools(List<School> schools) {
        this.schools = schools;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(cities);
        parcel.writeTypedList(schools);
    }
}

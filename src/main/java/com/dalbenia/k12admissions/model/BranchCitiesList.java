package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One city that has branches of the organisation, from GetBranchCitys_AppResult. OurBranchesFragment
 * also builds one itself for the "All" entry (city id 0).
 */
public class BranchCitiesList {

    @SerializedName("CityID")
    @Expose
    private int cityID;
    @SerializedName("CityName")
    @Expose
    private String cityName;

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The city spinner's ArrayAdapter shows each entry by this text.
     */
    @Override
    public String toString() {
        return cityName;
    }
}

/*
 * A Gson-mapped holder of three nearby-place strings, each filled from its JSON key and read or
 * replaced through plain getters and setters.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no constructor and no checks: a missing key leaves its field null, and the setters accept
 * null or empty text.
 */
public class ImportantLocationsaroundSchool {

    /**
     * Stored as the raw text from the JSON; nothing here parses it.
     */
    @SerializedName("NearestRailwayStation")
    @Expose
    private String nearestRailwayStation;
    @SerializedName("NearestPoliceStation")
    @Expose
    private String nearestPoliceStation;
    @SerializedName("NearestNationalisedBank")
    @Expose
    private String nearestNationalisedBank;

    public String getNearestRailwayStation() {
        return nearestRailwayStation;
    }

    public void setNearestRailwayStation(String nearestRailwayStation) {
        this.nearestRailwayStation = nearestRailwayStation;
    }

    public String getNearestPoliceStation() {
        return nearestPoliceStation;
    }

    public void setNearestPoliceStation(String nearestPoliceStation) {
        this.nearestPoliceStation = nearestPoliceStation;
    }

    public String getNearestNationalisedBank() {
        return nearestNationalisedBank;
    }

    public void setNearestNationalisedBank(String nearestNationalisedBank) {
        this.nearestNationalisedBank = nearestNationalisedBank;
    }
}

/*
 * Groups the two lists in a neighbourhood response, each bound by Gson to its JSON key, with the
 * nearbylocations array parsed into NearbyAreas objects.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NeighbourhoodModel {

    /**
     * Starts as null and stays null when the key is absent from the JSON, so callers must
     * null-check before iterating. The getter returns this same list, not a copy.
     */
    @SerializedName("nearbylocations")
    @Expose
    private List<NearbyAreas> nearbyAreas = null;

    @SerializedName("ImportantLocationsaroundSchool")
    @Expose
    private List<ImportantLocationsaroundSchool> importantLocationsaroundSchool = null;

    public List<NearbyAreas> getNearbyAreas() {
        return nearbyAreas;
    }

    public void setNearbyAreas(List<NearbyAreas> nearbyAreas) {
        this.nearbyAreas = nearbyAreas;
    }

    public List<ImportantLocationsaroundSchool> getImportantLocationsaroundSchool() {
        return importantLocationsaroundSchool;
    }

    public void setImportantLocationsaroundSchool(List<ImportantLocationsaroundSchool> importantLocationsaroundSchool) {
        this.importantLocationsaroundSchool = importantLocationsaroundSchool;
    }
}

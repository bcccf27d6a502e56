/*
 * Plain holder that Gson fills from each entry of a TotalBranchs array. It implements neither
 * Parcelable nor Serializable and has no logic beyond its getters and setters.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One branch of an organisation, listed by TotalBranchesList.
 */
public class TotalBranch {

    /**
     * Gson fills this from the JSON key in the annotation, so the key must match exactly, casing
     * included.
     */
    @SerializedName("BranchGUID")
    @Expose
    private String branchGUID;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    /**
     * Kept as the text that was sent; nothing here checks that it is a usable address.
     */
    @SerializedName("LogoURL")
    @Expose
    private String logoURL;
    /**
     * Km from the home branch. Boxed, so it is null when the JSON has none, and DecimalFormat
     * then throws.
     */
    @SerializedName("Distance")
    @Expose
    private Double distance;

    public String getBranchGUID() {
        return branchGUID;
    }

    public void setBranchGUID(String branchGUID) {
        this.branchGUID = branchGUID;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    /**
     * Returns the boxed value, e.g. 3.25 for a branch 3.25 km away; callers must test it for null
     * before formatting it.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}

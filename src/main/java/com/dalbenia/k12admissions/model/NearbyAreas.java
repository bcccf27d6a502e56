/*
 * Holds one nearby-area entry as Gson parses it from JSON, with each field matched to its JSON key
 * by @SerializedName. It carries numeric identifiers, area names and coordinates as text, an
 * active flag, a creation date string and a numeric distance, all read and set through plain
 * accessors with no validation. It implements neither Parcelable nor Serializable, so it cannot be
 * put into an Intent or Bundle as it stands.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NearbyAreas {

    @SerializedName("BranchSEOAreasID")
    @Expose
    private Integer branchSEOAreasID;
    @SerializedName("DBName")
    @Expose
    private String dBName;
    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;
    @SerializedName("BranchID")
    @Expose
    private Integer branchID;
    @SerializedName("AreasCovered")
    @Expose
    private String areasCovered;
    @SerializedName("LocationID")
    @Expose
    private Integer locationID;
    /**
     * Boxed Boolean: null when the key is missing, so check it before unboxing.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    /**
     * Kept as the raw date text; nothing here parses or validates it.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("GoogleAreaLocation")
    @Expose
    private String googleAreaLocation;
    /**
     * Unlike the other keys here, this key is lowercase. Gson matches keys case-sensitively, so a
     * JSON key spelled "Latitude" would leave this field null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Boxed Double, so an absent Distance stays null; a JSON integer such as 3 is read as 3.0.
     */
    @SerializedName("Distance")
    @Expose
    private Double distance;
    @SerializedName("AreaLocation")
    @Expose
    private String areaLocation;

    public Integer getBranchSEOAreasID() {
        return branchSEOAreasID;
    }

    public void setBranchSEOAreasID(Integer branchSEOAreasID) {
        this.branchSEOAreasID = branchSEOAreasID;
    }

    public String getDBName() {
        return dBName;
    }

    public void setDBName(String dBName) {
        this.dBName = dBName;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    public Integer getBranchID() {
        return branchID;
    }

    public void setBranchID(Integer branchID) {
        this.branchID = branchID;
    }

    public String getAreasCovered() {
        return areasCovered;
    }

    public void setAreasCovered(String areasCovered) {
        this.areasCovered = areasCovered;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getGoogleAreaLocation() {
        return googleAreaLocation;
    }

    public void setGoogleAreaLocation(String googleAreaLocation) {
        this.googleAreaLocation = googleAreaLocation;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getAreaLocation() {
        return areaLocation;
    }

    public void setAreaLocation(String areaLocation) {
        this.areaLocation = areaLocation;
    }
}

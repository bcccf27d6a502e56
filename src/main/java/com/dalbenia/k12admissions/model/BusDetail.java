/*
 * A plain Gson-mapped record of one branch's bus figures. Each field is filled from the JSON key
 * named in its @SerializedName, and the getters and setters only read and replace those fields,
 * with no checks.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so Gson builds instances through the default one, and keys
 * absent from the JSON leave their fields null.
 */
public class BusDetail {

    @SerializedName("BranchInfrastructureBusDetailsID")
    @Expose
    private Integer branchInfrastructureBusDetailsID;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    /**
     * The counts are boxed Integers. A missing or null JSON value yields null, and unboxing that
     * into an int throws NullPointerException, so check for null before doing arithmetic.
     */
    @SerializedName("NoOfBuses")
    @Expose
    private Integer noOfBuses;
    @SerializedName("BusSeatingCapacity")
    @Expose
    private Integer busSeatingCapacity;
    @SerializedName("NoOfRoutesCovered")
    @Expose
    private Integer noOfRoutesCovered;
    @SerializedName("NoOfDrivers")
    @Expose
    private Integer noOfDrivers;
    @SerializedName("NoOfLadyEscorts")
    @Expose
    private Integer noOfLadyEscorts;
    /**
     * Free text, kept exactly as received.
     */
    @SerializedName("BusFacilities")
    @Expose
    private String busFacilities;
    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    public Integer getBranchInfrastructureBusDetailsID() {
        return branchInfrastructureBusDetailsID;
    }

    public void setBranchInfrastructureBusDetailsID(Integer branchInfrastructureBusDetailsID) {
        this.branchInfrastructureBusDetailsID = branchInfrastructureBusDetailsID;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getNoOfBuses() {
        return noOfBuses;
    }

    public void setNoOfBuses(Integer noOfBuses) {
        this.noOfBuses = noOfBuses;
    }

    public Integer getBusSeatingCapacity() {
        return busSeatingCapacity;
    }

    public void setBusSeatingCapacity(Integer busSeatingCapacity) {
        this.busSeatingCapacity = busSeatingCapacity;
    }

    public Integer getNoOfRoutesCovered() {
        return noOfRoutesCovered;
    }

    public void setNoOfRoutesCovered(Integer noOfRoutesCovered) {
        this.noOfRoutesCovered = noOfRoutesCovered;
    }

    public Integer getNoOfDrivers() {
        return noOfDrivers;
    }

    public void setNoOfDrivers(Integer noOfDrivers) {
        this.noOfDrivers = noOfDrivers;
    }

    public Integer getNoOfLadyEscorts() {
        return noOfLadyEscorts;
    }

    public void setNoOfLadyEscorts(Integer noOfLadyEscorts) {
        this.noOfLadyEscorts = noOfLadyEscorts;
    }

    public String getBusFacilities() {
        return busFacilities;
    }

    public void setBusFacilities(String busFacilities) {
        this.busFacilities = busFacilities;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}

/*
 * A plain Gson-mapped record of one branch's hostel buildings. Each field is filled from the JSON
 * key named in its @SerializedName, and the getters and setters only read or replace it. No field
 * is derived from another and nothing is validated.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With no explicit constructor, Gson uses the default one; fields whose keys are absent from the
 * JSON stay null.
 */
public class HostelBuilding {

    @SerializedName("BranchInfrastructureHostelBuildingID")
    @Expose
    private Integer branchInfrastructureHostelBuildingID;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    /**
     * The boxed counts are null when the key is missing or null; unboxing them into an int throws
     * NullPointerException, so compare against null first.
     */
    @SerializedName("NoofHostelBuildings")
    @Expose
    private Integer noofHostelBuildings;
    /**
     * Free text as sent by the JSON; it is not matched against any fixed list of building types.
     */
    @SerializedName("HostelBuildingType")
    @Expose
    private String hostelBuildingType;
    /**
     * Stored as given. It is not multiplied by or otherwise tied to the building count, so
     * changing one leaves the other unchanged.
     */
    @SerializedName("HostelBuildingBedCapacity")
    @Expose
    private Integer hostelBuildingBedCapacity;
    @SerializedName("NoofHostelBuildingStudyRooms")
    @Expose
    private Integer noofHostelBuildingStudyRooms;
    @SerializedName("NoofHostelBuildingWardens")
    @Expose
    private Integer noofHostelBuildingWardens;
    /**
     * A free-text description of facilities, held without parsing or splitting.
     */
    @SerializedName("HostelBuildingFacilities")
    @Expose
    private String hostelBuildingFacilities;
    /**
     * Kept as the raw JSON string rather than a parsed date.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    public Integer getBranchInfrastructureHostelBuildingID() {
        return branchInfrastructureHostelBuildingID;
    }

    public void setBranchInfrastructureHostelBuildingID(Integer branchInfrastructureHostelBuildingID) {
        this.branchInfrastructureHostelBuildingID = branchInfrastructureHostelBuildingID;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getNoofHostelBuildings() {
        return noofHostelBuildings;
    }

    public void setNoofHostelBuildings(Integer noofHostelBuildings) {
        this.noofHostelBuildings = noofHostelBuildings;
    }

    public String getHostelBuildingType() {
        return hostelBuildingType;
    }

    public void setHostelBuildingType(String hostelBuildingType) {
        this.hostelBuildingType = hostelBuildingType;
    }

    public Integer getHostelBuildingBedCapacity() {
        return hostelBuildingBedCapacity;
    }

    public void setHostelBuildingBedCapacity(Integer hostelBuildingBedCapacity) {
        this.hostelBuildingBedCapacity = hostelBuildingBedCapacity;
    }

    public Integer getNoofHostelBuildingStudyRooms() {
        return noofHostelBuildingStudyRooms;
    }

    public void setNoofHostelBuildingStudyRooms(Integer noofHostelBuildingStudyRooms) {
        this.noofHostelBuildingStudyRooms = noofHostelBuildingStudyRooms;
    }

    public Integer getNoofHostelBuildingWardens() {
        return noofHostelBuildingWardens;
    }

    public void setNoofHostelBuildingWardens(Integer noofHostelBuildingWardens) {
        this.noofHostelBuildingWardens = noofHostelBuildingWardens;
    }

    public String getHostelBuildingFacilities() {
        return hostelBuildingFacilities;
    }

    public void setHostelBuildingFacilities(String hostelBuildingFacilities) {
        this.hostelBuildingFacilities = hostelBuildingFacilities;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}

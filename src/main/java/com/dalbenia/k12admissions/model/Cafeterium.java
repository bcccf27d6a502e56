/*
 * A plain Gson-mapped record of one branch's cafeteria figures. Each field is filled from the JSON
 * key in its @SerializedName, and the accessors read and replace fields with no validation or
 * derived values.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no explicit constructor, so Gson uses the default one; any key absent from the JSON leaves
 * its field at null.
 */
public class Cafeterium {

    @SerializedName("BranchInfrastructureCafeteriaID")
    @Expose
    private Integer branchInfrastructureCafeteriaID;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    /**
     * The boxed counts and capacities are null when the key is missing or null in the JSON;
     * unboxing them to int throws NullPointerException, so test for null first.
     */
    @SerializedName("NoOfCafeterias")
    @Expose
    private Integer noOfCafeterias;
    @SerializedName("CafeteriaSeatingCapacity")
    @Expose
    private Integer cafeteriaSeatingCapacity;
    /**
     * The food type and facilities are free text as received; nothing here checks them against a
     * fixed set of values.
     */
    @SerializedName("TypeOfFoodServed")
    @Expose
    private String typeOfFoodServed;
    @SerializedName("NoOfServingStaff")
    @Expose
    private Integer noOfServingStaff;
    @SerializedName("NoOfCleaningStaff")
    @Expose
    private Integer noOfCleaningStaff;
    @SerializedName("CafeteriaFacilities")
    @Expose
    private String cafeteriaFacilities;
    /**
     * Held as the raw JSON string, without parsing into a date type.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    /**
     * Returns the stored value unchanged and may return null.
     */
    public Integer getBranchInfrastructureCafeteriaID() {
        return branchInfrastructureCafeteriaID;
    }

    public void setBranchInfrastructureCafeteriaID(Integer branchInfrastructureCafeteriaID) {
        this.branchInfrastructureCafeteriaID = branchInfrastructureCafeteriaID;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getNoOfCafeterias() {
        return noOfCafeterias;
    }

    public void setNoOfCafeterias(Integer noOfCafeterias) {
        this.noOfCafeterias = noOfCafeterias;
    }

    public Integer getCafeteriaSeatingCapacity() {
        return cafeteriaSeatingCapacity;
    }

    public void setCafeteriaSeatingCapacity(Integer cafeteriaSeatingCapacity) {
        this.cafeteriaSeatingCapacity = cafeteriaSeatingCapacity;
    }

    public String getTypeOfFoodServed() {
        return typeOfFoodServed;
    }

    public void setTypeOfFoodServed(String typeOfFoodServed) {
        this.typeOfFoodServed = typeOfFoodServed;
    }

    public Integer getNoOfServingStaff() {
        return noOfServingStaff;
    }

    public void setNoOfServingStaff(Integer noOfServingStaff) {
        this.noOfServingStaff = noOfServingStaff;
    }

    public Integer getNoOfCleaningStaff() {
        return noOfCleaningStaff;
    }

    public void setNoOfCleaningStaff(Integer noOfCleaningStaff) {
        this.noOfCleaningStaff = noOfCleaningStaff;
    }

    public String getCafeteriaFacilities() {
        return cafeteriaFacilities;
    }

    public void setCafeteriaFacilities(String cafeteriaFacilities) {
        this.cafeteriaFacilities = cafeteriaFacilities;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}

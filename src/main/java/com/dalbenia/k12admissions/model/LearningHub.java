/*
 * Holds learning-hub and art-gallery figures for Gson to map to and from JSON. Each of the two
 * groups has a room count, seating capacity, equipment text, an instructor count and facilities
 * text, and the record also carries two Integer identifiers and a creation date string. Gson
 * writes the private fields by reflection using the @SerializedName keys, so the plain getters and
 * setters are bypassed during parsing. Keys that are absent or null in the JSON leave the fields
 * null.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one, leaving every
 * field null until it is parsed or set.
 */
public class LearningHub {
    /**
     * The capitalised keys differ from the lowercase field names, so removing an annotation would
     * break the match and leave that field null after parsing.
     */
    @SerializedName("NoofLearningHubs")
    @Expose
    private Integer noofLearningHubs;
    @SerializedName("LearningHubSeatingCapacity")
    @Expose
    private Integer learningHubSeatingCapacity;
    @SerializedName("LearningHubEquipments")
    @Expose
    private String learningHubEquipments;
    @SerializedName("LearningHubInstructors")
    @Expose
    private Integer learningHubInstructors;
    @SerializedName("LearningHubFacilities")
    @Expose
    private String learningHubFacilities;
    /**
     * Art-gallery counts use the same whole-int parsing: a fractional or out-of-range JSON number
     * fails with a JsonSyntaxException.
     */
    @SerializedName("NoofArtGalleries")
    @Expose
    private Integer noofArtGalleries;
    @SerializedName("ArtGallerySeatingCapacity")
    @Expose
    private Integer artGallerySeatingCapacity;
    @SerializedName("ArtGalleryEquipments")
    @Expose
    private String artGalleryEquipments;
    @SerializedName("ArtGalleryInstructors")
    @Expose
    private Integer artGalleryInstructors;
    @SerializedName("ArtGalleryFacilities")
    @Expose
    private String artGalleryFacilities;
    /**
     * The JSON key here ends in the plural "LearningHubsID", so a payload that uses any other
     * spelling would leave this field null.
     */
    @SerializedName("BranchInfrastructureLearningHubsID")
    @Expose
    private Integer branchInfrastructureLearningHubsID;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    /**
     * Kept as raw text with no date parsing, so the format is whatever the JSON carries.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    public Integer getBranchInfrastructureLearningHubsID() {
        return branchInfrastructureLearningHubsID;
    }

    public void setBranchInfrastructureLearningHubsID(Integer branchInfrastructureLearningHubsID) {
        this.branchInfrastructureLearningHubsID = branchInfrastructureLearningHubsID;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    /**
     * Unboxing the result into an int throws a NullPointerException when the count was missing
     * from the JSON.
     */
    public Integer getNoofLearningHubs() {
        return noofLearningHubs;
    }

    public void setNoofLearningHubs(Integer noofLearningHubs) {
        this.noofLearningHubs = noofLearningHubs;
    }

    public Integer getLearningHubSeatingCapacity() {
        return learningHubSeatingCapacity;
    }

    public void setLearningHubSeatingCapacity(Integer learningHubSeatingCapacity) {
        this.learningHubSeatingCapacity = learningHubSeatingCapacity;
    }

    public String getLearningHubEquipments() {
        return learningHubEquipments;
    }

    public void setLearningHubEquipments(String learningHubEquipments) {
        this.learningHubEquipments = learningHubEquipments;
    }

    public Integer getLearningHubInstructors() {
        return learningHubInstructors;
    }

    public void setLearningHubInstructors(Integer learningHubInstructors) {
        this.learningHubInstructors = learningHubInstructors;
    }

    public String getLearningHubFacilities() {
        return learningHubFacilities;
    }

    public void setLearningHubFacilities(String learningHubFacilities) {
        this.learningHubFacilities = learningHubFacilities;
    }

    public Integer getNoofArtGalleries() {
        return noofArtGalleries;
    }

    /**
     * Null is accepted, and with Gson's default settings it drops the key from serialized output
     * instead of writing a null.
     */
    public void setNoofArtGalleries(Integer noofArtGalleries) {
        this.noofArtGalleries = noofArtGalleries;
    }

    public Integer getArtGallerySeatingCapacity() {
        return artGallerySeatingCapacity;
    }

    public void setArtGallerySeatingCapacity(Integer artGallerySeatingCapacity) {
        this.artGallerySeatingCapacity = artGallerySeatingCapacity;
    }

    public String getArtGalleryEquipments() {
        return artGalleryEquipments;
    }

    public void setArtGalleryEquipments(String artGalleryEquipments) {
        this.artGalleryEquipments = artGalleryEquipments;
    }

    public Integer getArtGalleryInstructors() {
        return artGalleryInstructors;
    }

    public void setArtGalleryInstructors(Integer artGalleryInstructors) {
        this.artGalleryInstructors = artGalleryInstructors;
    }

    public String getArtGalleryFacilities() {
        return artGalleryFacilities;
    }

    public void setArtGalleryFacilities(String artGalleryFacilities) {
        this.artGalleryFacilities = artGalleryFacilities;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

}

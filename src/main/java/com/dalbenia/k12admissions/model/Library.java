/*
 * Holds library figures that Gson maps to and from JSON: counts of rooms, seats, books and several
 * kinds of reading material, a facilities text, two Integer identifiers and a creation date
 * string. Gson fills the private fields by reflection under their @SerializedName keys, so the
 * accessors run no code during parsing. Keys that are absent or null leave the boxed fields null
 * rather than zero.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so instances start with all fields null whether they are built by
 * Gson or by callers.
 */
public class Library {
    @SerializedName("NoOfLibraryRooms")
    @Expose
    private Integer noOfLibraryRooms;
    /**
     * This key is spelled with "NoOf", whereas the periodical and reference keys below use "Noof";
     * each must match the JSON's casing exactly, because Gson matches keys case-sensitively.
     */
    @SerializedName("NoOfLibrarySeatingCapacity")
    @Expose
    private Integer noOfLibrarySeatingCapacity;
    /**
     * The book counts are stored separately and no total is kept or checked here, so NoOfBooks is
     * not derived from the periodical, daily, reference, magazine and other counts below.
     */
    @SerializedName("NoOfBooks")
    @Expose
    private Integer noOfBooks;
    @SerializedName("LibraryFacilities")
    @Expose
    private String libraryFacilities;
    @SerializedName("NoofPeriodicals")
    @Expose
    private Integer noofPeriodicals;
    @SerializedName("NoofDailies")
    @Expose
    private Integer noofDailies;
    @SerializedName("NoofReferenceBooks")
    @Expose
    private Integer noofReferenceBooks;
    /**
     * The singular "NoofMagazine" and the lowercase-b "NoofOtherbooks" are the exact keys Gson
     * looks for; correcting their spelling would leave these fields null.
     */
    @SerializedName("NoofMagazine")
    @Expose
    private Integer noofMagazine;
    @SerializedName("NoofOtherbooks")
    @Expose
    private Integer noofOtherbooks;
    @SerializedName("BranchInfrastructureLibraryID")
    @Expose
    private Integer branchInfrastructureLibraryID;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    /**
     * Raw text with no date parsing, so sorting or comparing records by it needs a parse first.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    public Integer getBranchInfrastructureLibraryID() {
        return branchInfrastructureLibraryID;
    }

    public void setBranchInfrastructureLibraryID(Integer branchInfrastructureLibraryID) {
        this.branchInfrastructureLibraryID = branchInfrastructureLibraryID;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }


    public Integer getNoOfLibraryRooms() {
        return noOfLibraryRooms;
    }


    public void setNoOfLibraryRooms(Integer noOfLibraryRooms) {
        this.noOfLibraryRooms = noOfLibraryRooms;
    }


    public Integer getNoOfLibrarySeatingCapacity() {
        return noOfLibrarySeatingCapacity;
    }


    public void setNoOfLibrarySeatingCapacity(Integer noOfLibrarySeatingCapacity) {
        this.noOfLibrarySeatingCapacity = noOfLibrarySeatingCapacity;
    }

    /**
     * @return The noOfBooks
     */
    public Integer getNoOfBooks() {
        // Returns the boxed value as stored, so a record missing NoOfBooks yields null, and
        // unboxing that to an int throws a NullPointerException.
        return noOfBooks;
    }

    /**
     * @param noOfBooks The NoOfBooks
     */
    public void setNoOfBooks(Integer noOfBooks) {
        this.noOfBooks = noOfBooks;
    }

    /**
     * @return The libraryFacilities
     */
    public String getLibraryFacilities() {
        return libraryFacilities;
    }

    /**
     * @param libraryFacilities The LibraryFacilities
     */
    public void setLibraryFacilities(String libraryFacilities) {
        this.libraryFacilities = libraryFacilities;
    }

    /**
     * @return The noofPeriodicals
     */
    public Integer getNoofPeriodicals() {
        return noofPeriodicals;
    }

    /**
     * @param noofPeriodicals The NoofPeriodicals
     */
    public void setNoofPeriodicals(Integer noofPeriodicals) {
        this.noofPeriodicals = noofPeriodicals;
    }

    /**
     * @return The noofDailies
     */
    public Integer getNoofDailies() {
        return noofDailies;
    }

    /**
     * @param noofDailies The NoofDailies
     */
    public void setNoofDailies(Integer noofDailies) {
        this.noofDailies = noofDailies;
    }

    /**
     * @return The noofReferenceBooks
     */
    public Integer getNoofReferenceBooks() {
        return noofReferenceBooks;
    }

    /**
     * @param noofReferenceBooks The NoofReferenceBooks
     */
    public void setNoofReferenceBooks(Integer noofReferenceBooks) {
        this.noofReferenceBooks = noofReferenceBooks;
    }

    /**
     * @return The noofMagazine
     */
    public Integer getNoofMagazine() {
        return noofMagazine;
    }

    /**
     * @param noofMagazine The NoofMagazine
     */
    public void setNoofMagazine(Integer noofMagazine) {
        this.noofMagazine = noofMagazine;
    }

    /**
     * @return The noofOtherbooks
     */
    public Integer getNoofOtherbooks() {
        return noofOtherbooks;
    }

    /**
     * @param noofOtherbooks The NoofOtherbooks
     */
    public void setNoofOtherbooks(Integer noofOtherbooks) {
        // Takes null without complaint; by default Gson then leaves the key out when serializing.
        this.noofOtherbooks = noofOtherbooks;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

}

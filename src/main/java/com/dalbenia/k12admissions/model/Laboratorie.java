/*
 * Holds one record of laboratory figures that Gson maps to and from JSON. It has five groups of
 * fields, one per kind of lab, and each group has free-text facilities, a room count, seating
 * capacity, equipment text and an instructor count, except that the ICT group keeps a computer
 * count in place of equipment text. Gson fills the private fields directly by reflection through
 * the @SerializedName keys, so the getters and setters are only the Java-side access path and run
 * no code during parsing. Every numeric field is a boxed Integer, so a key that is absent or null
 * in the JSON leaves the field null rather than zero.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson relies on the implicit no-argument one, and a new instance
 * built in code starts with every field null; callers that unbox a count into an int must check
 * for null first or get a NullPointerException.
 */
public class Laboratorie {
    @SerializedName("ScienceLabFacilities")
    @Expose
    private String scienceLabFacilities;
    /**
     * Gson reads this as a whole int: a fractional value such as 2.5 or a number above 2147483647
     * makes parsing fail with a JsonSyntaxException instead of rounding or clipping.
     */
    @SerializedName("NoofScienceLaboratories")
    @Expose
    private Integer noofScienceLaboratories;
    @SerializedName("ScienceLabSeatingCapacity")
    @Expose
    private Integer scienceLabSeatingCapacity;
    /**
     * The science equipment text sits under the bare key "Equipments", while the other lab groups
     * use prefixed keys such as "MathsLabEquipments"; the key has to match the JSON exactly, so
     * aligning it with the others would stop this field from being filled.
     */
    @SerializedName("Equipments")
    @Expose
    private String equipments;
    @SerializedName("ScienceLabInstructors")
    @Expose
    private Integer scienceLabInstructors;
    @SerializedName("MathsLabFacilities")
    @Expose
    private String mathsLabFacilities;
    @SerializedName("NoofMathsLaboratories")
    @Expose
    private Integer noofMathsLaboratories;
    @SerializedName("MathsLabSeatingCapacity")
    @Expose
    private Integer mathsLabSeatingCapacity;
    @SerializedName("MathsLabEquipments")
    @Expose
    private String mathsLabEquipments;
    @SerializedName("MathsLabInstructors")
    @Expose
    private Integer mathsLabInstructors;
    @SerializedName("HomeScienceLabFacilities")
    @Expose
    private String homeScienceLabFacilities;
    @SerializedName("NoofHomeScienceLaboratories")
    @Expose
    private Integer noofHomeScienceLaboratories;
    @SerializedName("HomeScienceLabSeatingCapacity")
    @Expose
    private Integer homeScienceLabSeatingCapacity;
    @SerializedName("HomeScienceLabEquipments")
    @Expose
    private String homeScienceLabEquipments;
    @SerializedName("HomeScienceLabInstructors")
    @Expose
    private Integer homeScienceLabInstructors;
    /**
     * The ICT field names keep a lowercase i before the acronym while the accessors are spelled
     * getICT and setICT; the JSON key comes only from the annotation, so the field or accessor
     * spelling can change without touching the payload as long as the annotation stays.
     */
    @SerializedName("ICTLabFacilities")
    @Expose
    private String iCTLabFacilities;
    @SerializedName("NoofICTLaboratories")
    @Expose
    private Integer noofICTLaboratories;
    @SerializedName("ICTLabSeatingCapacity")
    @Expose
    private Integer iCTLabSeatingCapacity;
    /**
     * The ICT group stores this computer count where the other groups keep an equipment string, so
     * it is numeric and follows the same whole-int parsing rule as the other counts.
     */
    @SerializedName("NoOfComputers")
    @Expose
    private Integer noOfComputers;
    @SerializedName("ICTLabInstructors")
    @Expose
    private Integer iCTLabInstructors;
    @SerializedName("LanguagesLaboratoryFacilities")
    @Expose
    private String languagesLaboratoryFacilities;
    @SerializedName("NoofLanguagesLaboratories")
    @Expose
    private Integer noofLanguagesLaboratories;
    @SerializedName("LanguagesLaboratorySeatingCapacity")
    @Expose
    private Integer languagesLaboratorySeatingCapacity;
    @SerializedName("LanguagesLaboratoryEquipments")
    @Expose
    private String languagesLaboratoryEquipments;
    @SerializedName("LanguagesLaboratoryInstructors")
    @Expose
    private Integer languagesLaboratoryInstructors;
    /**
     * Both identifiers are plain nullable Integers, and nothing in this class checks that BranchId
     * matches any other record.
     */
    @SerializedName("BranchInfrastructureLaboratorieID")
    @Expose
    private Integer branchInfrastructureLaboratorieID;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    /**
     * Kept as the raw string from the JSON with no date parsing or validation, so its format is
     * whatever the sender supplied and any comparison or ordering must parse it first.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    /**
     * The accessors are not in field order and perform no checks; each hands back or stores the
     * value as given, so null passes straight through in both directions.
     */
    public Integer getBranchInfrastructureLaboratorieID() {
        return branchInfrastructureLaboratorieID;
    }

    public void setBranchInfrastructureLaboratorieID(Integer branchInfrastructureLaboratorieID) {
        this.branchInfrastructureLaboratorieID = branchInfrastructureLaboratorieID;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getNoofLanguagesLaboratories() {
        return noofLanguagesLaboratories;
    }

    /**
     * Accepts null, which Gson then leaves out of the output unless the instance is built with
     * serializeNulls().
     */
    public void setNoofLanguagesLaboratories(Integer noofLanguagesLaboratories) {
        this.noofLanguagesLaboratories = noofLanguagesLaboratories;
    }

    public Integer getLanguagesLaboratorySeatingCapacity() {
        return languagesLaboratorySeatingCapacity;
    }

    public void setLanguagesLaboratorySeatingCapacity(Integer languagesLaboratorySeatingCapacity) {
        this.languagesLaboratorySeatingCapacity = languagesLaboratorySeatingCapacity;
    }

    public String getLanguagesLaboratoryEquipments() {
        return languagesLaboratoryEquipments;
    }

    public void setLanguagesLaboratoryEquipments(String languagesLaboratoryEquipments) {
        this.languagesLaboratoryEquipments = languagesLaboratoryEquipments;
    }

    public Integer getLanguagesLaboratoryInstructors() {
        return languagesLaboratoryInstructors;
    }

    public void setLanguagesLaboratoryInstructors(Integer languagesLaboratoryInstructors) {
        this.languagesLaboratoryInstructors = languagesLaboratoryInstructors;
    }

    public String getLanguagesLaboratoryFacilities() {
        return languagesLaboratoryFacilities;
    }

    public void setLanguagesLaboratoryFacilities(String languagesLaboratoryFacilities) {
        this.languagesLaboratoryFacilities = languagesLaboratoryFacilities;
    }

    public Integer getNoofICTLaboratories() {
        return noofICTLaboratories;
    }

    public void setNoofICTLaboratories(Integer noofICTLaboratories) {
        this.noofICTLaboratories = noofICTLaboratories;
    }

    public Integer getICTLabSeatingCapacity() {
        return iCTLabSeatingCapacity;
    }

    public void setICTLabSeatingCapacity(Integer iCTLabSeatingCapacity) {
        this.iCTLabSeatingCapacity = iCTLabSeatingCapacity;
    }

    public Integer getNoOfComputers() {
        return noOfComputers;
    }

    public void setNoOfComputers(Integer noOfComputers) {
        this.noOfComputers = noOfComputers;
    }

    public Integer getICTLabInstructors() {
        return iCTLabInstructors;
    }

    public void setICTLabInstructors(Integer iCTLabInstructors) {
        this.iCTLabInstructors = iCTLabInstructors;
    }

    public String getICTLabFacilities() {
        return iCTLabFacilities;
    }

    public void setICTLabFacilities(String iCTLabFacilities) {
        this.iCTLabFacilities = iCTLabFacilities;
    }

    public Integer getNoofScienceLaboratories() {
        return noofScienceLaboratories;
    }

    public void setNoofScienceLaboratories(Integer noofScienceLaboratories) {
        this.noofScienceLaboratories = noofScienceLaboratories;
    }

    public Integer getScienceLabSeatingCapacity() {
        return scienceLabSeatingCapacity;
    }

    public void setScienceLabSeatingCapacity(Integer scienceLabSeatingCapacity) {
        this.scienceLabSeatingCapacity = scienceLabSeatingCapacity;
    }

    public String getEquipments() {
        return equipments;
    }

    public void setEquipments(String equipments) {
        this.equipments = equipments;
    }

    public Integer getScienceLabInstructors() {
        return scienceLabInstructors;
    }

    public void setScienceLabInstructors(Integer scienceLabInstructors) {
        this.scienceLabInstructors = scienceLabInstructors;
    }

    public String getScienceLabFacilities() {
        return scienceLabFacilities;
    }

    public void setScienceLabFacilities(String scienceLabFacilities) {
        this.scienceLabFacilities = scienceLabFacilities;
    }

    public Integer getNoofHomeScienceLaboratories() {
        return noofHomeScienceLaboratories;
    }

    public void setNoofHomeScienceLaboratories(Integer noofHomeScienceLaboratories) {
        this.noofHomeScienceLaboratories = noofHomeScienceLaboratories;
    }

    public Integer getHomeScienceLabSeatingCapacity() {
        return homeScienceLabSeatingCapacity;
    }

    public void setHomeScienceLabSeatingCapacity(Integer homeScienceLabSeatingCapacity) {
        this.homeScienceLabSeatingCapacity = homeScienceLabSeatingCapacity;
    }

    public String getHomeScienceLabEquipments() {
        return homeScienceLabEquipments;
    }

    public void setHomeScienceLabEquipments(String homeScienceLabEquipments) {
        this.homeScienceLabEquipments = homeScienceLabEquipments;
    }

    public Integer getHomeScienceLabInstructors() {
        return homeScienceLabInstructors;
    }

    public void setHomeScienceLabInstructors(Integer homeScienceLabInstructors) {
        this.homeScienceLabInstructors = homeScienceLabInstructors;
    }

    public String getHomeScienceLabFacilities() {
        return homeScienceLabFacilities;
    }

    public void setHomeScienceLabFacilities(String homeScienceLabFacilities) {
        this.homeScienceLabFacilities = homeScienceLabFacilities;
    }

    public Integer getNoofMathsLaboratories() {
        return noofMathsLaboratories;
    }

    public void setNoofMathsLaboratories(Integer noofMathsLaboratories) {
        this.noofMathsLaboratories = noofMathsLaboratories;
    }

    public Integer getMathsLabSeatingCapacity() {
        return mathsLabSeatingCapacity;
    }

    public void setMathsLabSeatingCapacity(Integer mathsLabSeatingCapacity) {
        this.mathsLabSeatingCapacity = mathsLabSeatingCapacity;
    }

    public String getMathsLabEquipments() {
        return mathsLabEquipments;
    }

    public void setMathsLabEquipments(String mathsLabEquipments) {
        this.mathsLabEquipments = mathsLabEquipments;
    }

    public Integer getMathsLabInstructors() {
        return mathsLabInstructors;
    }

    public void setMathsLabInstructors(Integer mathsLabInstructors) {
        this.mathsLabInstructors = mathsLabInstructors;
    }

    public String getMathsLabFacilities() {
        return mathsLabFacilities;
    }

    public void setMathsLabFacilities(String mathsLabFacilities) {
        this.mathsLabFacilities = mathsLabFacilities;
    }

    /**
     * Returns null for a record parsed from JSON that had no CreatedDate key.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }


}

/*
 * Holds one branch's auditorium and infirmary figures, filled by Gson from the JSON keys named in
 * @SerializedName. It has no logic of its own: each field has a plain getter and setter. The
 * fields are boxed, so a key missing from the JSON or set to null leaves the field null rather
 * than 0. @Expose only has an effect when Gson is built to skip fields without that annotation.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implements no interface, so unlike AdmissionProcess it cannot be put into an Intent or Bundle as
 * a Parcel.
 */
public class Auditorium {

@SerializedName("BranchInfrastructureAuditoriumID")
@Expose
private Integer branchInfrastructureAuditoriumID;
/**
 * Gson matches key names by exact case, so this key must stay "BranchId" even though other models
 * use "BranchID".
 */
@SerializedName("BranchId")
@Expose
private Integer branchId;
/**
 * Counts and capacities are Integer rather than int, so a null here means the server sent no
 * number.
 */
@SerializedName("NoofAuditoriums")
@Expose
private Integer noofAuditoriums;
@SerializedName("AuditoriumSeatingCapacity")
@Expose
private Integer auditoriumSeatingCapacity;
/**
 * Equipment and facility descriptions are kept as free text just as the JSON sends them.
 */
@SerializedName("AuditoriumEquipments")
@Expose
private String auditoriumEquipments;
@SerializedName("AuditoriumInstructors")
@Expose
private Integer auditoriumInstructors;
@SerializedName("AuditoriumFacilities")
@Expose
private String auditoriumFacilities;
@SerializedName("NoofInfirmary")
@Expose
private Integer noofInfirmary;
@SerializedName("InfirmaryBedCapacity")
@Expose
private Integer infirmaryBedCapacity;
@SerializedName("InfirmaryEquipments")
@Expose
private String infirmaryEquipments;
@SerializedName("NoOfDoctors")
@Expose
private Integer noOfDoctors;
@SerializedName("NoOfPhysicians")
@Expose
private Integer noOfPhysicians;
@SerializedName("NoOfNursingStaff")
@Expose
private Integer noOfNursingStaff;
@SerializedName("InfirmaryFacilities")
@Expose
private String infirmaryFacilities;
/**
 * The date stays a String; Gson does not turn it into a date type here.
 */
@SerializedName("CreatedDate")
@Expose
private String createdDate;

/**
 * Every Integer getter may return null; unboxing that result into an int throws
 * NullPointerException, so callers need a null check first.
 */
public Integer getBranchInfrastructureAuditoriumID() {
return branchInfrastructureAuditoriumID;
}

public void setBranchInfrastructureAuditoriumID(Integer branchInfrastructureAuditoriumID) {
this.branchInfrastructureAuditoriumID = branchInfrastructureAuditoriumID;
}

public Integer getBranchId() {
return branchId;
}

public void setBranchId(Integer branchId) {
this.branchId = branchId;
}

public Integer getNoofAuditoriums() {
return noofAuditoriums;
}

public void setNoofAuditoriums(Integer noofAuditoriums) {
this.noofAuditoriums = noofAuditoriums;
}

public Integer getAuditoriumSeatingCapacity() {
return auditoriumSeatingCapacity;
}

public void setAuditoriumSeatingCapacity(Integer auditoriumSeatingCapacity) {
this.auditoriumSeatingCapacity = auditoriumSeatingCapacity;
}

public String getAuditoriumEquipments() {
return auditoriumEquipments;
}

public void setAuditoriumEquipments(String auditoriumEquipments) {
this.auditoriumEquipments = auditoriumEquipments;
}

public Integer getAuditoriumInstructors() {
return auditoriumInstructors;
}

public void setAuditoriumInstructors(Integer auditoriumInstructors) {
this.auditoriumInstructors = auditoriumInstructors;
}

public String getAuditoriumFacilities() {
return auditoriumFacilities;
}

public void setAuditoriumFacilities(String auditoriumFacilities) {
this.auditoriumFacilities = auditoriumFacilities;
}

public Integer getNoofInfirmary() {
return noofInfirmary;
}

public void setNoofInfirmary(Integer noofInfirmary) {
this.noofInfirmary = noofInfirmary;
}

public Integer getInfirmaryBedCapacity() {
return infirmaryBedCapacity;
}

public void setInfirmaryBedCapacity(Integer infirmaryBedCapacity) {
this.infirmaryBedCapacity = infirmaryBedCapacity;
}

public String getInfirmaryEquipments() {
return infirmaryEquipments;
}

public void setInfirmaryEquipments(String infirmaryEquipments) {
this.infirmaryEquipments = infirmaryEquipments;
}

public Integer getNoOfDoctors() {
return noOfDoctors;
}

public void setNoOfDoctors(Integer noOfDoctors) {
this.noOfDoctors = noOfDoctors;
}

public Integer getNoOfPhysicians() {
return noOfPhysicians;
}

public void setNoOfPhysicians(Integer noOfPhysicians) {
this.noOfPhysicians = noOfPhysicians;
}

public Integer getNoOfNursingStaff() {
return noOfNursingStaff;
}

public void setNoOfNursingStaff(Integer noOfNursingStaff) {
this.noOfNursingStaff = noOfNursingStaff;
}

public String getInfirmaryFacilities() {
return infirmaryFacilities;
}

public void setInfirmaryFacilities(String infirmaryFacilities) {
this.infirmaryFacilities = infirmaryFacilities;
}

public String getCreatedDate() {
return createdDate;
}

public void setCreatedDate(String createdDate) {
this.createdDate = createdDate;
}

}

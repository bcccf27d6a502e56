/*
 * Holds ten nullable facility flags that Gson fills from the JSON keys named in the SerializedName
 * annotations. The getters and setters only pass values through, with no defaults or checks.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The yes/no facilities of a branch, the "SchoolDetail" entries of BranchFacilities. Each flag is
 * boxed and stays null when its key is missing, so FacilitiesFragment checks for null first.
 */
public class SchoolDetail {

    /**
     * Expose matters only to a Gson built to require it; a plain new Gson() reads every field
     * whether or not it is marked.
     */
    @SerializedName("DrinkingWater")
    @Expose
    private Boolean drinkingWater;
    @SerializedName("Toilets")
    @Expose
    private Boolean toilets;
    /**
     * Gson matches by the SerializedName key, not the field name, so the field can be renamed
     * freely but changing the key string would leave the flag null.
     */
    @SerializedName("CCTVSecuritySystem")
    @Expose
    private Boolean cCTVSecuritySystem;
    @SerializedName("FireSafetySystem")
    @Expose
    private Boolean fireSafetySystem;
    @SerializedName("ParentPortal")
    @Expose
    private Boolean parentPortal;
    @SerializedName("MobileApps")
    @Expose
    private Boolean mobileApps;
    /**
     * Gson compares keys case-sensitively, so the key must keep this exact casing to be filled.
     */
    @SerializedName("PaymentGateWay")
    @Expose
    private Boolean paymentGateWay;
    @SerializedName("RFIDAttendance")
    @Expose
    private Boolean rFIDAttendance;
    /**
     * The key string must stay spelled exactly as the JSON sends it, or Gson will not find the
     * value.
     */
    @SerializedName("GatePassAprovals")
    @Expose
    private Boolean gatePassAprovals;
    @SerializedName("VTS")
    @Expose
    private Boolean vTS;

    /**
     * Returns the boxed value as it is; unboxing a missing flag into a boolean throws
     * NullPointerException.
     */
    public Boolean getDrinkingWater() {
        return drinkingWater;
    }

    public void setDrinkingWater(Boolean drinkingWater) {
        this.drinkingWater = drinkingWater;
    }

    public Boolean getToilets() {
        return toilets;
    }

    public void setToilets(Boolean toilets) {
        this.toilets = toilets;
    }

    public Boolean getCCTVSecuritySystem() {
        return cCTVSecuritySystem;
    }

    public void setCCTVSecuritySystem(Boolean cCTVSecuritySystem) {
        this.cCTVSecuritySystem = cCTVSecuritySystem;
    }

    public Boolean getFireSafetySystem() {
        return fireSafetySystem;
    }

    public void setFireSafetySystem(Boolean fireSafetySystem) {
        this.fireSafetySystem = fireSafetySystem;
    }

    public Boolean getParentPortal() {
        return parentPortal;
    }

    public void setParentPortal(Boolean parentPortal) {
        this.parentPortal = parentPortal;
    }

    public Boolean getMobileApps() {
        return mobileApps;
    }

    public void setMobileApps(Boolean mobileApps) {
        this.mobileApps = mobileApps;
    }

    public Boolean getPaymentGateWay() {
        return paymentGateWay;
    }

    public void setPaymentGateWay(Boolean paymentGateWay) {
        this.paymentGateWay = paymentGateWay;
    }

    public Boolean getRFIDAttendance() {
        return rFIDAttendance;
    }

    public void setRFIDAttendance(Boolean rFIDAttendance) {
        this.rFIDAttendance = rFIDAttendance;
    }

    public Boolean getGatePassAprovals() {
        return gatePassAprovals;
    }

    public void setGatePassAprovals(Boolean gatePassAprovals) {
        this.gatePassAprovals = gatePassAprovals;
    }

    /**
     * Like every getter here, it may return null when the key was absent from the JSON.
     */
    public Boolean getVTS() {
        return vTS;
    }

    public void setVTS(Boolean vTS) {
        this.vTS = vTS;
    }
}

/*
 * Carries a school's branch name and identifiers, bound to JSON keys by Gson, and passes between
 * Android components as a Parcelable whose layout is five strings in a fixed order. toString
 * returns only the branch name, so anything that renders the object as text shows that name.
 */
package com.dalbenia.k12admissions.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class School implements Parcelable {

    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("BranchGUID")
    @Expose
    private String branchGUID;
    @SerializedName("DBName")
    @Expose
    private String dBName;
    @SerializedName("OrganisationName")
    @Expose
    private String organisationName;
    @SerializedName("OrganisationGUID")
    @Expose
    private String organisationGUID;

    /**
     * Reads the five strings in the same order writeToParcel writes them; readString returns null
     * for a string written as null, so null fields survive the round trip. Reordering only one
     * side swaps values between fields: if branchGUID were written first, it would be read into
     * branchName.
     */
    protected School(Parcel in) {
        branchName = in.readString();
        branchGUID = in.readString();
        dBName = in.readString();
        organisationName = in.readString();
        organisationGUID = in.readString();
    }

    /**
     * Android looks up this field by the exact name CREATOR to rebuild School objects from a
     * Parcel; newArray returns an array whose slots are all null.
     */
    public static final Creator<School> CREATOR = new Creator<School>() {
        @Override
        public School createFromParcel(Parcel in) {
            return new School(in);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchGUID() {
        return branchGUID;
    }

    public void setBranchGUID(String branchGUID) {
        this.branchGUID = branchGUID;
    }

    public String getDBName() {
        return dBName;
    }

    public void setDBName(String dBName) {
        this.dBName = dBName;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public String getOrganisationGUID() {
        return organisationGUID;
    }

    public void setOrganisationGUID(String organisationGUID) {
        this.organisationGUID = organisationGUID;
    }

    /**
     * Returns branchName alone, which may be null. An ArrayAdapter, for example, calls toString to
     * label each row, so changing this changes what such a list displays.
     */
    @Override
    public String toString() {
        return branchName;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: the same five fields in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchName);
        dest.writeString(branchGUID);
        dest.writeString(dBName);
        dest.writeString(organisationName);
        dest.writeString(organisationGUID);
    }
}

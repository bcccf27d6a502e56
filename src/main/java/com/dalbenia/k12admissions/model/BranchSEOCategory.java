/*
 * Carries one SEO category entry read by Gson from JSON: an id, a label, an active flag and a
 * creation date kept as a string. It can travel between components as a Parcelable, and
 * writeToParcel and the Parcel constructor use the same field order.
 */
package com.dalbenia.k12admissions.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchSEOCategory implements Parcelable {

    @SerializedName("BranchSEOCategorysID")
    @Expose
    private Integer branchSEOCategorysID;
    @SerializedName("BranchSEOCategory1")
    @Expose
    private String branchSEOCategory1;
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    /**
     * Reads in the order writeToParcel wrote, with an id flag, the label, the active byte and then
     * the date. Changing one side without the other misaligns the remaining fields.
     */
    protected BranchSEOCategory(Parcel in) {
        // 0 means the id was null and no int follows. Otherwise the int comes next, so an id of 7
        // arrives as byte 1 then int 7.
        if (in.readByte() == 0) {
            branchSEOCategorysID = null;
        } else {
            branchSEOCategorysID = in.readInt();
        }
        branchSEOCategory1 = in.readString();
        // Byte 0 maps to null, 1 to true and any other value to false. This matches the 0, 1 or 2
        // written for isActive.
        byte tmpIsActive = in.readByte();
        isActive = tmpIsActive == 0 ? null : tmpIsActive == 1;
        createdDate = in.readString();
    }

    /**
     * Looked up by Android under the name CREATOR. newArray only allocates an array of nulls of
     * the given size.
     */
    public static final Creator<BranchSEOCategory> CREATOR = new Creator<BranchSEOCategory>() {
        @Override
        public BranchSEOCategory createFromParcel(Parcel in) {
            return new BranchSEOCategory(in);
        }

        @Override
        public BranchSEOCategory[] newArray(int size) {
            return new BranchSEOCategory[size];
        }
    };

    public Integer getBranchSEOCategorysID() {
        return branchSEOCategorysID;
    }

    public void setBranchSEOCategorysID(Integer branchSEOCategorysID) {
        this.branchSEOCategorysID = branchSEOCategorysID;
    }

    public String getBranchSEOCategory1() {
        return branchSEOCategory1;
    }

    public void setBranchSEOCategory1(String branchSEOCategory1) {
        this.branchSEOCategory1 = branchSEOCategory1;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (branchSEOCategorysID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(branchSEOCategorysID);
        }
        dest.writeString(branchSEOCategory1);
        // Writes 0 for null, 1 for true and 2 for false, so a missing active flag stays distinct
        // from false after a round trip.
        dest.writeByte((byte) (isActive == null ? 0 : isActive ? 1 : 2));
        dest.writeString(createdDate);
    }
}

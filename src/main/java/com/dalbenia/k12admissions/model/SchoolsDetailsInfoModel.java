/*
 * Gson fills the five fields from the JSON, and the object then reaches each tab through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, since a
 * Parcel stores values with no keys. The nested branch details and admission steps are written by
 * their own Parcelable code.
 */
package com.dalbenia.k12admissions.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One school's details from LandingPage_AppResult, handed to every details tab as a Parcelable.
 */
public class SchoolsDetailsInfoModel implements Parcelable {

    /**
     * It must be Parcelable itself, because writeToParcel stores it with writeParcelable.
     */
    @SerializedName("MCBBranchDetails")
    @Expose
    private MCBBranchDetails mCBBranchDetails;
    /**
     * Sent as text, e.g. "4.5"; AboutUsFragment parses it as a float.
     */
    @SerializedName("StarRating")
    @Expose
    private String starRating;
    /**
     * Kept as text like the rating; nothing here checks that it holds a number.
     */
    @SerializedName("ReviewsCount")
    @Expose
    private String reviewsCount;
    @SerializedName("AcademicYear")
    @Expose
    private String academicYear;
    @SerializedName("AdmissionProcess")
    @Expose
    private List<AdmissionProcess> admissionProcess = null;

    /**
     * Reads in writeToParcel's order: branch details, star rating, reviews count, academic year,
     * admission steps. A null list comes back null.
     */
    protected SchoolsDetailsInfoModel(Parcel in) {
        // writeParcelable records the class name with the object, so a null branch-details object
        // is written and read back as null.
        mCBBranchDetails = in.readParcelable(MCBBranchDetails.class.getClassLoader());
        starRating = in.readString();
        reviewsCount = in.readString();
        academicYear = in.readString();
        // writeTypedList stores the elements without class names, so every element must be an
        // exact AdmissionProcess for its CREATOR to read it back.
        admissionProcess = in.createTypedArrayList(AdmissionProcess.CREATOR);
    }

    /**
     * The Parcelable machinery looks up this public static field by the name CREATOR, so it must
     * keep that name.
     */
    public static final Creator<SchoolsDetailsInfoModel> CREATOR = new Creator<SchoolsDetailsInfoModel>() {
        @Override
        public SchoolsDetailsInfoModel createFromParcel(Parcel in) {
            return new SchoolsDetailsInfoModel(in);
        }

        @Override
        public SchoolsDetailsInfoModel[] newArray(int size) {
            return new SchoolsDetailsInfoModel[size];
        }
    };

    public MCBBranchDetails getMCBBranchDetails() {
        return mCBBranchDetails;
    }

    public void setMCBBranchDetails(MCBBranchDetails mCBBranchDetails) {
        this.mCBBranchDetails = mCBBranchDetails;
    }

    public String getStarRating() {
        return starRating;
    }

    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    public String getReviewsCount() {
        return reviewsCount;
    }

    public void setReviewsCount(String reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public void setAcademicYear(String academicYear) {
        this.academicYear = academicYear;
    }

    public List<AdmissionProcess> getAdmissionProcess() {
        return admissionProcess;
    }

    public void setAdmissionProcess(List<AdmissionProcess> admissionProcess) {
        this.admissionProcess = admissionProcess;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on so the nested object is written under the same rules as its
        // parent.
        dest.writeParcelable(mCBBranchDetails, flags);
        dest.writeString(starRating);
        dest.writeString(reviewsCount);
        dest.writeString(academicYear);
        dest.writeTypedList(admissionProcess);
    }
}
